/*
 * Registers an is_login super property with the analytics SDK, so every later event carries the
 * login state. The without-login path also clears the stored user info first.
 */
package unnamed;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the account state that analytics events carry at start.
 */
public final class AccountInitializer {

    private AccountInitializer() {
    }

    public static void initWithLogin(Application application) {
        setLoginProperty(true);
    }

    public static void initWithoutLogin(Application application) {
        // Clears the stored user info before the property is set, so the two stay consistent.
        UserInfoStore.saveUserInfo(null);
        setLoginProperty(false);
    }

    private static void setLoginProperty(boolean login) {
        try {
            // Super properties are attached to every event tracked afterwards until they are
            // changed.
            SensorsDataAPI.sharedInstance().registerSuperProperties(new JSONObject().put("is_login", login));
        } catch (JSONException ignored) {
            // a constant key cannot fail
        }
    }
}
