/*
 * Reads tester overrides from PreferenceUtils; the device id falls back to the given default when
 * nothing is stored under its key.
 */
package com.quavafen.stepaward.business.test;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * Values a tester overrides in debug builds.
 */
public final class TestSettings {

    public static final String KEY_TEST_DEVICE_ID = "test_device_id";

    private TestSettings() {
    }

    public static String getTestDeviceId() {
        return PreferenceUtils.getString(KEY_TEST_DEVICE_ID, "");
    }
}
