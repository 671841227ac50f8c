package com.obraren.sceneadsdk.lockscreen;

/** Stand-in for the ad SDK's lock-screen presenter: picks the plain style and reports the show. */
public class LockScreenPresenter {
    public static final int STYLE_PLAIN = 1;

    private LockScreenView view;
    private LockScreenListener listener;

    public LockScreenPresenter(LockScreenView view, LockScreenListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void start() {
        if (view != null) {
            view.onStyleReady(STYLE_PLAIN);
        }
        if (listener != null) {
            listener.reportEvent("lock_screen_show", null);
        }
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
