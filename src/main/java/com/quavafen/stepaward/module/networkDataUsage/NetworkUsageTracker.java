/*
 * Reports the current default network's transport, and how much data this app's uid has received
 * and sent since the tracker was built. A single process-wide instance records a byte baseline
 * when it is constructed. start() then registers one default-network callback. Each capability
 * change reads the uid counters again, subtracts the baseline, and hands a transport key, a
 * display label and a whole-megabyte count to TrafficStatsManager.
 */
package com.quavafen.stepaward.module.networkDataUsage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.scene.launch.TrafficStatsManager;

/**
 * Tells the traffic page which network the phone uses and how much data this app moved on it
 * (MB since it started tracking).
 */
public class NetworkUsageTracker {

    /**
     * Lazily built by getInstance; the first caller's context is the one used for the baseline and
     * the connectivity service.
     */
    private static NetworkUsageTracker instance;

    private final ConnectivityManager connectivity;
    /**
     * Byte total taken at construction, so the reported usage counts from the first getInstance
     * call and not from the app's start.
     */
    private final long startBytes;
    /**
     * Keeps a second start() from registering another callback.
     */
    private boolean started;

    private NetworkUsageTracker(Context context) {
        connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        startBytes = appBytes(context);
    }

    /**
     * Synchronized so concurrent first calls build only one tracker; later calls ignore their
     * context argument.
     */
    public static synchronized NetworkUsageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUsageTracker(context);
        }
        return instance;
    }

    private static long appBytes(Context context) {
        int uid = context.getApplicationInfo().uid;
        // TrafficStats returns UNSUPPORTED (-1) when per-uid stats are unavailable; clamping each
        // half to 0 keeps that from shrinking the total.
        return Math.max(0, TrafficStats.getUidRxBytes(uid)) + Math.max(0, TrafficStats.getUidTxBytes(uid));
    }

    public void start() {
        if (started || connectivity == null) {
            return;
        }
        started = true;
        // The default-network callback fires onCapabilitiesChanged soon after registration and
        // again whenever the default network or its capabilities change, so the page gets a first
        // value without waiting.
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                boolean wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                // Clamped at 0 in case the counters drop below the baseline.
                long used = Math.max(0, appBytes(Utils.getApp()) - startBytes);
                // Any transport other than Wi-Fi, Ethernet included, is reported as mobile.
                // Integer division floors the total to whole MB: 3,500,000 bytes / 1,048,576 gives
                // "3".
                TrafficStatsManager.notifyNetworkTrafficChanged(wifi ? "wifi" : "mobile", wifi ? "WiFi" : "移动网络",
                        String.valueOf(used / (1024 * 1024)));
            }
        });
    }
}
