/*
 * Limits permission requests to one per day for each permission name. It keeps the last request
 * time under a key built from "request_time_" plus the name. canRequestAgain compares the current
 * time against it, and recordRequest stamps the current time.
 */
package tracking;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * When the launch flow may ask for a permission again: not within 24 hours of the last request.
 */
public final class PermissionChecker {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private PermissionChecker() {
    }

    /** True when the permission was never requested, or last requested more than 24 h ago. */
    public static boolean canRequestAgain(String permission) {
        // If the clock has moved back before the stored time, the difference is negative, and this
        // stays false until a full day past that time.
        return System.currentTimeMillis() - PreferenceUtils.getLong("request_time_" + permission) > DAY_MILLIS;
    }

    public static void recordRequest(String permission) {
        // Call this when the request is actually made; otherwise canRequestAgain keeps answering
        // true.
        PreferenceUtils.putLong("request_time_" + permission, System.currentTimeMillis());
    }
}
