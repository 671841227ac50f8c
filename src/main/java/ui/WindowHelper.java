/*
 * Sets the status bar colour, an ARGB int, straight on a page's window.
 */
package ui;

import android.app.Activity;

/**
 * Window looks of full-screen pages.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /** Sets the status bar colour (0: transparent). */
    public static void setStatusBar(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
