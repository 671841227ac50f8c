package com.obraren.sceneadsdk.lockscreen;

/** Stand-in for the ad SDK's lock-screen view contract. */
public interface LockScreenView {
    void onStyleReady(int style);

    void closeLockScreen();

    void onValuesChanged(int first, int second, int third, int fourth);

    void onLockScreenRefresh();
}
