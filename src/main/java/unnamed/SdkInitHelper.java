/*
 * Attaches the ad SDK with the app's ad parameters, then registers the step widget generator, in
 * that order.
 */
package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Hands the ad SDK the app's parameters and its home-screen widget.
 */
public final class SdkInitHelper {

    private SdkInitHelper() {
    }

    public static void init(Application application) {
        SceneAdSdk.applicationAttach(application, com.quavafen.base.AppConfig.getInstance().getAdParams());
        SceneAdSdk.registerWidget(StepAppWidget.createWidgetGenerator(application));
    }
}
