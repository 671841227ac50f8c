package com.quavafen.stepaward.module.news;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The news tab (tab id 1); its news feed is not part of this app's code.
 */
public class NewsWrapperFragment extends EmptyFragment {
}
