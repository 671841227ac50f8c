/*
 * Wraps the Sensors Analytics SDK. init builds the options, creates the shared instance, logs in
 * when DataCollectConfig allows collection, registers channel super properties, installs callbacks
 * that report retention and flush queued events, then turns on auto-tracking. loginUser fetches
 * extra super properties from the server. filterProperties checks each key and value before
 * registration and records rejections in the static invalidProperties list, which
 * reportInvalidProperties sends 2 seconds later. The track helpers build one JSON object per event
 * and send it to Sensors through trackEvent or to StatisticsManager, either directly or through
 * trackStatistics with isAdsdk true.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.test.TestSettings;
import com.quavafen.stepaward.business.utils.AppStateUtils;
import com.quavafen.stepaward.business.utils.JiguangUtils;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    
    /**
     * 描述：X5 WebView 统计方法
     */
    public static void showX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 统计内容
     * @param pages 页面名称如：签到页
     * @param ckModule 控件/位置名称，如：激励广告tab/签到按钮/签到按钮
     */
    public static void trackClick(String pages, String ckModule) {
        // Builds an app_click event in which contentid is always an empty string, e.g.
        // trackClick("签到页", "签到按钮") sends {page:"签到页", ck_module:"签到按钮", contentid:""}. A
        // JSONException is only printed, and the event is still sent with the keys put before it.
        JSONObject data = new JSONObject();
        try {
            data.put("page", pages);
            data.put("ck_module", ckModule);
            data.put("contentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(StatEvents.appClick, data);
    }

    /**
     * Log tag for the server-property dump in applyServerProperties and the too-long value message
     * in filterProperties.
     */
    private static final String TAG = "bav";

    /**
     * Preference flag read with default true. The first init sends the first-launch profile and
     * then stores false, so later inits skip profileSetOnce.
     */
    private static final String INIT_USER_PROPERTY_KEY = "KEY_OF_INIT_USER_PROPERTY";
    // 无效属性记录
    public static class InvalidProperty {
        /**
         * One rejected server property: its key, or "key_null" for a missing key, and a readable
         * reason. isValidKey and filterProperties create these, and reportInvalidProperties sends
         * each as a bbz_invalid_property event.
         */
        private String propertyName;
        private String message;

        public InvalidProperty(String propertyName, String message) {
            this.propertyName = propertyName;
            this.message = message;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Shared by isValidKey, filterProperties and reportInvalidProperties. Entries are appended
     * during filtering and stay in the list after they are reported.
     */
    private static List<InvalidProperty> invalidProperties = new ArrayList<>();
    /**
     * Accepts a key of 1 to 100 characters. The first must be a letter, '_' or '$', and the rest
     * letters, digits, '_' or '$'. The lookahead then rejects the listed reserved names, ignoring
     * case: "vip_level" passes, while "Time", "EVENT", "2nd_day" and "a-b" fail.
     */
    private static final Pattern propertyNamePattern = Pattern.compile("^((?!^distinct_id$|^original_id$|^time$|^properties$|^id$|^first_id$|^second_id$|^users$|^events$|^event$|^user_id$|^date$|^datetime$)[a-zA-Z_$][a-zA-Z\\d_$]{0,99})$", Pattern.CASE_INSENSITIVE);

    /**
     * Empty until getDeviceId stores a value; while it stays empty, each getDeviceId call computes
     * the id again.
     */
    private static String cachedDeviceId = "";

    /**
     * configureSensors runs before the SDK instance is created from options. After that come the
     * login (when collection is allowed), properties, callbacks, auto-tracking, the install event
     * and the heat map.
     */
    public static void init(Application app, boolean shouldSaveLog) {
        // 创建配置选项
        String serverUrl = DebugConfig.isTestServer() ? AppConfig.SENSORS_TEST_SERVER_URL : AppConfig.SENSORS_SERVER_URL;
        // The server URL is the only constructor argument; DebugConfig.isTestServer chooses the
        // test endpoint over the production one.
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableHeatMap(true);
        // Logging is set here on the options and again on the instance near the end of init, both
        // times from shouldSaveLog.
        options.enableLog(shouldSaveLog);

        // 配置SDK行为
        configureSensors(options, app);

        // 初始化SDK（使用新选项）
        SensorsDataAPI.sharedInstance(app, options);
        // Logging in needs the instance, so it follows its creation.
        if (DataCollectConfig.getInstance(app).isAllowed()) {
            loginUser(app);
        }

        // b_channel is a build constant, while s_channel comes from ChannelUtils at run time. Both
        // go into the first-launch profile and into the super properties below.
        final String b_channel = AppConfig.B_CHANNEL;
        final String s_channel = ChannelUtils.getChannel(app);

        // One try covers both the profile and the super properties. An exception from any call,
        // such as AppUtils.getChannelName, skips everything after it in the block, including
        // registerSuperProperties, and is swallowed without a log.
        try {
            JSONObject firstProperty = new JSONObject();
            firstProperty.put("b_channel", b_channel);
            firstProperty.put("s_channel", s_channel);
            firstProperty.put("b_channel_name", AppUtils.getChannelName(app, app.getPackageName()));
            if (PreferenceUtils.getBoolean(INIT_USER_PROPERTY_KEY, true))  {
                SensorsDataAPI.sharedInstance().profileSetOnce(firstProperty) ;
                // The flag is cleared only after profileSetOnce returns, so if it throws, the next
                // launch tries again.
                PreferenceUtils.putBoolean(INIT_USER_PROPERTY_KEY, false);
            }

            JSONObject event = new JSONObject();
            event.put("b_channel", b_channel);
            event.put("s_channel", s_channel);
            //平台类型（字符串）：Android，Ios，miniprogram（这里不用改写）
            event.put("platformType", "Android");
            // is_login and activity_channel are taken once at init; setLoginState and
            // setActivityChannel later register new values under the same keys.
            event.put("is_login", LoginChecker.isLogin(app));
            event.put("prd_id", AppConfig.PRD_ID);
            event.put("activity_channel", AppConfig.getActivityChannel(app));
            // version_code is sent as a string, e.g. version code 42 becomes "42".
            event.put("version_code", String.valueOf(AppUtils.getVersionCode(app, app.getPackageName())));
            event.put("cur_channel", s_channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(event);
        } catch (Exception e) {        }

        // Every tracked event passes through onTrackEvent, which reports retention on app start
        // and end.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((eventName, properties) -> {
            return onTrackEvent(app, eventName, properties);
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject trackedEvent) {
                try {
                    // getString throws JSONException when the tracked event has no "event" field.
                    // The exception is printed and the event is ignored here.
                    if (trackedEvent.getString("event").equals("$AppStart")) {
                        LogUtils.d("AppStart===",trackedEvent.toString());
                        // A $AppStart therefore gets two delayed flushes: this one after 1000 ms
                        // and the one onTrackEvent schedules after 300 ms.
                        ThreadUtils.runDelayed(() -> flushEvents(), 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            private void flushEvents() {
                SensorsDataAPI.sharedInstance().flush();
            }

            // The remaining listener callbacks are required by SAEventListener and do nothing.
            @Override
            public void identify() {

            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        // Applies shouldSaveLog to the created instance as well as to the options it was built
        // from.
        SensorsDataAPI.sharedInstance().enableLog(shouldSaveLog);
        // 启用自动采集
        enableAutoTrackTypes();

        // 触发安装事件
        trackInstallation();

        // 开启 React Native 采集
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();

        // 开启热力图
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * track 回调：$AppStart / $AppEnd 时上报留存并延迟刷新数据
     * @param application
     * @param event
     * @param properties
     * @return return true 保持继续往下执行 return false 舍弃本次 track 动作
     */
    private static boolean onTrackEvent(Application application, String event, JSONObject properties) {
        // Each app start and end builds a new RetentionReporter and sends one retention request. A
        // flush is then scheduled 300 ms later so queued events go out soon after.
        if (event.equals("$AppStart") || event.equals("$AppEnd")) {
            new RetentionReporter(application).reportRetention();
            ThreadUtils.runDelayed(() -> SensorsTracker.flushEvents(), 300);
        }
        return true;
    }

    /**
     * Target of the delayed flush that onTrackEvent schedules; the listener in init has its own
     * method with the same body.
     */
    private static void flushEvents() {
        SensorsDataAPI.sharedInstance().flush();
    }


    /**
     * When DataCollectConfig does not allow collection, the SDK starts with collection disabled
     * and nobody is logged in (init logs in otherwise). loginUser can be called later, once
     * collection is allowed.
     */
    private static void configureSensors(SAConfigOptions options, Application app) {
        DataCollectConfig config = DataCollectConfig.getInstance(app);
        if (!config.isAllowed()) {
            options.disableDataCollect();
        }
    }

    /**
     * Data collection is enabled before login and identify, and server properties are fetched
     * last, after both ids are set. The login id has the form 17305_<PRD_ID>_<device id>, the same
     * shape as DistinctIdStore's default but built from getDeviceId.
     */
    public static void loginUser(Application app) {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        String sensorsLoginId = "17305_" + AppConfig.PRD_ID + "_" + getDeviceId(app);
        // If getDeviceId returns an empty string, the login id ends with "_" and identify receives
        // an empty string.
        String deviceId = getDeviceId(app);


        SensorsDataAPI.sharedInstance().login(sensorsLoginId);
        SensorsDataAPI.sharedInstance().identify(deviceId);

        // The fetch is asynchronous; its result is registered in applyServerProperties.
        fetchServerProperties(app);
    }

    /**
     * 获取设备ID（ANDROID_ID）
     *
     * @param context 应用上下文
     * @return 唯一设备ID
     */
    public static String getDeviceId(Context context) {
        // A cached non-empty id is returned first, so a debug test id set after the first
        // successful call is not picked up.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // When this check is true the method returns an empty string without caching, so the check
        // runs again on the next call.
        if (com.obraren.sceneadsdk.deviceActivate.d.a().c()) {
            return "";
        }
        if (context != null) {
            // With a null context nothing is read, and cachedDeviceId stays as it was.
            cachedDeviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        }
        // In debug builds a non-empty test device id replaces ANDROID_ID and is cached in its
        // place.
        if (DebugConfig.isDebug()) {
            String testDeviceId = TestSettings.getTestDeviceId();
            if (!TextUtils.isEmpty(testDeviceId)) {
                cachedDeviceId = testDeviceId;
            }
        }
        return cachedDeviceId;
    }

    /**
     * fetch user property from server
     */
    private static void fetchServerProperties(Application application) {
        final Application app = application;

        // A null application ends here, and no properties are fetched.
        if (app == null) return;

        SuperPropertyApi configApi = new SuperPropertyApi(app.getApplicationContext());
        // Success goes to applyServerProperties. Failures go to handleVolleyError, which does
        // nothing, so the super properties from init stay as they are.
        configApi.requestProperties(
                response -> applyServerProperties(response),
                error -> handleVolleyError(error)
        );
    }

    /**
     * 应用服务器端配置的属性
     */
    private static void applyServerProperties(JSONObject data) {
        try {
            // 解析服务器返回的属性数据
            JSONObject userProperties = new JSONObject(data.optString("data"));
            Log.e(TAG, userProperties.toString());
            // 注册全局属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(
                    filterProperties(userProperties)
            );
            // The invalid-property report runs 2000 ms after registration, after filterProperties
            // has filled invalidProperties.
            ThreadUtils.runDelayed(() -> SensorsTracker.reportInvalidProperties(), 2000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void reportInvalidProperties() {
        try {
            JSONObject propertyInfo = new JSONObject();
            // Each recorded entry is sent as its own bbz_invalid_property event with property_name
            // and message, in the order the entries were added.
            for (InvalidProperty invalidProperty : invalidProperties) {
                propertyInfo.put("property_name", invalidProperty.getPropertyName());
                propertyInfo.put("message", invalidProperty.getMessage());
                trackEvent("bbz_invalid_property", propertyInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject filterProperties(JSONObject properties) {
        // Builds a new object holding only the accepted keys; a null input gives an empty object.
        // Too-long strings are also written back, truncated, into the input object.
        JSONObject filtered = new JSONObject();
        if (properties == null) return filtered;

        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Rejected keys were already recorded by isValidKey and are dropped here.
            if (!isValidKey(key)) {
                continue;
            }
            try {
                Object valueObj = properties.get(key);
                // Values of any other type are recorded and dropped; for example, a nested
                // JSONObject or JSONObject.NULL fails every test.
                if (!(valueObj instanceof CharSequence) &&
                        !(valueObj instanceof Number) &&
                        !(valueObj instanceof JSONArray) &&
                        !(valueObj instanceof Boolean) &&
                        !(valueObj instanceof Date)) {
                    invalidProperties.add(new InvalidProperty(key, "The property value must be an instance of " +
                            "CharSequence/Number/Boolean/JSONArray. [key='" + key + "', value='" + valueObj.toString() + "']"));
                    continue;
                }

                // app_crashed_reason may hold up to 16382 characters, and any other string up to
                // 8191. A longer string is cut to the limit and '$' is appended, so a
                // 9000-character value under "note" becomes 8191 characters plus '$', 8192 in all.
                // Only the general branch also logs through SALog.
                if ("app_crashed_reason".equals(key)) {
                    if (valueObj instanceof String && ((String) valueObj).length() > 16382) {
                        properties.put(key, ((String) valueObj).substring(0, 16382) + "$");
                        invalidProperties.add(new InvalidProperty(key, "The property value is too long. [key='" + key + "', value='" + valueObj.toString() + "']"));
                    }
                } else {
                    if (valueObj instanceof String && ((String) valueObj).length() > 8191) {
                        properties.put(key, ((String) valueObj).substring(0, 8191) + "$");
                        SALog.d(TAG, "The property value is too long. [key='" + key + "', value='" + valueObj.toString() + "']");
                        // The recorded message keeps the full original value, not the truncated
                        // one.
                        invalidProperties.add(new InvalidProperty(key, "The property value is too long. [key='" + key + "', value='" + valueObj.toString() + "']"));
                    }
                }
                // Reads the value back from the input, so the truncated string is the one that is
                // copied.
                filtered.put(key, properties.get(key));
            } catch (JSONException e) {
                // A JSONException for this key records it and leaves it out of the result.
                invalidProperties.add(new InvalidProperty(key, "Unexpected property key. [key='" + key + "']"));

            }
        }
        return filtered;
    }

    private static boolean isValidKey(String key) {
        // A null or empty key is recorded under the placeholder "key_null", because there is no
        // key text to record.
        if (key == null || key.length() < 1) {
            invalidProperties.add(new InvalidProperty("key_null", "The key is empty"));
            return false;
        }
        Matcher matcher = propertyNamePattern.matcher(key);
        // matches() requires the whole key to fit the pattern, not just a prefix of it.
        if (!matcher.matches()) {
            invalidProperties.add(new InvalidProperty(key, "The key '" + key + "' is invalid."));
            return false;
        }
        return true;
    }

    /* Enables auto-tracking of app start, app end and view screen events */
    private static void enableAutoTrackTypes() {
        try {
            // Only start, end and screen-view events are requested; clicks are not auto-tracked
            // here.
            List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
            types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(types);
            // 开启 Fragment 页面浏览事件统计
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception ignored) {
            // A failure only prints the stack trace, and init goes on to the install event.
            ignored.printStackTrace();
        }
    }

    /**
     * Called on every init with the event name "AppInstall".
     */
    private static void trackInstallation() {
        // 触发安装事件
        SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
    }

    private static void handleVolleyError(VolleyError error) {
    }

    public static void trackEvent(String eventName, JSONObject params) {
        // An empty or null event name is dropped without tracking, and null params becomes an
        // empty property object.
        if (TextUtils.isEmpty(eventName)) return;
        JSONObject data = params == null ? new JSONObject() : params;
        SensorsDataAPI.sharedInstance().track(eventName, data);
    }

    /**
     * When isAdsdk is true, the event goes to the com.obraren statistics entry instead of Sensors.
     * Otherwise it goes through trackEvent.
     */
    public static void trackStatistics(String eventName, JSONObject params,boolean isAdsdk) {
        if (TextUtils.isEmpty(eventName)) return;
        JSONObject data = params == null ? new JSONObject() : params;
        if (isAdsdk) {
            StatisticsManager.getInstance(Utils.getApp()).trackEvent(eventName, data);
        }else{
            // params is passed on unchanged; trackEvent turns null into an empty object itself.
            trackEvent(eventName,params);
        }
    }

    /**
     * 设置登陆状态
     * @param isLogin 当前登陆状态
     */
    public static void setLoginState(boolean isLogin) {
        // Registering the same key again replaces the is_login value set in init, so later events
        // carry the new state.
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("is_login", isLogin);
            SensorsDataAPI.sharedInstance().registerSuperProperties(eventProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置活动渠道
     * @param activityChannel 活动渠道唯一值
     */
    public static void setActivityChannel(String activityChannel) {
        // Replaces the activity_channel super property that init took from AppConfig.
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("activity_channel", activityChannel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(eventProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新弹窗曝光
     * @param type home(主页弹窗)、welfare(福利页弹窗)、my_welfare(我的页弹窗)、other(其他)
     * @param isExposure  show(曝光)、not_show(没曝光)
     * @param upgradeWindowVersion 强制更新传1，否则传0
     */
    public static void trackUpgradeWindow(String type, String isExposure, int upgradeWindowVersion) {
        // A JSONException is printed, and upgrade_window is still sent with the keys put before
        // it. upgradeWindowVersion is sent as a number, e.g. 1 for a forced update.
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("upgrade_window_type", type);
            eventProperties.put("upgrade_window_event", isExposure);
            eventProperties.put("upgrade_window_version", upgradeWindowVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("upgrade_window", eventProperties);
    }

    /**
     * 金豆保护相关的统计 ---金豆权限
     * @param permissionKey 当前状态 ，授权权限、拒绝权限、默认授权权限
     * @param permissions
     * @param context
     */
    public static void trackGoldBeanPermission(String permissionKey, Object permissions,Context context) {
        // permissionKey is used as the property name. The event goes to the com.obraren statistics
        // entry as "per_allow", and any exception from that call is swallowed.
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(permissionKey, permissions);
            eventProperties.put("per_page_t", "金豆保护");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            StatisticsManager.getInstance(context).trackEvent("per_allow", eventProperties);
        }catch (Exception e){

        }
    }

    /**
     * 统计 ---蓝光护眼权限
     * @param permissionKey 当前状态 ，授权权限、拒绝权限、默认授权权限
     * @param permissions
     * @param context
     */
    public static void trackBlueLightPermission(String permissionKey, Object permissions, Context context) {
        // Same shape as trackGoldBeanPermission, differing only in per_page_t. permissionKey is
        // the property name, and the event goes to StatisticsManager as per_allow.
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(permissionKey, permissions);
            eventProperties.put("per_page_t", "蓝光护眼");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            // Any exception from StatisticsManager is swallowed without a log.
            StatisticsManager.getInstance(context).trackEvent("per_allow", eventProperties);
        }catch (Exception e){

        }
    }

    /**
     * 统计---护眼相关
     * @param eyeType 蓝光护眼、金豆保护
     * @param type page_action（行为上报）、page_popups（弹窗上报）、
     * @param context
     */
    public static void trackEyeProtection(String eyeType,Object type,Context context) {
        // eyeType is the property name and type is its value.
        JSONObject eventProperties = new JSONObject();

        try {
            eventProperties.put(eyeType, type);
            // Only page_action adds time_action, the hour of day from 0 to 23 in the default
            // calendar; a call at 21:30 local time sends 21.
            if (eyeType.equals("page_action")){
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                int time_action = c.get(Calendar.HOUR_OF_DAY);
                eventProperties.put("time_action",time_action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            StatisticsManager.getInstance(context).trackEvent("eye_protection", eventProperties);
        }catch (Exception e){

        }
    }

    /**
     * 蓝光护眼进入模式统计
     * @param blueLightModeName 蓝黄模式、暖黄模式、胶片模式
     * @param state yes 选中、no没选中
     */
    public static void trackEyeProtectionModel(String blueLightModeName, String state,Context context) {
        JSONObject eventProperties = new JSONObject();
        try {
            // The mode name is the key and state is its value, so each call reports one mode, e.g.
            // {"暖黄模式":"yes"}.
            eventProperties.put(blueLightModeName, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            StatisticsManager.getInstance(context).trackEvent("eye_protection_modle", eventProperties);
        }catch (Exception e){

        }
    }

    /**
     * 壁纸弹窗相关
     * @param image_res 弹窗显示||弹窗不展示
     * @param title total(总数)、not_axpectedName(全部默认字段)、daily_Boot（开机后弹窗），battery_charging（充电弹窗）
     */
    public static void trackWallpaperState(String image_res,String title) {
        // One catch covers both building and sending, so any exception, including one from
        // trackEvent, is printed and the event is not retried.
        try {

        JSONObject eventProperties = new JSONObject();
        eventProperties.put(StatParams.wallpaperState,image_res);
        eventProperties.put(StatParams.wallpaperPage,title);
        trackEvent(StatEvents.tableWallpaper, eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 壁纸转入点击
     * @param click_name 点击名称
     * @param title 运营说明||不同名称
     */
    public static void trackWallpaperReward(String click_name,String title) {
        try {

            JSONObject eventProperties = new JSONObject();
            // click_name becomes the property name and title its value.
            eventProperties.put(click_name,title);
            trackEvent(StatEvents.wallpaperReward, eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转入站内启动
     * @param image_res 从首页进入
     * @param title 从弹窗进入
     */
    public static void trackWallpaperLaunch(String image_res,String title) {
        try {

            JSONObject eventProperties = new JSONObject();
            // image_res is the property name and title its value, unlike trackWallpaperState,
            // which uses fixed keys.
            eventProperties.put(image_res,title);
            trackEvent(StatEvents.tableWallpaperLaunch, eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 权限申请相关的统计
     * @param dialog_state 弹窗出现||弹窗不出现
     * @param permissions 0,1,2,3
     */
    public static void trackAuthorityDialog(String dialog_state,int permissions) {
        try {

            JSONObject eventProperties = new JSONObject();
            // These literal keys have the same text as StatParams.dialogState and
            // StatParams.dialogShowNum; permissions is sent as a number.
            eventProperties.put("dialog_state",dialog_state);
            eventProperties.put("dialog_show_num",permissions);
            trackEvent(StatEvents.authorityDialog, eventProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注销工具
     * @param title 注销成功 || 注销失败
     */
    public static void trackCancellation(String title) {
        try {

            JSONObject eventProperties = new JSONObject();
            eventProperties.put(StatParams.cancellationState, title);
            // isAdsdk true routes the cancellation event to StatisticsManager rather than Sensors.
            trackStatistics(StatEvents.cancellationUtils, eventProperties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 本地权限相关
     * @param permissions  用户通知权限
     * @param state  默认显示授权||默认不显示授权
     */
    public static void trackUserPermission(String permissions,boolean state) {
        try {

            JSONObject eventProperties = new JSONObject();
            eventProperties.put(permissions, state);
            // The permissions argument is the property name and the boolean is its value; like the
            // other helpers here, it goes to StatisticsManager.
            trackStatistics(StatEvents.userPermission, eventProperties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告曝光
     * @param event 曝光 || 点击
     */
    public static void trackOpenScreenAds(String event) {
        try {

            JSONObject eventProperties = new JSONObject();
            // The ad type is always 主开屏; only the event value changes between calls.
            eventProperties.put(StatParams.osAdsTypes, "主开屏");
            eventProperties.put(StatParams.osAdsEvent, event);
            trackStatistics(StatEvents.openscreenAds, eventProperties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 真实渠道号动态展示假页面
     * @param channel 渠道号唯一值
     *
     */
    public static void trackAttribution(String channel) {
        // Tracks only when an activity channel is set or fake-page mode is on, and returns when
        // neither holds. For example, an empty channel with fake-page mode on still sends the
        // event.
        if (TextUtils.isEmpty(AppConfig.getActivityChannel(Utils.getApp())) && !AppStateUtils.isFakePageMode()) {
            return;
        }
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put(StatParams.state, "展示假页面");
            eventProperties.put(StatParams.source, "客户端");
            eventProperties.put(StatParams.attributionActivityChannel, channel);
            trackStatistics(StatEvents.attributionUtils, eventProperties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来电秀工具初始化统计
     */
    public static void trackPhoneShow() {
        try {

            JSONObject eventProperties = new JSONObject();
            eventProperties.put(StatParams.state, "初始化");
            trackStatistics(StatEvents.phoneshowUtils, eventProperties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 极光拉起工具
     *
     * @param sdk_state
     * @param live_state
     * @param broadcast_state
     */
    public static void trackJiguangPullup(String sdk_state, String live_state , String broadcast_state) {
        // Sent directly to Sensors, bypassing trackEvent. jg_is_first_open is read at the moment
        // of the call.
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("sdk_state",sdk_state);
            eventProperties.put("live_state",live_state);
            eventProperties.put("broadcast_state",broadcast_state);
            eventProperties.put("jg_is_first_open", JiguangUtils.isFirstOpen());
            SensorsDataAPI.sharedInstance().track("jiguang_pullup_sdk",eventProperties);
        } catch (JSONException e) {
            // Because track is inside the try, a failed put prints the error and no
            // jiguang_pullup_sdk event is sent.
            e.printStackTrace();
        }
    }
}
