package com.quavafen.stepaward.business.test;

/**
 * Debug switches. The test server is used only in debug mode.
 */
public final class DebugConfig {

    private static boolean debug;
    private static boolean testServer;

    private DebugConfig() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setTestServer(boolean isTestServer) {
        testServer = isTestServer;
    }

    public static boolean isTestServer() {
        return debug && testServer;
    }
}
