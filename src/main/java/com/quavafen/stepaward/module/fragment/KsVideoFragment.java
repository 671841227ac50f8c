package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The short-video tab (tab id 19); its video feed is not part of this app's code.
 */
public class KsVideoFragment extends EmptyFragment {
}
