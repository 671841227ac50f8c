package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The review-mode mine tab (tab id 20); its page is not part of this app's code.
 */
public class FakeMineFragment extends EmptyFragment {
}
