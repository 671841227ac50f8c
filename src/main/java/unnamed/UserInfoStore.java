/*
 * Writes the token and the cached profile into preferences. The token uses UserSettings.KEY_TOKEN,
 * the key UserSettings reads, so LoginChecker sees the change.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * Keeps the signed-in user's token and last known profile.
 */
public final class UserInfoStore {

    private static final String KEY_USER_INFO = "user_info";

    private UserInfoStore() {
    }

    public static void saveAccessToken(Context context, String token) {
        // Null is stored as "", which LoginChecker treats as logged out.
        PreferenceUtils.putString(UserSettings.KEY_TOKEN, token == null ? "" : token);
    }

    public static void saveUserInfo(UserInfo info) {
        // The profile is stored as Gson JSON. Null clears it to "".
        PreferenceUtils.putString(KEY_USER_INFO, info == null ? "" : new Gson().toJson(info));
    }
}
