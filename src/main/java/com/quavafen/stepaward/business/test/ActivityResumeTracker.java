/*
 * Process-wide holder of the most recently resumed activity, updated by track.
 */
package com.quavafen.stepaward.business.test;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Remembers the last resumed activity; in debug builds its name is logged.
 */
public class ActivityResumeTracker {

    private static final ActivityResumeTracker INSTANCE = new ActivityResumeTracker();

    private String currentActivity;
    /**
     * Weak so that the tracker does not keep a destroyed activity in memory. get returns null
     * before the first track and again once the activity is collected.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    public static ActivityResumeTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        // The class name is kept as a plain string and outlives the activity itself.
        currentActivity = activity.getClass().getName();
        resumed = new WeakReference<>(activity);
        if (DebugConfig.isDebug()) {
            Log.d("ActivityResumeTracker", currentActivity);
        }
    }

    /** The last resumed activity while it is alive. */
    public Activity getResumedActivity() {
        return resumed.get();
    }
}
