package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's display parameters: where a banner-type ad goes. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
