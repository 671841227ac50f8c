package com.obraren.sceneadsdk.adcore.core;

/** Stand-in for the ad SDK's start parameters: the values the app hands in. */
public class SceneAdParams {
    private String lockScreenAlias;

    public String getLockScreenAlias() {
        return lockScreenAlias;
    }

    public void setLockScreenAlias(String lockScreenAlias) {
        this.lockScreenAlias = lockScreenAlias;
    }
}
