package com.obraren.sceneadsdk.support.functions.widget;

import android.content.Context;

/** Stand-in for the ad SDK's widget contract: renders the app's widget into the home screen. */
public interface IWidgetViewGenerator {
    void notifyWidgetDataChange(Context context);
}
