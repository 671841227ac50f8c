package com.obraren.sceneadsdk.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** Stand-in for the ad SDK's home-screen widget: rendered by the widget the app registered. */
public class SceneWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        if (SceneAdSdk.getWidget() != null) {
            SceneAdSdk.getWidget().notifyWidgetDataChange(context);
        }
    }
}
