/*
 * Keeps one distinct id in a static field backed by the private bbz_sensors preferences.
 * saveDistinctId writes both the preferences and the field, and getDistinctId serves the field
 * first and falls back to the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.DeviceUtils;

public class DistinctIdStore {

    private static final String PREFS_NAME = "bbz_sensors";
    private static final String DISTINCT_ID_KEY = "distinct_id";

    private static String distinctId;

    public static void saveDistinctId(Context context, String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the id is stored before the field is updated.
        sharedPreferences.edit().putString(DISTINCT_ID_KEY, id).commit();
        distinctId = id;
    }

    public static String getDistinctId(Context context) {
        if (!TextUtils.isEmpty(distinctId)) {
            return distinctId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored id the default is 17305_<PRD_ID>_<device id>. It is cached in the field
        // but not written to the preferences.
        distinctId = sharedPreferences.getString(DISTINCT_ID_KEY, "17305_" + AppConfig.PRD_ID + "_" + DeviceUtils.getDeviceId(context));

        return distinctId;
    }
}
