/*
 * Application class that sets up the SDKs and tracks whether the app is in the foreground.
 * attachBaseContext turns debug off, fills SdkParams and attaches the ad SDK; onCreate then picks
 * a start-up object by process name, runs it, delays crash reporting, and registers lifecycle
 * callbacks. Those callbacks count started minus stopped activities. A drop to zero marks the app
 * as backgrounded and calls onAppLeave, and the next start calls onAppBack, which ignores
 * activities matching a set of class-name fragments before notifying the charge, quit and guide
 * managers and CoinState.
 */
package com.quavafen.stepaward.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.talsalin.something.XmossSdk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.AppConfig;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.ActivityStackManager;
import com.quavafen.stepaward.business.crashreport.CrashReportInitializer;
import com.quavafen.stepaward.business.test.ActivityResumeTracker;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.utils.BusinessInit;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.business.view.XmailiHeader;
import com.quavafen.stepaward.module.appQuit.AppQuitManager;
import com.quavafen.stepaward.module.charge.ChargeManager;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.lockscreen.DSActivity;

import java.util.Iterator;
import java.util.List;

import net.keep.NotificationConfig;

import unnamed.AppUtils;
import unnamed.SdkParams;
import unnamed.SensorsTracker;
import unnamed.ThreadUtils;
import unnamed.UserSettings;

