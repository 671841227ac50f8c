/*
 * Wraps each test in set-up and tear-down steps. before() starts a BackendServer, points the JVM's
 * HTTP proxy at its port, resets static library state left by earlier tests, does one bitmap
 * decode, and hooks a listener onto the app's shared Volley queue; after() undoes these. The
 * listener keeps the unanswered set that awaitAnswers() waits on, while await() is the general
 * looper-pumping loop the tests use for asynchronous results. Tests read and change the public
 * server field between those two calls.
 */
package com.maizhi.jinniu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Test rule: the backend stand-in on a free port, with the JVM's HTTP proxy pointed at it. ARouter
 * initialises once per JVM, so it is also pointed at this test's application; ButterKnife's static
 * click debounce is opened again (a test may end before its re-enable task runs). Robolectric's
 * native runtime fills its JNI class cache on the first file decode, and aborts the JVM when two
 * threads do that at once (the app decodes pictures on several): one decode on the test's thread
 * fills it first. The app's requests share one Volley queue that outlives a test: the rule
 * tracks the requests queued during the test, and cancels what is still on its way at the end, so
 * that no answer reaches the next test's callbacks.
 */
public class Backend extends ExternalResource {

    /**
     * A new server is created in before(), so routes, sessions and recorded requests never carry
     * over between tests.
     */
    public BackendServer server;
    private RequestQueue queue;
    /** The requests queued during this test whose answers have not been handled yet. */
    private final Set<Request<?>> unanswered = ConcurrentHashMap.newKeySet();
    /**
     * The listener may be called from the thread that queues a request and from the one that
     * finishes it, hence the concurrent set. A request is added when queued and removed when
     * finished, so only pending ones remain.
     */
    private final RequestQueue.RequestEventListener tracker = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            unanswered.add(request);
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            unanswered.remove(request);
        }
    };

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
        // HttpURLConnection reads http.proxyHost and http.proxyPort, so the app's plain HTTP
        // requests go to the local server whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The context ARouter keeps from its single init lives in a static field, so it is
        // overwritten with the current Robolectric application before every test.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // A 1 by 1 PNG is written to the cache and decoded on the test's thread before the app can
        // start any decode of its own.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "decode-first.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(picture.getPath());
        Method sharedQueue = Class.forName("unnamed.BaseApi").getDeclaredMethod("queue", android.content.Context.class);
        sharedQueue.setAccessible(true);
        // The static queue accessor is called by reflection, so the listener sits on the same
        // queue the app's requests pass through.
        queue = (RequestQueue) sharedQueue.invoke(null, RuntimeEnvironment.getApplication());
        queue.addRequestEventListener(tracker);
    }

    @Override
    protected void after() {
        // The listener comes off first. Then every request still in the queue is cancelled, this
        // test's or not, before the server stops.
        queue.removeRequestEventListener(tracker);
        queue.cancelAll(request -> true);
        server.stop();
        // Clearing the properties returns the JVM to direct connections for anything that runs
        // after the rule.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Runs the main looper until every request that the app queued during the test has been
     * answered and its answer handled (Volley finishes a request after delivering it).
     */
    public void awaitAnswers() {
        await(unanswered::isEmpty);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time: a condition still false 10 000 ms after the call throws
        // AssertionError, so the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle() runs only the work already due on the main looper and does not move its
            // clock. The short sleep gives worker threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, so callers need not handle a checked
                // exception.
                throw new AssertionError(e);
            }
        }
    }
}
