package com.quavafen.base;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * The app's settings for the shared base module: the ad SDK's start parameters.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public SceneAdParams getAdParams() {
        SceneAdParams params = new SceneAdParams();
        params.setLockScreenAlias(com.quavafen.stepaward.AppConfig.XM_STEP_LS_ACTIVITY);
        return params;
    }
}
