/*
 * Puts a single tappable coin label in a system overlay window at the right edge of the screen.
 * Its tap listener brings this app's launcher screen forward. The one shared instance remembers
 * the added view, and that view is what makes show() run only once.
 */
package com.quavafen.stepaward.module.networkDataUsage.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The floating coin button shown over other apps; a tap opens this app.
 */
public class FloatWindowManager {

    /**
     * Eagerly created shared instance; callers go through it so only one overlay view is ever
     * tracked.
     */
    public static final FloatWindowManager instance = new FloatWindowManager();

    /**
     * Non-null exactly when show() has added the overlay; nothing here resets it.
     */
    private TextView floatView;

    public boolean isShowing() {
        return floatView != null;
    }

    /**
     * Idempotent: once the view exists, further calls return without adding a second window.
     */
    public void show(Context context) {
        if (floatView != null) {
            return;
        }
        // The application context is used so the overlay and its click handler don't hold on to
        // the calling activity.
        Context app = context.getApplicationContext();
        floatView = new TextView(app);
        floatView.setText("金币");
        floatView.setTextColor(0xFFFFFFFF);
        floatView.setBackgroundColor(0xFFE5A21A);
        floatView.setPadding(24, 16, 24, 16);
        floatView.setOnClickListener(v -> {
            // The launch intent is null when the package has no launcher activity; the tap then
            // does nothing.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch != null) {
                // NEW_TASK is required because the start comes from a non-activity context.
                app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission and API 26 or later,
        // or addView throws. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The label sits at the right edge, vertically centred, and is sized to its text by
        // WRAP_CONTENT.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
    }
}
