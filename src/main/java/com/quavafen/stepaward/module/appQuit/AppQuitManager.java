/*
 * Static counters that the app's leave and return hooks update: every leave adds to a counter and
 * records the class of the activity left from, and every return clears that record.
 */
package com.quavafen.stepaward.module.appQuit;

import android.app.Activity;

/**
 * Counts how often the user leaves the app and remembers the screen they left from.
 */
public final class AppQuitManager {

    private static int leaveCount;
    private static String lastLeftScreen;

    private AppQuitManager() {
    }

    public static void onAppLeave(Activity activity) {
        leaveCount++;
        // The full class name is stored, so lastLeftScreen is null while the app is in front and
        // names an activity while it is away.
        lastLeftScreen = activity.getClass().getName();
    }

    public static void onAppBack(Activity activity) {
        lastLeftScreen = null;
    }
}
