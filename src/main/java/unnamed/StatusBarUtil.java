/*
 * Reads the status bar height for padding content laid out under a transparent bar.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Status bar facts for laying out under a transparent bar.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the framework's own dimension by name. getIdentifier returns 0 when it is
        // absent, which yields a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
