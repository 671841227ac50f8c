package com.obraren.sceneadsdk.deviceActivate;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** Stand-in for the ad SDK's device-activation state; the SDK ships these names obfuscated. */
public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** True while the Android ID may not be read. */
    public boolean c() {
        return SceneAdSdk.isAndroidIdDisabled();
    }
}