public class StepGiftApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate; until then getInstance returns null, and getAppContext or
     * isBackgrounded throw a NullPointerException.
     */
    private static StepGiftApplication sInstance;

    static {
        //设置默认的RefreshHeader
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Uses the application context, so the headers do not hold on to the hosting
                // activity.
                return new XmailiHeader(context.getApplicationContext());
            }
        });
    }

    /**
     * 是否在后台
     */
    private boolean isAppInBackground = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate and before any activity, so classes that read DebugConfig on
        // creation, such as WXEntryActivity, see false.
        DebugConfig.setDebug(false);
        // Fills SdkParams before the ad SDK attach below and before any activity, such as
        // WXEntryActivity, reads the WeChat app id.
        initSdkConfig();
        SceneAdSdk.applicationAttach(this, NotificationConfig.builder()
                .content(getResources().getString(R.string.app_name))
                .icon(R.drawable.business_app_icon)
                .build());
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        XmossSdk.registerCallbacks(this);
        initAppLogic(this).init();
        // Waits 3 * 1000 = 3000 ms on a worker thread, so crash reporting is not active for
        // crashes in the first three seconds after onCreate.
        ThreadUtils.runInWorkThreadDelayed(this :: initCrashReport,3 * 1000);

        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activities whose local class name contains com.obraren enter the stack
                // manager, but every destroyed activity is passed to removeActivity.
                if (activity.getLocalClassName().contains("com.obraren")) {
                    ActivityStackManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When switching from activity A to B, B starts (count 2) before A stops (count
                // 1), so the count reaches 0 only when no activity is visible. isAppInBackground
                // starts false, so the first start after a cold launch does not call onAppBack.
                activityCount++;
                if (isAppInBackground) {
                    isAppInBackground = false;
                    onAppBack(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityResumeTracker.getInstance().track(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Assignment inside the condition: every stop rewrites the flag, and it is true
                // only when the count has reached 0.
                if (isAppInBackground = (activityCount == 0)) {
                    onAppLeave(activity);
                    // Analytics are flushed on leaving only after privacy has been accepted.
                    if(UserSettings.getInstance(activity).isPrivacyAccepted()){
                        SensorsDataAPI.sharedInstance().flush();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity) {
                    // Clears the flag when MainActivity is destroyed. For example, backing out
                    // stops it (count 0, flag true) and then destroys it (flag false), so the next
                    // start does not count as a return.
                    isAppInBackground = false;
                }
                // Called for every destroyed activity, including ones that onActivityCreated did
                // not add.
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }



    private void initCrashReport() {
        new CrashReportInitializer().init(this);
    }

    /**
     * 设置sdk配置
     */
    private void initSdkConfig() {
        /**
         * 渠道号
         */
        SdkParams.setChannel(AppConfig.CHANNEL_ID);
        SdkParams.setAppKey("");
        SdkParams.setAppSecret("");
        SdkParams.setAppIcon(R.drawable.business_app_icon);
        SdkParams.setWxAppId(AppConfig.WX_APP_ID);
        SdkParams.setWxAppSecret(AppConfig.WX_APP_SECRET);
        SdkParams.setQqAppId("");
        SdkParams.setQqAppKey("");
        SdkParams.setWeiboAppKey("");
        SdkParams.setWeiboAppSecret("");
        SdkParams.setSdkVersionCode(AppConfig.SDK_VERSION_CODE);
    }

    private BaseAppInit initAppLogic(Application application) {
        // A null or empty name skips both branches and falls through to the RouterInitApplication
        // path, the same as a non-main process.
        String processName = AppUtils.getProcessName(application);
        if (!TextUtils.isEmpty(processName)) {
            // Only the process named exactly as the package is treated as the main one; any other
            // name, such as one with a suffix after the package, is not.
            boolean isDefaultProcess = processName.equals(application.getPackageName());
            if (isDefaultProcess) {
                // Business init runs 10 * 1000 = 10000 ms later on the UI thread, and only in the
                // main process.
                ThreadUtils.runInUIThreadDelayed(StepGiftApplication :: initBusinessUtils, 10 * 1000);
                return new MainAppInitApplication(application);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 解决P之后多进程情况下Webview目录冲突问题
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Non-main processes start analytics here; the main process does so inside
        // MainAppInitApplication.init instead.
        SensorsTracker.init(application,false);
        return new RouterInitApplication(application);
    }

    private static void initBusinessUtils() {
        BusinessInit.setEnabled(true);
        BusinessInit.execute();
    }

    public static StepGiftApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * Boxed copy of the flag kept by the lifecycle callbacks; it is true only between the last
     * stop and the next start or a MainActivity destroy.
     */
    public static Boolean isBackgrounded() {
        return getInstance().isAppInBackground;
    }

    /**
     * Changed only in onActivityStarted and onActivityStopped, which Android calls on the main
     * thread.
     */
    private int activityCount = 0;

    /**
     * 多进程问题引发的
     * java.lang.RuntimeException: Using WebView from more than one process at once with the same data directory is not supported.
     */
    private void setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            if (processName != null && !"com.quavafen.stepaward".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

            ActivityManager.RunningAppProcessInfo processInfo;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                processInfo = iterator.next();
            } while (processInfo.pid != android.os.Process.myPid());

            return processInfo.processName;

        }
    }

    /**
     * Called once per drop to zero, with the activity that stopped last. The three managers are
     * notified on every leave, but CoinState.onLeave runs only when that activity's class name
     * lacks the given fragment.
     */
    private void onAppLeave(Activity activity) {
        ChargeManager.onAppLeave(activity);
        AppQuitManager.onAppLeave(activity);
        GuideRewardUtils.leaveApp(activity);
        if (!activity.getLocalClassName().contains("ssss.dddd.jibu.F")) {
            CoinState.onLeave();
        }
    }

    /**
     * Returns early, notifying nobody, when the returning activity is a DSActivity or its local
     * class name contains any of the listed fragments; only other activities reach the managers
     * and CoinState.
     */
    private void onAppBack(Activity activity) {
        if (activity instanceof DSActivity
                || activity.getLocalClassName().contains("com.test.rommatch.activity")
                ) {
            return;
        }

        if (activity.getLocalClassName().contains("com.talsalin.something")
                || activity.getLocalClassName().contains("aaaa.bbbbb.zzzzzz")
                || activity.getLocalClassName().contains("ssss.dddd.jibu")
                ) {
            return;
        }

        if (activity.getLocalClassName().contains("com.obraren.sceneadsdk.ost")) {
            return;
        }
        if (activity.getLocalClassName().contains("com.obraren.sceneadsdk")
                ||activity.getLocalClassName().contains("net.keep")
                ||activity.getLocalClassName().contains("com.fanjun.keeplive.activity")
                ||activity.getLocalClassName().contains("ssss.dddd.jibu"))
        {
            return;
        }
        GuideRewardUtils.backToApp(activity);
        AppQuitManager.onAppBack(activity);
        ChargeManager.onAppBack(activity);
        // hasReturned is set on each return that passes the filters. backToMain and backToSign are
        // overwritten each time, so they describe only the latest return, and backToSign is true
        // for either sign activity.
        CoinState.backToMain = activity instanceof MainActivity;
        CoinState.hasReturned = true;
        CoinState.backToSign = (activity instanceof SignActivity) || (activity instanceof SignInDialogActivity);
        CoinState.onBack();
    }
}
