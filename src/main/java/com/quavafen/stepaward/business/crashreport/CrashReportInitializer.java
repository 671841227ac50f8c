/*
 * Installs a default uncaught-exception handler that wraps whichever one was set before, so crash
 * reporting adds to the existing behaviour instead of replacing it.
 */
package com.quavafen.stepaward.business.crashreport;

import android.app.Application;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Reports an uncaught crash to analytics (event "AppCrashed", the SDK's own name for it) before
 * the previous handler ends the process.
 */
public class CrashReportInitializer {

    public void init(Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("app_crashed_reason", Log.getStackTraceString(throwable));
                SensorsDataAPI.sharedInstance().track("AppCrashed", properties);
                // Sends synchronously because the process is about to die, and an event left in
                // the queue could be lost.
                SensorsDataAPI.sharedInstance().flushSync();
            } catch (Exception ignored) {
                // the crash itself goes on below
            }
            // With no earlier handler, nothing further runs here after the report.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
