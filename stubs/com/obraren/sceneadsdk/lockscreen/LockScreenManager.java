package com.obraren.sceneadsdk.lockscreen;

import android.content.Context;

import unnamed.LockScreenCloseListener;

/** Stand-in for the ad SDK's lock-screen manager: holds the close listener the app sets. */
public class LockScreenManager {
    private static LockScreenManager instance;
    private LockScreenCloseListener closeListener;

    public static synchronized LockScreenManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockScreenManager();
        }
        return instance;
    }

    public LockScreenCloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(LockScreenCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
