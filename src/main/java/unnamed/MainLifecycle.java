/*
 * Start, stop and destroy hooks the main screen's presenter follows.
 */
package unnamed;

/**
 * The main screen's lifecycle as its presenter follows it.
 */
public interface MainLifecycle {
    void onStart();

    void onStop();

    void onDestroy();
}
