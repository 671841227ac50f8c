/*
 * Uses the same two-flag handshake: setting either permission or service readiness while the other
 * is already true sends EyeProtectTag "finishAutoPermission". Nothing stops repeats, and reset
 * clears both flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class EyeProtectManager {
    private static boolean permissionGranted;
    private static boolean serviceReady;

    public static void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
        if(serviceReady){
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    public static void setServiceReady(boolean ready) {
        serviceReady = ready;
        if(permissionGranted){
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    public static void reset(){
        permissionGranted = false;
        serviceReady = false;
    }

}
