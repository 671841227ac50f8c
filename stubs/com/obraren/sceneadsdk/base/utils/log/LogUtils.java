package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/** Stand-in for the ad SDK's logger. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
