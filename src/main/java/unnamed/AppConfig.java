/*
 * Holds the build's product ids and analytics hosts as constants. It also keeps the
 * server-assigned channel flags in static fields, each mirrored in preferences. load() fills the
 * fields from storage, and until then they hold Java defaults. Each setter writes memory and
 * storage together, so the current process and the next start see the same value.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * Product ids and hosts, and the channel state the server hands out after start (kept across
 * starts).
 */
public final class AppConfig {

    public static final String PRODUCT_ID = "18503";
    /**
     * Same value as PRODUCT_ID under a second name.
     */
    public static final String PRD_ID = PRODUCT_ID;
    /** Base channel of this build. */
    public static final String B_CHANNEL = com.quavafen.stepaward.AppConfig.CHANNEL_ID;
    public static final String SENSORS_SERVER_URL = "http://sensors.example/sa?project=production";
    public static final String SENSORS_TEST_SERVER_URL = "http://sensors.example/sa?project=default";

    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";
    private static final String KEY_NATURAL = "is_natural";
    private static final String KEY_NEW_VERSION = "is_new_version";
    private static final String KEY_PDD = "is_pdd";

    /**
     * In-memory copies of the stored flags, read without touching preferences.
     */
    private static String activityChannel;
    private static boolean natural;
    private static boolean newVersion;
    private static boolean pdd;

    private AppConfig() {
    }

    /** Reads the saved channel state; ConfigLoader calls it at start. */
    static void load() {
        // Missing keys load as "" and false.
        activityChannel = PreferenceUtils.getString(KEY_ACTIVITY_CHANNEL, "");
        natural = PreferenceUtils.getBoolean(KEY_NATURAL, false);
        newVersion = PreferenceUtils.getBoolean(KEY_NEW_VERSION, false);
        pdd = PreferenceUtils.getBoolean(KEY_PDD, false);
    }

    public static String getChannel(Context context) {
        // The build channel is read through ChannelUtils, separately from the activity channel
        // kept here.
        return ChannelUtils.getChannel(context);
    }

    public static String getActivityChannel(Context context) {
        // The context is not read. Returns "" when nothing is loaded or set, so callers never get
        // null.
        return activityChannel == null ? "" : activityChannel;
    }

    public static void setActivityChannel(String channel) {
        activityChannel = channel;
        // Persisted so load() on the next start restores it.
        PreferenceUtils.putString(KEY_ACTIVITY_CHANNEL, channel);
    }

    public static boolean isNatural() {
        return natural;
    }

    public static void setNatural(boolean isNatural) {
        natural = isNatural;
        PreferenceUtils.putBoolean(KEY_NATURAL, isNatural);
    }

    public static boolean isNewVersion() {
        return newVersion;
    }

    public static void setNewVersion(boolean isNewVersion) {
        newVersion = isNewVersion;
        PreferenceUtils.putBoolean(KEY_NEW_VERSION, isNewVersion);
    }

    public static void setPdd(boolean isPdd) {
        pdd = isPdd;
        PreferenceUtils.putBoolean(KEY_PDD, isPdd);
    }
}
