package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The idiom game tab (tab id 4); its game is not part of this app's code.
 */
public class IdiomFragment extends EmptyFragment {
}
