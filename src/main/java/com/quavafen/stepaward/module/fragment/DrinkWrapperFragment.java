package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The drink tab (tab id 21); its page is not part of this app's code.
 */
public class DrinkWrapperFragment extends EmptyFragment {
}
