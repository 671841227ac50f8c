package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The classify tab (tab id 22); its page is not part of this app's code.
 */
public class ClassifyWrapperFragment extends EmptyFragment {
}
