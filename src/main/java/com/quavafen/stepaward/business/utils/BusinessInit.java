/*
 * One-shot starter guarded by two static flags. setEnabled must run before execute, which then
 * switches ChargingManager on at most once per process.
 */
package com.quavafen.stepaward.business.utils;

import com.quavafen.stepaward.business.scene.launch.ChargingManager;

/**
 * Business helpers that start after launch on the main process, once enabled: the charge
 * page messages are switched on.
 */
public final class BusinessInit {

    private static boolean enabled;
    private static boolean executed;

    private BusinessInit() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void execute() {
        if (!enabled || executed) {
            return;
        }
        // Marked before the call, so a call that throws is still not retried.
        executed = true;
        ChargingManager.setEnabled(true);
    }
}
