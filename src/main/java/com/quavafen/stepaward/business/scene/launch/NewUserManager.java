/*
 * Sends an empty AppNewUserFinished message the first time tag readiness and permission readiness
 * are both true, in either order. The finished latch blocks repeats until reset clears all three
 * flags.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class NewUserManager {

    private static boolean finished;

    private static boolean tagReady;
    private static boolean permissionReady;

    public static void setPermissionReady(boolean permissionReady) {
        NewUserManager.permissionReady = permissionReady;
        // Setting false never fires. For example, tagReady true followed by
        // setPermissionReady(true) sends once, and a later setTagReady(true) sends nothing.
        if(tagReady && NewUserManager.permissionReady && !finished){
            SceneAdSdk.notifyWebPageMessage("AppNewUserFinished", "");
            finished = true;
        }
    }

    public static void setTagReady(boolean tagReady) {
        NewUserManager.tagReady = tagReady;
        if(NewUserManager.tagReady && permissionReady && !finished){
            SceneAdSdk.notifyWebPageMessage("AppNewUserFinished", "");
            finished = true;
        }
    }

    public static void reset(){
        tagReady = false;
        permissionReady = false;
        finished = false;
    }

}
