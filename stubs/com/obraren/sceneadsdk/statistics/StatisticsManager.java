package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the ad SDK's statistics upload: events are logged, not sent. */
public class StatisticsManager {
    private static StatisticsManager instance;

    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void trackEvent(String event, JSONObject params) {
        Log.i("StatisticsManager", event + " " + params);
    }

    public void trackEvent(String event, Map<String, ?> params) {
        trackEvent(event, new JSONObject(params));
    }
}
