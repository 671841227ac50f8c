/*
 * Provides one process-wide two-thread executor for background jobs.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared worker pool for background jobs such as blurring the lock-screen wallpaper.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    /**
     * A fixed pool of two threads: a third job waits in the queue until a thread frees. The pool
     * is never shut down.
     */
    private final ExecutorService workExecutor = Executors.newFixedThreadPool(2);

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returned as Executor, so callers can submit work but cannot shut the pool down.
     */
    public Executor getWorkExecutor() {
        return workExecutor;
    }
}
