/*
 * Reads the token and the privacy consent from preferences and app state through a lazily created,
 * synchronised singleton.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

import storage.AppState;

/**
 * The signed-in user's token and the privacy consent.
 */
public class UserSettings {

    static final String KEY_TOKEN = "access_token";
    private static UserSettings instance;

    /**
     * Synchronised so concurrent first calls create only one instance.
     */
    public static synchronized UserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettings();
        }
        return instance;
    }

    public String getUserToken() {
        // Returns "" when no token is stored.
        return PreferenceUtils.getString(KEY_TOKEN, "");
    }

    public boolean isPrivacyAccepted() {
        // Consent counts as given when any non-empty agreement value is stored.
        return !TextUtils.isEmpty(AppState.getPrivacyAgreement());
    }
}
