package com.obraren.sceneadsdk.lockscreen;

import org.json.JSONObject;

/** Stand-in for the ad SDK's lock-screen listener contract. */
public interface LockScreenListener {
    void reportEvent(String event, JSONObject data);

    void openDeviceHomeSettings();

    void openDeviceSettings();
}
