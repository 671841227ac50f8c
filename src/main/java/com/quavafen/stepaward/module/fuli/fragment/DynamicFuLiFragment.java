package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The dynamic welfare tab (tab id 31); its page is not part of this app's code.
 */
public class DynamicFuLiFragment extends EmptyFragment {
}
