package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The happy-step mine tab (tab id 57); its page is not part of this app's code.
 */
public class HappyStepMineFragment extends EmptyFragment {
}
