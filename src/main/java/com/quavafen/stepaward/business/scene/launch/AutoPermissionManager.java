/*
 * Keeps two static flags, requested and granted, and sends the web page AutoPermissionTag
 * "finishAutoPermission" whenever one setter runs while the other flag is already true; reset
 * clears both.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AutoPermissionManager {

    private static boolean requested;
    private static boolean granted;

    /**
     * The check uses only the stored granted flag, so the message goes out on every call once
     * granted is true, even setRequested(false).
     */
    public static void setRequested(boolean requested) {
        AutoPermissionManager.requested = requested;
        if(AutoPermissionManager.granted){
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    public static void setGranted(boolean granted) {
        AutoPermissionManager.granted = granted;
        if(AutoPermissionManager.requested){
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    public static void reset(){
        requested = false;
        granted = false;
    }
}
