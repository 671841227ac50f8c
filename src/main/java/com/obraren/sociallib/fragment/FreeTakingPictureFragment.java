package com.obraren.sociallib.fragment;

/**
 * "随手拍": the feed of the pictures people took and published.
 */
public class FreeTakingPictureFragment extends PandaSportCircleFragment {
}
