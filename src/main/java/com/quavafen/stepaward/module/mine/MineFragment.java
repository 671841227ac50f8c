package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The default mine tab (tab id 3), written plain: its full page is not part of this app's code.
 */
public class MineFragment extends EmptyFragment {
}
