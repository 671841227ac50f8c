/*
 * Keeps one app-wide battery watcher. It registers for ACTION_BATTERY_CHANGED while the app is in
 * front and passes plug state and level to ChargingManager.onChargingChanged. onAppBack and
 * onAppLeave start and stop it, but only once getInstance has made the instance; refresh reads the
 * current state once without registering.
 */
package com.quavafen.stepaward.module.charge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quavafen.stepaward.business.scene.launch.ChargingManager;

/**
 * Watches the battery while the app is in front and hands plug state and level to the charge
 * page ({@link ChargingManager}).
 */
public class ChargeManager {

    /**
     * Stays null until getInstance is first called, so the static leave and back hooks do nothing
     * before then.
     */
    private static ChargeManager instance;

    private final Context context;
    /**
     * Guards start and stop, so the receiver is never registered twice and never unregistered
     * while it isn't registered.
     */
    private boolean started;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            report(intent);
        }
    };

    private ChargeManager(Context context) {
        // Only the application context is kept, so the app-wide instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ChargeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargeManager(context);
        }
        return instance;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last battery intent and the
        // page gets the current state at once, not only at the next change.
        report(context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        context.unregisterReceiver(receiver);
    }

    public void refresh() {
        // Registering with a null receiver registers nothing and only returns the sticky intent,
        // which gives a one-off read.
        report(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    private static void report(Intent battery) {
        // A null intent means no battery state is known yet, and then nothing is reported.
        if (battery == null) {
            return;
        }
        // EXTRA_PLUGGED is 0 when the device runs on battery; any plug type counts as charging.
        boolean plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        // The raw EXTRA_LEVEL is passed on, with -1 when the extra is missing.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        ChargingManager.onChargingChanged(plugged, level);
    }

    public static void onAppLeave(Activity activity) {
        if (instance != null) {
            instance.stop();
        }
    }

    public static void onAppBack(Activity activity) {
        if (instance != null) {
            instance.start();
        }
    }
}
