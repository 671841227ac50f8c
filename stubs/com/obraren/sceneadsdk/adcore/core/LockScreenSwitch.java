package com.obraren.sceneadsdk.adcore.core;

/** Stand-in for the ad SDK's lock-screen switch. */
public class LockScreenSwitch {
    private boolean enable = true;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
