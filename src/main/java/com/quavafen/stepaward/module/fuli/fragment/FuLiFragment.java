package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The welfare tab (tab id 0); its page is not part of this app's code.
 */
public class FuLiFragment extends EmptyFragment {
}
