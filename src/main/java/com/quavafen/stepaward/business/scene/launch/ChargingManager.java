/*
 * Forwards charging and coin events to the web page as JSON messages through SceneAdSdk, gated by
 * a static enabled flag that setEnabled sets and reset clears. updateAllCoin also marks coin
 * counting as started. Until that has happened at least once while enabled, addCoin events are
 * dropped. The one registered ChargingInitListener is told on each setEnabled call, so native code
 * can push its current state. reset clears only enabled, so coinStarted stays set.
 */
package com.quavafen.stepaward.business.scene.launch;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargingManager {

    private static boolean enabled;
    private static boolean coinStarted;
    private static ChargingInitListener listener;

    public static void onChargingChanged(boolean isConnectPower,int level) {
        if(enabled) {
            sendChargingState(isConnectPower,level);
        }
    }

    /**
     * The cast truncates toward zero, e.g. 12.9 is sent as 12.
     */
    public static void updateAllCoin(float coin) {
        if(enabled) {
            coinStarted=true;
            sendAllCoin((int)coin);
        }
    }

    /**
     * Coins added before any total was sent are discarded, not queued. The time value is passed
     * through unchanged.
     */
    public static void addCoin(float coin,long time) {
        if(enabled && coinStarted) {
            sendAddCoin((int)coin,time);
        }
    }

    public static void notifyStopAddCoin(boolean isDailyLimit,boolean isNetLimit) {
        if(enabled) {
            sendStopAddCoin(isDailyLimit,isNetLimit);
        }
    }

    /**
     * The listener fires on every call, false included, and runs after the flag is stored so it
     * reads the new value.
     */
    public static void setEnabled(boolean enabled) {
        ChargingManager.enabled = enabled;
        if(listener!=null){
            listener.init();
        }
    }

    /**
     * Unlike the private senders, this one is public and ignores enabled, so callers can push
     * state directly. If building the JSON throws, the trace is printed and nothing is sent.
     */
    public static void sendChargingState(boolean isConnectPower,int level){
        JSONObject json = new JSONObject();
        try {
            json.put("isConnectPower", isConnectPower);
            json.put("level", level);
            SceneAdSdk.notifyWebPageMessage("AppCharging", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends e.g. {"coin":5,"time":1000} under AppChargingAddCoin.
     */
    private static void sendAddCoin(int coin,long time) {
        JSONObject object = new JSONObject();
        try {
            object.put("coin",coin);
            object.put("time",time);
            SceneAdSdk.notifyWebPageMessage("AppChargingAddCoin", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendAllCoin(int allCoin) {
        JSONObject object = new JSONObject();
        try {
            object.put("allCoin",allCoin);
            SceneAdSdk.notifyWebPageMessage("AppChargingGetAllCoin", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendStopAddCoin(boolean isDailyLimit,boolean isNetLimit) {
        JSONObject object = new JSONObject();
        try {
            object.put("isDailyLimit",isDailyLimit);
            object.put("isNetLimit",isNetLimit);
            SceneAdSdk.notifyWebPageMessage("AppChargingStopAddCoin", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held: a new call replaces the old one, and null stops the init
     * callbacks.
     */
    public static void setListener(ChargingInitListener listener) {
        ChargingManager.listener = listener;
    }

    public static void reset(){
        enabled = false;
    }

    public interface ChargingInitListener {
        void init();
    }
}
