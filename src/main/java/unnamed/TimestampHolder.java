/*
 * Holds one process-wide long in a static field; it reads 0 until setCachedTimestamp is called.
 */
package unnamed;

public class TimestampHolder {
    private static long cachedTimestamp;

    public static long getCachedTimestamp() {
        return cachedTimestamp;
    }

    public static void setCachedTimestamp(long timestamp) {
        cachedTimestamp = timestamp;
    }
}
