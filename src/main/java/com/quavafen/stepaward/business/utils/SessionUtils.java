/*
 * Reads, from the app preferences, whether this start should keep the flags left by a pending
 * return from a payment app.
 */
package com.quavafen.stepaward.business.utils;

/**
 * Whether this start keeps the flags of a pending return from a payment app.
 */
public final class SessionUtils {

    private static final String KEY_ENABLED = "session_pending_enabled";

    private SessionUtils() {
    }

    public static boolean isEnabled() {
        // When the key has never been written, the default true applies, so the feature is on
        // until it is set to false.
        return PreferenceUtils.getBoolean(KEY_ENABLED, true);
    }
}
