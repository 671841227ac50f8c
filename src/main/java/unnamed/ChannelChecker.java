/*
 * Reports whether the effective channel equals the build's channel.
 */
package unnamed;

import android.app.Application;

/**
 * Whether this install runs on the build's own channel (not one a tester or activation set).
 */
public final class ChannelChecker {

    private ChannelChecker() {
    }

    public static boolean isChannelMatch(Application application) {
        // True when no channel is saved, or when the saved one equals the build's CHANNEL_ID.
        return com.quavafen.stepaward.AppConfig.CHANNEL_ID.equals(ChannelUtils.getChannel(application));
    }
}
