/*
 * Holds the one app-supplied implementation of the launch callbacks in a static field, so the
 * launch code in this package can reach the app without depending on it. install replaces whatever
 * was set before. getInstance and onPrivacyAgreed read the field, and onPrivacyAgreed does nothing
 * while no implementation is installed.
 */
package com.quavafen.launch;

import android.app.Application;
import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

/**
 * What the launch flow asks of the app: it reports the activation, starts the outside-ad SDK
 * and asks whether the app is under review (a Boolean). The app installs one before the flow.
 */
public abstract class LaunchDelegate {

    private static LaunchDelegate instance;

    public static void install(LaunchDelegate delegate) {
        instance = delegate;
    }

    /** Null until the app installs one. */
    public static LaunchDelegate getInstance() {
        return instance;
    }

    /**
     * Package-private so that only the launch flow fires it. A call made before install is
     * dropped, not queued for later.
     */
    static void onPrivacyAgreed() {
        if (instance != null) {
            instance.privacyAgreed();
        }
    }

    /** Runs once the user agreed to the privacy terms. */
    protected abstract void privacyAgreed();

    public abstract void uploadActivation(Context context, boolean isOpen, String channel, boolean isNatureChannel,
                                          NetworkResultHelper helper);

    public abstract void initXmoss(Application application);

    public abstract void fetchAuditStatus(Context context, NetworkResultHelper helper);
}
