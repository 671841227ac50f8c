/*
 * Carries traffic statistics between native code and the web page. Limit and coin messages go out
 * only while enabled, but network-usage messages are sent regardless. Page events arrive as
 * setEnabled and notifyReceiveCoin calls and are passed to the one registered listener. That is
 * how native code learns the page is ready or that a coin was claimed.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficStatsManager {
    private static boolean enabled;

    private static TrafficStatsListener listener;

    /**
     * Sends e.g. {"isReach":true}, and drops the event silently while disabled.
     */
    public static void notifyReachLimit(boolean isReached) {
        if (enabled) {
            JSONObject json = new JSONObject();
            try {
                json.put("isReach", isReached);
                SceneAdSdk.notifyWebPageMessage("AppTrafficStatsReachLimit", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyAddCoin() {
        if (enabled) {
            SceneAdSdk.notifyWebPageMessage("AppTrafficStatsAddCoin", "");
        }
    }

    /**
     * The listener runs on every call, false included, after the flag is updated.
     */
    public static void setEnabled(boolean enabled) {
        TrafficStatsManager.enabled = enabled;
        if (listener != null) {
            listener.onTrafficEnabled();
        }
    }

    /**
     * Ignores enabled and does nothing when no listener is registered.
     */
    public static void notifyReceiveCoin() {
        if (listener != null) {
            listener.onCoinReceived();
        }
    }

    public static void notifyNetworkTrafficChanged(String type, String name, String usage) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", name);
            json.put("usage", usage);
            SceneAdSdk.notifyWebPageMessage("AppNetworkTrafficChanged", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new listener replaces the previous one.
     */
    public static void setListener(TrafficStatsListener listener) {
        TrafficStatsManager.listener = listener;
    }

    /**
     * Only enabled is cleared; the listener stays registered.
     */
    public static void reset() {
        enabled = false;
    }

    public interface TrafficStatsListener {

        void onTrafficEnabled();

        void onCoinReceived();
    }
}
