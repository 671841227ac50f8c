package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.web.SceneWebActivity;

import org.json.JSONObject;

import net.keep.NotificationConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's entry point (the ad service can't be had here). It keeps the state
 * the app sets and lets the app's code run; it shows no real ads.
 */
public final class SceneAdSdk {
    private static Application application;
    private static SceneAdParams params;
    private static NotificationConfig notificationConfig;
    private static boolean androidIdDisabled;
    private static final List<String[]> pageMessages = new ArrayList<>();
    private static final LockScreenSwitch lockScreen = new LockScreenSwitch();
    private static boolean auditMode;
    private static Application screenOffWatcher;
    private static com.obraren.sceneadsdk.support.functions.widget.IWidgetViewGenerator widget;

    /** Told the activation answer (null when there is none). */
    public interface DeviceActivateCallback {
        void onResult(com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean bean);
    }

    private SceneAdSdk() {
    }

    public static void applicationAttach(Application app, NotificationConfig config) {
        application = app;
        notificationConfig = config;
    }

    public static void applicationAttach(Application app, SceneAdParams adParams) {
        application = app;
        params = adParams;
        if (screenOffWatcher != app) {
            screenOffWatcher = app;
            app.registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    showLockScreen(context);
                }
            }, new android.content.IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    /** When the screen goes off and the lock screen is on, the SDK opens it over the keyguard. */
    static void showLockScreen(Context context) {
        if (lockScreen.isEnable()) {
            context.startActivity(com.obraren.sceneadsdk.lockscreen.DSActivity.createLaunchIntent(context)
                    .putExtra(com.obraren.sceneadsdk.lockscreen.DSActivity.autoOpenKey, true));
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static void disableAndroidId(Application app, boolean disable) {
        androidIdDisabled = disable;
    }

    public static boolean isAndroidIdDisabled() {
        return androidIdDisabled;
    }

    /** Delivers a message to the SDK's web pages; the last 50 stay readable. */
    public static synchronized void notifyWebPageMessage(String tag, String msg) {
        pageMessages.add(new String[]{tag, msg});
        if (pageMessages.size() > 50) {
            pageMessages.remove(0);
        }
    }

    /** The delivered page messages, oldest first, each {tag, message}. */
    public static synchronized List<String[]> getPageMessages() {
        return new ArrayList<>(pageMessages);
    }

    /** Encodes a request body the way the SDK's backend reads it (Base64 of the UTF-8 text). */
    public static String signRequestBody(String body) {
        return android.util.Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * Opens what a launch message names: {"type":"webview","param":{htmlUrl,title,showTitle,...}}
     * opens the web page; other types go to the app's jump-protocol handle. Returns whether the
     * message was handled.
     */
    public static boolean launch(Context context, String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (Exception e) {
            return false;
        }
        JSONObject param = message.optJSONObject("param");
        if ("webview".equals(message.optString("type")) && param != null) {
            Intent intent = new Intent(context, SceneWebActivity.class)
                    .putExtra(SceneWebActivity.EXTRA_URL, param.optString("htmlUrl"))
                    .putExtra(SceneWebActivity.EXTRA_TITLE, param.optString("title"))
                    .putExtra(SceneWebActivity.EXTRA_SHOW_TITLE, param.optBoolean("showTitle"));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return params != null && params.getJumpProtocolHandle() != null
                && params.getJumpProtocolHandle().handle(context, json);
    }

    /** The SDK's account-cancellation check: no account was cancelled here. */
    public static void checkUserLogout(android.app.Activity activity) {
    }

    public static boolean checkUserLogoutOffline() {
        return false;
    }

    public static LockScreenSwitch lockScreen() {
        return lockScreen;
    }

    public static void setAuditMode(boolean audit) {
        auditMode = audit;
    }

    public static boolean isAuditMode() {
        return auditMode;
    }

    /** The SDK's privacy dialog: a plain agree/disagree dialog; agreeing calls back. */
    public static void checkPrivacyAgreement(android.app.Activity activity, Runnable onAgree) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> onAgree.run())
                .setNegativeButton("不同意", (d, w) -> activity.finish())
                .show();
    }

    /**
     * Asks the SDK's activation service (scenead_core_service/api/deviceActivate on the SDK host)
     * for this device's attribution; the answer arrives on the main thread.
     */
    public static void deviceActivate(int type, DeviceActivateCallback callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean bean = null;
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                        new java.net.URL("http://sdk.example/scenead_core_service/api/deviceActivate").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.getOutputStream().write(new JSONObject().put("type", type).toString().getBytes(StandardCharsets.UTF_8));
                JSONObject reply = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject data = reply.optJSONObject("data");
                if (reply.optInt("code", -1) == 0 && data != null) {
                    bean = new com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean();
                    bean.activityChannel = data.optString("activityChannel");
                    bean.isNatureChannel = data.optBoolean("isNatureChannel");
                }
            } catch (Exception ignored) {
                // no attribution
            }
            final com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean result = bean;
            main.post(() -> callback.onResult(result));
        }).start();
    }

    /** The app's home-screen widget, rendered into the SDK's widget. */
    public static void registerWidget(com.obraren.sceneadsdk.support.functions.widget.IWidgetViewGenerator generator) {
        widget = generator;
    }

    public static com.obraren.sceneadsdk.support.functions.widget.IWidgetViewGenerator getWidget() {
        return widget;
    }
}
