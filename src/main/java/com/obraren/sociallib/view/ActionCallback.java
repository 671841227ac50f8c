package com.obraren.sociallib.view;

/**
 * Lifecycle-style callbacks for start, stop, pause and resume events.
 */
public interface ActionCallback {
    void onStart();
    void onStop();
    void onPause();
    void onResume2();
}
