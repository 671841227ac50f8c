package com.obraren.sceneadsdk.adcore.core;

/** Stand-in for the ad SDK's start parameters: the values the app hands in. */
public class SceneAdParams {
    private String lockScreenAlias;
    private unnamed.BaseJumpProtocolHandle jumpProtocolHandle;

    public String getLockScreenAlias() {
        return lockScreenAlias;
    }

    public void setLockScreenAlias(String lockScreenAlias) {
        this.lockScreenAlias = lockScreenAlias;
    }

    /** Where launch messages the SDK does not handle itself go (the app hands it in). */
    public unnamed.BaseJumpProtocolHandle getJumpProtocolHandle() {
        return jumpProtocolHandle;
    }

    public void setJumpProtocolHandle(unnamed.BaseJumpProtocolHandle handle) {
        jumpProtocolHandle = handle;
    }
}
