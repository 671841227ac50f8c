/*
 * Dispatches runnables to the main thread through one Handler, or to an unbounded cached pool.
 * Delayed work is always timed on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the UI thread or on a background pool, now or after a delay.
 */
public final class ThreadUtils {

    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main thread, the runnable runs inline before this returns. From other
        // threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI.postDelayed(runnable, delayMillis);
    }

    /**
     * Despite the name, the runnable runs on the UI thread after the delay.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        runInUIThreadDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runInWorkThreadDelayed(Runnable runnable, long delayMillis) {
        // The delay runs on the main looper, then the job moves to the pool, so a busy main thread
        // postpones the start.
        UI.postDelayed(() -> WORKERS.execute(runnable), delayMillis);
    }
}
