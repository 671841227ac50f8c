/*
 * Static debug flag, set through setDebug; isTestServer combines it with the saved server choice.
 */
package com.quavafen.stepaward.business.test;

import com.quavafen.base.test.AppConfigStore;

/**
 * Debug switches. The test server is used only in debug mode.
 */
public final class DebugConfig {

    private static boolean debug;

    private DebugConfig() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** In debug mode, whether the tester chose the test server (the debug environment). */
    public static boolean isTestServer() {
        // Short-circuits on the flag, so outside debug mode neither AppConfig nor the saved server
        // is read. A null saved server compares unequal.
        return debug && com.quavafen.base.AppConfig.getInstance().getDebugServer().equals(AppConfigStore.getSavedServer());
    }
}
