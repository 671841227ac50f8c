/*
 * Initialises the shared utility library with the application so its helpers can find a context.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the common utility library every process uses.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
