package storage;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * What the launch flow stores: the privacy agreement, the channel from activation and the audit
 * result.
 */
public final class AppState {

    private static final String KEY_PRIVACY = "privacy_agreement";

    private AppState() {
    }

    /** Non-empty once the user agreed to the privacy terms. */
    public static String getPrivacyAgreement() {
        return PreferenceUtils.getString(KEY_PRIVACY, "");
    }

    public static void setPrivacyShown(boolean shown) {
        PreferenceUtils.putString(KEY_PRIVACY, shown ? String.valueOf(System.currentTimeMillis()) : "");
    }
}
