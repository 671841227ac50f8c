package com.talsalin.something;

import android.app.Application;

/** Stand-in for the Xmoss (outside-app ad) SDK: keeps its switches, shows nothing. */
public final class XmossSdk {
    private static Application application;
    private static boolean initialized;
    private static boolean enabled = true;

    private XmossSdk() {
    }

    public static void registerCallbacks(Application app) {
        application = app;
    }

    public static void init(Application app) {
        application = app;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setXmossEnabled(boolean enable) {
        enabled = enable;
    }
}
