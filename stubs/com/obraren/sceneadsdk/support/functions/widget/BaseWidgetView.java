package com.obraren.sceneadsdk.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Stand-in for the ad SDK's widget base: the app binds its layout's views; each data change is
 * rendered again and pushed to the SDK's widget ({@link SceneWidgetProvider}) on the home screen.
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator {
    private RemoteViews lastViews;

    protected abstract void bindViews(RemoteViews remoteViews);

    protected abstract int getLayoutRes();

    public abstract void updateWidget(Object data);

    @Override
    public void notifyWidgetDataChange(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(views);
        lastViews = views;
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, SceneWidgetProvider.class), views);
    }

    /** The views last rendered. */
    public RemoteViews getRemoteViews() {
        return lastViews;
    }

    /** Opens the app at its launcher screen. */
    public PendingIntent generateDefaultClickPendingIntent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
