/*
 * Answers whether analytics may collect data by asking UserSettings whether the privacy agreement
 * is stored. Each getInstance call builds a new wrapper.
 */
package unnamed;

import android.content.Context;

/**
 * Whether analytics may collect data: only after the privacy terms were accepted.
 */
public class DataCollectConfig {

    private final Context context;

    private DataCollectConfig(Context context) {
        this.context = context;
    }

    public static DataCollectConfig getInstance(Context context) {
        return new DataCollectConfig(context);
    }

    public boolean isAllowed() {
        return UserSettings.getInstance(context).isPrivacyAccepted();
    }
}
