/*
 * Logging wrappers that write to logcat only while DebugConfig's flag is set; print uses a fixed
 * tag.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

import com.quavafen.stepaward.business.test.DebugConfig;

/**
 * Logs only in debug mode.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void print(String msg) {
        logDebug("DebugLog", msg);
    }

    public static void logDebug(String tag, String msg) {
        if (DebugConfig.isDebug()) {
            Log.d(tag, msg);
        }
    }
}
