/*
 * Reads and writes the start-state flags in PreferenceUtils.
 */
package com.quavafen.stepaward.business.utils;

/**
 * App-wide start state: fake-page (review) mode and whether the app may start in full (not
 * restricted).
 */
public final class AppStateUtils {

    private static final String KEY_FAKE_PAGE = "fake_page_mode";
    private static final String KEY_APP_STARTED = "app_started";

    private AppStateUtils() {
    }

    public static boolean isFakePageMode() {
        return PreferenceUtils.getBoolean(KEY_FAKE_PAGE, false);
    }

    /** Restricted start (review): features that ask for permissions or channels stay off. */
    public static boolean isRestricted() {
        // The stored flag defaults to true, so a fresh install is unrestricted. For example, after
        // setAppStarted(false) has been stored, this returns true.
        return !PreferenceUtils.getBoolean(KEY_APP_STARTED, true);
    }

    public static void setAppStarted(boolean started) {
        PreferenceUtils.putBoolean(KEY_APP_STARTED, started);
    }
}
