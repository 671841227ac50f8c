/*
 * Single entry point for the device id, delegating to the analytics tracker so the backend and
 * analytics see the same value.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;

import unnamed.SensorsTracker;

/**
 * The device id the backend knows this device by (the analytics one: ANDROID_ID or the tester's).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return SensorsTracker.getDeviceId(context);
    }
}
