/*
 * Returns whatever DeviceUtils.getDeviceId gives for the context, adding no caching or override of
 * its own.
 */
package com.quavafen.base.test;

import android.content.Context;

import com.quavafen.stepaward.business.utils.DeviceUtils;

/**
 * The device id the app reports (a tester's override in debug mode).
 */
public final class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
