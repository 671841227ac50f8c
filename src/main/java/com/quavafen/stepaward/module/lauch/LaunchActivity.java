/*
 * Runs the launch screen on BaseLaunchActivity's flow. After the privacy check, the base class
 * calls preloadSplashAd and then onAuditResult. The splash ad is loaded ahead of time and shown
 * only when the app is not under review and the ad is ready; otherwise, and when the ad closes or
 * fails to show, openMain moves to the main page and finishes this screen.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.quavafen.launch.BaseLaunchActivity;
import com.quavafen.launch.LaunchDelegate;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.scene.launch.AppLaunchDelegate;

import storage.AppState;

/**
 * The launcher: privacy, activation and review status (BaseLaunchActivity's flow), the splash ad
 * unless the app is under review, then the main screen.
 */
public class LaunchActivity extends BaseLaunchActivity {

    /** Whether this start shows the splash ad; a return from a WeChat mini program clears it once. */
    public static boolean launchFlag = true;

    /**
     * Stays null when the ad load was skipped, which sends onAuditResult straight to openMain.
     */
    private AdWorker splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // The delegate must be installed before checkPrivacy starts the base flow.
        LaunchDelegate.install(new AppLaunchDelegate(getApplication()));
        // The content view is set first because preloadSplashAd, reached from this flow, looks up
        // fl_splash.
        checkPrivacy();
    }

    @Override
    protected void preloadSplashAd() {
        // A cleared flag skips the ad for this one start and is set back at once, so the next
        // start shows the ad again.
        if (!launchFlag) {
            launchFlag = true;
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(findViewById(R.id.fl_splash));
        // The close and show-failure callbacks both lead to openMain, so the user goes on whether
        // or not the ad plays.
        splashAd = new AdWorker(this, new SceneAdRequest("splash"), params, new AdListener() {
            @Override
            public void onAdClosed() {
                openMain();
            }

            @Override
            public void onAdShowFailed() {
                openMain();
            }
        });
        splashAd.load();
    }

    @Override
    protected void onAuditResult(boolean isAudit) {
        // The first launch is marked done whatever the review result.
        AppState.setFirstLaunchDone();
        // Under review, or when the ad isn't loaded or ready yet, the main page opens at once
        // instead of waiting.
        if (!isAudit && splashAd != null && splashAd.isReady()) {
            splashAd.show(this);
        } else {
            openMain();
        }
    }

    private void openMain() {
        // The guard stops a second navigation when a late ad callback comes after this screen has
        // begun finishing.
        if (isFinishing()) {
            return;
        }
        ARouter.getInstance().build("/main/MainPage").navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad worker is released with the activity; it is null when the ad was skipped.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
