package com.obraren.sceneadsdk.deviceActivate;

/** Stand-in for the ad SDK's activation answer: the attributed channel and whether it is natural. */
public class DeviceActivateBean {
    public String activityChannel;
    public boolean isNatureChannel;
}
