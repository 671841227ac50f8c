/*
 * Static accessors over preferences for the launch flow's saved decisions. The privacy agreement
 * is stored as a time value, or as an empty string when cleared. The channel and natural-channel
 * flags pass through AppConfig, which keeps them in memory and in storage. The first-launch and
 * audit flags are plain booleans that default to false.
 */
package storage;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

import unnamed.AppConfig;

/**
 * What the launch flow stores: the privacy agreement, the channel from activation and the audit
 * result.
 */
public final class AppState {

    /**
     * Preference keys; changing one loses the value saved under the old key.
     */
    private static final String KEY_PRIVACY = "privacy_agreement";
    private static final String KEY_AUDIT = "audit_result";
    private static final String KEY_FIRST_LAUNCH_DONE = "first_launch_done";

    private AppState() {
    }

    /** Non-empty once the user agreed to the privacy terms. */
    public static String getPrivacyAgreement() {
        return PreferenceUtils.getString(KEY_PRIVACY, "");
    }

    public static void setPrivacyShown(boolean shown) {
        // Stores the current time in milliseconds when shown, and clears it with "" otherwise;
        // getPrivacyAgreement reads this same key.
        PreferenceUtils.putString(KEY_PRIVACY, shown ? String.valueOf(System.currentTimeMillis()) : "");
    }

    /** The activity channel the device was attributed to. */
    public static void setChannel(String channel) {
        // AppConfig updates its in-memory copy and its stored copy, so the value survives
        // restarts.
        AppConfig.setActivityChannel(channel);
    }

    public static void setNatureChannel(boolean nature) {
        AppConfig.setNatural(nature);
    }

    public static boolean isFirstLaunchDone() {
        // Defaults to false until setFirstLaunchDone is called; nothing here sets it back.
        return PreferenceUtils.getBoolean(KEY_FIRST_LAUNCH_DONE, false);
    }

    public static void setFirstLaunchDone() {
        PreferenceUtils.putBoolean(KEY_FIRST_LAUNCH_DONE, true);
    }

    /** Stores whether the app is under review; null (no answer) keeps the last result. */
    public static void setAuditResult(Boolean audit) {
        if (audit != null) {
            PreferenceUtils.putBoolean(KEY_AUDIT, audit);
        }
    }

    public static boolean isAudit() {
        // False both when the stored answer was false and when no answer was ever stored.
        return PreferenceUtils.getBoolean(KEY_AUDIT, false);
    }
}
