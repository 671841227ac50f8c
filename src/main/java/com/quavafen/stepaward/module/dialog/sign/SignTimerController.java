/*
 * Holds one app-wide enabled flag for the welfare tab's sign-in timer, made on the first
 * getInstance call.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * The sign-in timer of the welfare tab: it runs only while that tab is in front.
 */
public class SignTimerController {

    private static SignTimerController instance;

    private boolean enabled;

    /**
     * Synchronized, so calls made at the same moment still share one instance.
     */
    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    /**
     * Callers turn it on when the welfare tab comes to the front and off when it leaves, which
     * keeps the timer running only while that tab shows.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
