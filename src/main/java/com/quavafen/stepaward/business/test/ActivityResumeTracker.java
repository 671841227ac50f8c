package com.quavafen.stepaward.business.test;

import android.app.Activity;
import android.util.Log;

/**
 * Remembers the last resumed activity; in debug builds its name is logged.
 */
public class ActivityResumeTracker {

    private static final ActivityResumeTracker INSTANCE = new ActivityResumeTracker();

    private String currentActivity;

    public static ActivityResumeTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        currentActivity = activity.getClass().getName();
        if (DebugConfig.isDebug()) {
            Log.d("ActivityResumeTracker", currentActivity);
        }
    }

    public String getCurrentActivity() {
        return currentActivity;
    }
}
