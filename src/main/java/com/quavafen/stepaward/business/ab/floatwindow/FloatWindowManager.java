/*
 * Fetches the floating-window AB config on request and fans the result out. loadConfig sends one
 * request, and both of its outcomes go through deliver, which tells the caller's listener first
 * and then every listener registered with addAbListener. A failed request is delivered as null,
 * which shouldShow and tryShow treat as "do not show". tryShow is the only path here that displays
 * the float, and it does so through the network-data-usage module's manager of the same simple
 * name.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbTestRequest;

/**
 * The floating-window AB config ("tool-step-service/api/abtest/floatingWindow"), loaded on demand
 * and handed to every listener that asked for it.
 */
public class FloatWindowManager {

    public interface AbListener {
        void onAbLoaded(FloatWindowABBean bean);
    }

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private final List<AbListener> listeners = new ArrayList<>();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Adds a listener told each time the config is loaded. */
    public void addAbListener(AbListener listener) {
        listeners.add(listener);
    }

    /** Loads the config; the listener and the added ones get it (null when it failed). */
    public void loadConfig(AbListener listener) {
        // Every call sends a fresh request and nothing is cached, so two calls mean two requests
        // and two rounds of callbacks to the registered listeners.
        new AbTestRequest(Utils.getApp()).fetchFloatingWindow(new NetworkResultHelper<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean bean) {
                deliver(listener, bean);
            }

            @Override
            public void onFail(CommonServerError error) {
                deliver(listener, null);
            }
        });
    }

    private void deliver(AbListener listener, FloatWindowABBean bean) {
        listener.onAbLoaded(bean);
        // Iterates over a copy so that a listener which adds another during its callback does not
        // break the loop.
        for (AbListener l : new ArrayList<>(listeners)) {
            l.onAbLoaded(bean);
        }
    }

    public boolean shouldShow(FloatWindowABBean bean) {
        return bean != null && bean.isShow();
    }

    /** Shows the float when the group has it and the app may draw over others. */
    public boolean tryShow(FloatWindowABBean bean) {
        if (!shouldShow(bean) || !Settings.canDrawOverlays(Utils.getApp())) {
            return false;
        }
        com.quavafen.stepaward.module.networkDataUsage.floatwindow.FloatWindowManager.instance.show(Utils.getApp());
        return true;
    }
}
