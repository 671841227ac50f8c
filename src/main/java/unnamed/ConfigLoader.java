/*
 * Delegates start-up loading of the saved configuration to AppConfig.load.
 */
package unnamed;

import android.app.Application;

/**
 * Loads the saved configuration at start.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    public static void load(Application application) {
        AppConfig.load();
    }
}
