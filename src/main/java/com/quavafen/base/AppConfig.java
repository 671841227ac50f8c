/*
 * Supplies the base module's channel and server for release and for debug, and builds the ad SDK's
 * start parameters. getInstance always returns the same object, created when the class loads.
 */
package com.quavafen.base;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.quavafen.stepaward.business.scene.launch.LaunchOwnerJumpProtocolHandle;

/**
 * The app's settings for the shared base module: the release and debug channel and server, and
 * the ad SDK's start parameters.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getReleaseChannel() {
        return com.quavafen.stepaward.AppConfig.CHANNEL_ID;
    }

    public String getDebugChannel() {
        // The debug values are fixed strings; the release values come from other config classes.
        return "100000";
    }

    public String getReleaseServer() {
        return unnamed.ApiPaths.HostUrls.MAIN_HOST;
    }

    public String getDebugServer() {
        return "http://test.api.example/";
    }

    public SceneAdParams getAdParams() {
        // Each call builds a new SceneAdParams with the lock-screen alias and a new
        // LaunchOwnerJumpProtocolHandle.
        SceneAdParams params = new SceneAdParams();
        params.setLockScreenAlias(com.quavafen.stepaward.AppConfig.XM_STEP_LS_ACTIVITY);
        params.setJumpProtocolHandle(new LaunchOwnerJumpProtocolHandle());
        return params;
    }
}
