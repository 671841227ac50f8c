/*
 * Static flags for the new-user guide reward. leaveApp marks the user as having left during the
 * guide only while the reward ad is not yet watched, and backToApp clears that mark.
 */
package com.quavafen.stepaward.module.dialog.guide;

import android.app.Activity;

/**
 * New-user guide reward: whether the reward ad was watched, and whether the user left the app
 * while the guide was pending.
 */
public final class GuideRewardUtils {

    private static boolean watchedNewUserAd;
    private static boolean leftDuringGuide;

    private GuideRewardUtils() {
    }

    /**
     * Must be called before the user leaves, or leaveApp still counts the ad as unwatched.
     */
    public static void setWatchedNewUserAd(boolean watched) {
        watchedNewUserAd = watched;
    }

    public static void leaveApp(Activity activity) {
        // For example, watched false gives leftDuringGuide true, and watched true gives false.
        leftDuringGuide = !watchedNewUserAd;
    }

    public static void backToApp(Activity activity) {
        leftDuringGuide = false;
    }
}
