/*
 * Resolves the app's channel from preferences with a fallback to the build's CHANNEL_ID.
 * saveChannel and refreshConfig write the preference, and getChannel reads it on every call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * The app's channel: a saved one (set by a tester or after activation) wins over the build's.
 */
public final class ChannelUtils {

    static final String KEY_CHANNEL = "channel";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        String saved = PreferenceUtils.getString(KEY_CHANNEL, "");
        // An empty or missing saved value falls back to the build channel.
        return TextUtils.isEmpty(saved) ? com.quavafen.stepaward.AppConfig.CHANNEL_ID : saved;
    }

    public static void saveChannel(String channel) {
        // Null is stored as "", which makes getChannel fall back to the build channel.
        PreferenceUtils.putString(KEY_CHANNEL, channel == null ? "" : channel);
    }

    /** Takes the activity channel the server assigned as this install's channel. */
    public static void refreshConfig(String activityChannel) {
        // A null or empty channel from the server therefore reverts the install to the build
        // channel.
        saveChannel(activityChannel);
    }
}
