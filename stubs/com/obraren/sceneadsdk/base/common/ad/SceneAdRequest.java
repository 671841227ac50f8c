package com.obraren.sceneadsdk.base.common.ad;

/** Stand-in for the ad SDK's ad request: which ad position to fill. */
public class SceneAdRequest {
    private final String adId;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
