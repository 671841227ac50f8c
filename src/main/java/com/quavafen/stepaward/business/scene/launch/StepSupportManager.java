/*
 * Reports to the web page whether step counting is supported, as the string "true" or "false"
 * under AppIsSupportStepTag, but only once reporting is enabled. Whichever of the result or the
 * enable call arrives second triggers the send.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class StepSupportManager {

    private static boolean ready;
    private static boolean supportStep;
    private static boolean reportEnabled;

    /**
     * Sends the supportStep argument whenever reporting is enabled, even if ready is passed as
     * false.
     */
    public static void setStepSupport(boolean ready,boolean supportStep) {
        StepSupportManager.ready = ready;
        StepSupportManager.supportStep = supportStep;
        if(reportEnabled){
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", supportStep + "");
        }
    }

    public static void setReportEnabled(boolean enabled) {
        StepSupportManager.reportEnabled = enabled;
        if(ready && enabled){
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", supportStep + "");
        }
    }

    public static void reset(){
        ready = false;
        reportEnabled = false;
        supportStep = false;
    }

}
