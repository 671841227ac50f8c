/*
 * Sends AppTag "finishLaunchAd" when splash, permission and step readiness are all true. Each
 * setter stores its flag and then rechecks all three, so call order does not matter and each later
 * true setter sends again.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchAdManager {

    private static boolean splashReady;
    private static boolean permissionReady;
    private static boolean stepReady;

    public static void setPermissionReady(boolean permissionReady) {
        LaunchAdManager.permissionReady = permissionReady;
        notifyIfAllReady();
    }

    public static void setStepReady(boolean stepReady) {
        LaunchAdManager.stepReady = stepReady;
        notifyIfAllReady();
    }

    public static void setSplashReady(boolean splashReady) {
        LaunchAdManager.splashReady = splashReady;
        notifyIfAllReady();
    }

    public static void notifyIfAllReady(){

        if(splashReady && permissionReady && stepReady){
            SceneAdSdk.notifyWebPageMessage("AppTag", "finishLaunchAd");
        }
    }

    /**
     * Clears splash and permission readiness but leaves stepReady as it was. After reset, only
     * those two need setting again for the message to fire.
     */
    public static void reset(){
        splashReady = false;
        permissionReady = false;
    }
}
