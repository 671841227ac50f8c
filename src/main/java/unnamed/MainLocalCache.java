/*
 * Stores main-screen flags, tab JSON and pop-up settings in private preferences. Every write uses
 * apply, which returns at once and writes to disk in the background. A read in the same process
 * still sees the new value right away.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the main screen keeps between starts (preferences "sp_main_module").
 */
public class MainLocalCache {

    private final SharedPreferences prefs;

    public MainLocalCache(Context context) {
        prefs = context.getSharedPreferences("sp_main_module", Context.MODE_PRIVATE);
    }

    /**
     * Shared writer for the boolean flags. Each call commits a separate apply.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setSessionFlag(boolean flag) {
        put("session_flag", flag);
    }

    /** The money float is off once the natural-traffic flag is set. */
    public boolean isFloatWindowDisabled() {
        // Reads the flag written by setNaturalFlag. It defaults to false, so the float shows until
        // the flag is set.
        return prefs.getBoolean("natural_flag", false);
    }

    public boolean getPendingFlag() {
        return prefs.getBoolean("pending_flag", false);
    }

    public void setPendingFlag(boolean flag) {
        put("pending_flag", flag);
    }

    public void setUserCached(boolean cached) {
        put("user_cached", cached);
    }

    public boolean isUserCached() {
        return prefs.getBoolean("user_cached", false);
    }

    public boolean shouldRequestCalendar() {
        // Defaults to true, so the calendar request is offered on first run until
        // setShouldRequestCalendar(false) is stored.
        return prefs.getBoolean("request_calendar", true);
    }

    public void setShouldRequestCalendar(boolean request) {
        put("request_calendar", request);
    }

    public String getTabsJson() {
        // An empty string means no tabs have been cached yet.
        return prefs.getString("tabs_json", "");
    }

    public void saveTabsJson(String json) {
        prefs.edit().putString("tabs_json", json).apply();
    }

    public void setNaturalFlag(boolean natural) {
        put("natural_flag", natural);
    }

    public void savePopUpsConfig(boolean popUps, int num) {
        // Both values are written in one edit, so they are stored together.
        prefs.edit().putBoolean("pop_ups", popUps).putInt("pop_ups_num", num).apply();
    }
}
