/*
 * Writes launch-flow steps as info-level log lines in the form "step: detail"; the boolean
 * overload prints true or false.
 */
package tracking;

import android.util.Log;

/**
 * The launch flow's steps, in the log under "TraceLog".
 */
public final class TraceLog {

    private TraceLog() {
    }

    public static void log(String step, String detail) {
        Log.i("TraceLog", step + ": " + detail);
    }

    public static void log(String step, boolean value) {
        log(step, String.valueOf(value));
    }
}
