/*
 * Static fields shared by the coin pages, plus a leave-and-return pair: onLeave stamps the time
 * and onBack turns it into the away duration.
 */
package com.quavafen.stepaward.business.utils;

import android.os.SystemClock;

/**
 * Process-wide state of the coin pages: where the user came back to and how long they were away.
 */
public final class CoinState {

    public static boolean enabled;
    public static boolean backToMain;
    public static boolean hasReturned;
    public static boolean backToSign;
    public static boolean fuLiTabSelected;
    public static int coinBalance;

    private static long leaveTime;
    private static long awayMillis;

    private CoinState() {
    }

    public static void onLeave() {
        leaveTime = SystemClock.elapsedRealtime();
    }

    public static void onBack() {
        // Uses elapsedRealtime so that wall-clock changes do not skew the result. For example,
        // leaving at 10000 and coming back at 25000 gives 15000; without any leave it stays 0.
        awayMillis = leaveTime == 0 ? 0 : SystemClock.elapsedRealtime() - leaveTime;
    }

    /** How long the user was away before the last return, 0 before any leave. */
    public static long getAwayMillis() {
        return awayMillis;
    }
}
