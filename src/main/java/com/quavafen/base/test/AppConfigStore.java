/*
 * Stores a tester's channel, server and device id, reads back the channel and server, restarts the
 * app, and clears all three. The server and device id are kept in PreferenceUtils under their
 * keys, while the channel goes through ChannelUtils. All calls use the application Context from
 * Utils.getApp.
 */
package com.quavafen.base.test;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.test.TestSettings;
import com.quavafen.stepaward.business.utils.PreferenceUtils;

import unnamed.ChannelUtils;

/**
 * What a tester changes in debug mode: the channel, the server and the device id; restarting the
 * app and restoring the defaults.
 */
public final class AppConfigStore {

    private static final String KEY_SERVER = "saved_server";

    private AppConfigStore() {
    }

    public static String getSavedChannel() {
        return ChannelUtils.getChannel(Utils.getApp());
    }

    public static void saveChannel(Context context, String channel) {
        ChannelUtils.saveChannel(channel);
    }

    public static String getSavedServer() {
        return PreferenceUtils.getString(KEY_SERVER, "");
    }

    public static void saveServer(Context context, String server) {
        PreferenceUtils.putString(KEY_SERVER, server);
    }

    public static void saveDeviceId(String deviceId) {
        PreferenceUtils.putString(TestSettings.KEY_TEST_DEVICE_ID, deviceId);
    }

    /** Starts the app anew from its launcher screen. */
    public static void reloadApp() {
        Context app = Utils.getApp();
        // This is null when the package has no launcher activity, and then nothing happens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            // NEW_TASK is needed to start an activity from the application Context. CLEAR_TASK
            // first removes the activities of the existing task.
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * Clears the channel, server and device id but does not restart. Call reloadApp afterwards if
     * the app must pick up the defaults.
     */
    public static void resetDefaults(Context context) {
        ChannelUtils.saveChannel("");
        saveServer(context, "");
        saveDeviceId("");
    }
}
