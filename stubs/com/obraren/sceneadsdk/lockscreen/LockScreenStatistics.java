package com.obraren.sceneadsdk.lockscreen;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/** Stand-in for the ad SDK's lock-screen statistics: the event is logged, not uploaded. */
public class LockScreenStatistics {
    private static LockScreenStatistics instance;

    public static synchronized LockScreenStatistics getInstance(Context context) {
        if (instance == null) {
            instance = new LockScreenStatistics();
        }
        return instance;
    }

    public void report(String event, JSONObject data) {
        LogUtils.logi("LockScreenStatistics", event + " " + data);
    }
}
