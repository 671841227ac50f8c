/*
 * Reads one flag from PreferenceUtils; with nothing stored it reports true.
 */
package com.quavafen.stepaward.business.utils;

/**
 * Push pull-up state: true until the push tool has opened the app once.
 */
public final class JiguangUtils {

    private static final String KEY_FIRST_OPEN = "jg_first_open";

    private JiguangUtils() {
    }

    public static boolean isFirstOpen() {
        return PreferenceUtils.getBoolean(KEY_FIRST_OPEN, true);
    }
}
