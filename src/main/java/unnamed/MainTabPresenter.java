/*
 * Drives the app's main tab screen: it loads the tab configuration from the server, caches it,
 * falls back to the cached copy when the request fails, and hands the result to the MainView on
 * the UI thread. createTabFragments then turns the sorted tab list into fragments and records
 * which positions hold the welfare, mine and step tabs, and onTabSelected later reads those
 * positions back. The class also starts side tasks from startLoading: a guide-reward check, the
 * natural-traffic flag, the charge manager and network-usage tracking. It also owns a retry timer
 * for the activation channel, a calendar-reminder flow, a floating money widget gated by an AB
 * config and login, and upgrade checks. onDestroy sets destroyed and clears mainView, apiClient
 * and context, and the asynchronous callbacks that test those two fields become no-ops.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.event.PddChangedEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.SensorsDistinctId;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.AppStateUtils;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.business.utils.DebugLog;
import com.quavafen.stepaward.business.utils.SessionUtils;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.charge.ChargeManager;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.newUser.NewUserGetRewardDialog;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.game.QBGameSdkFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PandaRunMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.networkDataUsage.NetworkUsageTracker;
import com.quavafen.stepaward.module.news.NewsWrapperFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;
import com.obraren.sociallib.fragment.DropMineFragment;
import com.obraren.sociallib.fragment.HealthFragment;
import com.obraren.sociallib.fragment.SocialDropFragment;
import com.obraren.sociallib.fragment.SocialFragment;
import com.obraren.sociallib.fragment.SocialNewFragment;
import com.obraren.sociallib.fragment.TaurusMineFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the MainLifecycle callbacks, only onDestroy does any work; onStart and onStop are empty.
 */
public class MainTabPresenter implements MainLifecycle {

    /**
     * Kept as given, not as the application context, so it can be cast or used to start
     * activities; onDestroy sets it to null, so code that dereferences it afterwards fails.
     */
    @Nullable
    private Context context;
    /**
     * Built from the application context and never cleared, so callbacks that outlive onDestroy
     * can still write to it.
     */
    private final MainLocalCache localCache;
    private ChargeManager chargeManager;
    private static final String prefsName = "sp_main_module";

    // 浮窗显示次数
    private int moneyFloatCount = -1;
    private static final String keyShowMoneyFloat = "key_show_money_float";
    // 倒计时间隔（5s执行一次）
    @Nullable
    private Timer retryTimer;
    // 执行次数，5s一次，至多执行10次
    private int retryCount;

    // 记录的tab索引
    private int mineTabIndex = -1;
    private int fuLiTabIndex = -1;
    private int stepTabIndex = -1;
    /**
     * Volatile so that a second startLoading call on any thread sees that loading already began
     * and returns.
     */
    private volatile boolean started;
    /**
     * Set only from the cached tab JSON in loadCachedTabs, never from a fresh server response, and
     * passed to onTabsLoaded with every tab list.
     */
    private boolean hasTabs;
    /**
     * Checked by the asynchronous tab and upgrade callbacks, so results that arrive after
     * onDestroy are dropped instead of reaching a released view.
     */
    private boolean destroyed;
    @Nullable
    private MainApiClient apiClient;
    @Nullable
    private MainView mainView;

    /**
     * Long-lived helpers get the application context so they do not hold the caller's context; the
     * AB pop-up request and the AB fetch start at once, before any lifecycle call.
     */
    public MainTabPresenter(Context context, MainView view) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        apiClient = new MainApiClient(appContext);
        localCache = new MainLocalCache(appContext);
        // The session flag is reset each time a presenter is created, so it always begins false
        // for a new main screen.
        localCache.setSessionFlag(false);
        chargeManager = ChargeManager.getInstance(appContext);
        CalendarHelper.init(appContext);
        mainView = view;
        destroyed = false;
        // Must run after localCache is assigned, because its success callback writes the pop-up
        // config into it.
        loadAbTestPopUps();
        AbTestManager.fetchAll();
    }

    public void observeFloatWindow() {
        // The config loads asynchronously, and each loaded bean is passed on to the
        // natural-traffic, disable and login checks.
        FloatWindowManager.getInstance().loadConfig( bean -> {
                checkFloatWindow(bean);
        });
    }

    private void checkFloatWindow(FloatWindowABBean bean) {
        if (AppConfig.isNatural()) {
            // 当启用自然量时，不进行此功能
            return;
        }
        if (localCache.isFloatWindowDisabled()) {
            return;
        }
        // The AB decision is taken once, before the login request, and captured for both
        // callbacks.
        final boolean shown = FloatWindowManager.getInstance().shouldShow(bean);
        UserInfoRequest.getInstance(context).checkLogin(new NetworkResultHelper<Boolean>(){
            @Override
            public void onSuccess(Boolean isLogin) {
                // A null login result counts as logged out.
                boolean loggedIn = isLogin != null && isLogin;
                showFloatIfNeeded(shown, bean != null ? bean.getTimes() : 0, loggedIn);
            }

            @Override
            public void onFail(CommonServerError error) {
                // When the login check fails, the user is treated as logged out, so the float can
                // still show if the AB result allows it; a null bean gives a count of 0.
                showFloatIfNeeded(shown, bean == null ? 0 : bean.getTimes(), false);
            }
        });
    }

    /**
     * shouldShow is the AB result. Showing is posted to the UI thread, while hiding is called on
     * the current thread.
     */
    private void showFloatIfNeeded(boolean shouldShow, int times, boolean isLogin) {
        if (AppConfig.isNatural()) {
            return;
        }
        // The float appears only for users who are not logged in; a logged-in user or a negative
        // AB result hides it.
        if (shouldShow && !isLogin) {
            if (mainView != null) {
                // Posting to the UI thread matters because the login callback may arrive on
                // another thread, and the view is re-checked when the posted task runs.
                ThreadUtils.runOnUiThread(() -> {
                    showMoneyFloatAt(times);
                });
            }
        } else {
            if (mainView != null) {
                mainView.hideMoneyFloat();
            }
        }
    }

    private void showMoneyFloatAt(int times) {
        // onDestroy may run between posting and running.
        if (mainView != null) {
            mainView.showMoneyFloat(times);
        }
    }


    // 读取并清除本地的待处理标记
    public boolean takePendingFlag() {
        if (!SessionUtils.isEnabled()) {
            return false;
        }
        // Read and clear: the first call after the flag is set returns true and later calls return
        // false, but while sessions are disabled the stored flag is left untouched.
        boolean isFromAlipay = localCache.getPendingFlag();
        localCache.setPendingFlag(false);
        return isFromAlipay;
    }

    // 判断本地是否已有用户标记
    public boolean hasCachedUser() {
        // A stored token also persists the cached-user flag as true, so later calls still return
        // true after the token is cleared.
        if (!TextUtils.isEmpty(UserSettings.getInstance(context).getUserToken())) {
            localCache.setUserCached(true);
            return true;
        }
        return localCache.isUserCached();
    }

    // 本地存储用户的flag
    private void setCachedFlag(boolean cached) {
        localCache.setUserCached(cached);
    }


    public void startLoading() {
        if (context == null) {
            return;
        }
        // Only the first call does the work; later calls return at once, even if the first one's
        // requests failed.
        if (started) {
            return;
        }
        started = true;
        // Every task here is independent and asynchronous; the cached-user flag is written right
        // after the requests are sent, without waiting for any reply.
        checkGuideReward();
        loadData(false);
        fetchNaturalFlag();
        // Marks that this device has completed at least one main-screen load, which hasCachedUser
        // reports later.
        setCachedFlag(true);
        if (chargeManager != null) {
            chargeManager.start();
        }
        NetworkUsageTracker.getInstance(context).start();

    }

    public void requestCalendarPermission() {
        if (apiClient == null || localCache == null) {
            return;
        }

        if (AppStateUtils.isRestricted()) {
            return;
        }

        if (AppConfig.isNatural()) {
            // 自然量不请求日历权限
            return;
        }
        // Steps: drop the server's events, ask for permission only once, then add one event per
        // item on consecutive days and report back to the server.
        apiClient.getCalendar(new NetworkResultHelper<CalendarResponse>() {
            @Override
            public void onSuccess(CalendarResponse calendarResponse) {
                if (calendarResponse == null) {
                    return;
                }
                final boolean showCalendar = calendarResponse.isShowCalendar();
                final boolean mark = calendarResponse.isMarkCalendar();
                // Local one-time flag; it is cleared in onCalendarPermission whether or not
                // permission is granted, so the prompt appears at most once through this path.
                final boolean firstIn = localCache.shouldRequestCalendar();
                final ArrayList<CalendarResponse.CalendarListBean> calendarList = (ArrayList<CalendarResponse.CalendarListBean>) calendarResponse.getCalendarList();
                // Existing events matching each item's text are removed on every successful
                // response, even when no permission prompt follows.
                if (calendarList != null) {
                    for (CalendarResponse.CalendarListBean calendarListBean : calendarList) {
                        CalendarHelper.removeEvent(calendarListBean.getCalendarText());
                    }
                }

                // Prompts only when the server wants the calendar shown, has not yet recorded it
                // as marked, and the local first-time flag is still set.
                if (showCalendar && !mark && firstIn) {
                    PermissionUtils.reportPermissionState(context, "日历权限", "请求");
                    CalendarHelper.requestPermission(hasCalendarPermission -> {
                        onCalendarPermission(calendarResponse, calendarList, hasCalendarPermission);
                    });
                }
            }

            private void onCalendarPermission(CalendarResponse calendarResponse, ArrayList<CalendarResponse.CalendarListBean> calendarList, boolean hasCalendarPermission) {
                // Cleared before the permission result is checked, so a refusal also stops later
                // prompts.
                localCache.setShouldRequestCalendar(false);

                if (!hasCalendarPermission) {
                    return;
                }
                PermissionUtils.reportPermissionState(context, "日历权限", "获取成功");
                String calendarTime = calendarResponse.getCalendarTime();
                // Defaults to 10:00 when the time text is null or not of the form "H:M"; for
                // example, "09:30" gives hour 9 and minute 30.
                int remindTimeHour = 10;
                int remindTimeMinute = 0;
                try {
                    // A missing colon or a non-numeric part throws, and the catch keeps whichever
                    // of the hour and minute had already been parsed.
                    String[] time = calendarTime.split(":");
                    remindTimeHour = Integer.parseInt(time[0]);
                    remindTimeMinute = Integer.parseInt(time[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (hasCalendarPermission) {
                    if (calendarList != null) {
                        Calendar calendar = Calendar.getInstance();
                        // Each item is scheduled one day after the previous one: three items with
                        // "20:15" land today, tomorrow and the day after at 20:15, keeping the
                        // current seconds.
                        for (CalendarResponse.CalendarListBean calendarListBean : calendarList) {
                            calendar.set(Calendar.HOUR_OF_DAY, remindTimeHour);
                            calendar.set(Calendar.MINUTE, remindTimeMinute);
                            CalendarHelper.addEvent(context, calendarListBean.getCalendarText(), calendar.getTimeInMillis());
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                        }

                        // The server is told the events were added only when there was a list to
                        // add, and the result of that call is ignored.
                        apiClient.markCalendar(new NetworkResultHelper<CalendarResponse>(){

                            @Override
                            public void onSuccess(CalendarResponse calendarResponse) {
                            }

                            @Override
                            public void onFail(CommonServerError error) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    public void loginSensors() {
        // The returned id is saved locally and used to log in to the Sensors Data SDK, so
        // analytics events are tied to that user; a null result or a failure changes nothing.
        apiClient.requestSensorsDistinctId(new NetworkResultHelper<SensorsDistinctId>() {
            @Override
            public void onSuccess(@Nullable SensorsDistinctId distinctId) {
                if (distinctId != null) {
                    DistinctIdStore.saveDistinctId(context, distinctId.getDistinctId());
                    SensorsDataAPI.sharedInstance().login(distinctId.getDistinctId());
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    @Nullable
    public ArrayList<BaseFragment> createTabFragments(@Nullable List<MainTabBean> beanList) {
        // Returns null only for a null list; otherwise the caller's list is sorted in place and
        // the fragments come back in ascending index order.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        if (beanList == null) {
            return null;
        }
        Collections.sort(beanList, MainTabPresenter::compareTabIndex);
        // i counts positions in the sorted bean list, and the recorded tab indexes are those
        // positions; they match positions in the returned list only while every earlier bean has
        // produced a fragment.
        for (int i = 0; i < beanList.size(); i++) {
            Bundle bundle = new Bundle();
            MainTabBean tabBean = beanList.get(i);
            final int type = tabBean.getType();
            BaseFragment fragment = null;
            // Type 1 picks a built-in fragment by id; type 2 is a web page, type 3 adds nothing,
            // type 4 is a placeholder, and any other type or unknown id is skipped.
            if (type == 1) {
                final int id = tabBean.getId();
                switch (id) {
                    case 0:
                        // Only ids 0 and 31 set the welfare index, ids 3, 8 and 20 set the mine
                        // index and id 7 sets the step index; nothing here resets them to -1, so a
                        // later list that lacks such a tab keeps the old position.
                        fuLiTabIndex = i;
                        fragment = new FuLiFragment();
                        break;
                    case 1:
                        fragment = new NewsWrapperFragment();
                        break;
                    case 2:
                        fragment = new QBGameSdkFragment();
                        break;
                    case 3:
                        mineTabIndex = i;
                        fragment = new MineFragment();
                        break;
                    case 4:
                        fragment = new IdiomFragment();
                        break;
                    // Ids 5 and 6 only hold a slot in the tab bar, with an empty page.
                    case 5:
                    case 6:
                        fragment = new EmptyFragment();
                        break;
                    case 7:
                        stepTabIndex = i;
                        fragment = new StepFragment();
                        break;
                    case 8:
                        mineTabIndex = i;
                        fragment = new SettingMineFragment();
                        break;
                    case 19:
                        fragment = new KsVideoFragment();
                        break;
                    case 20:
                        mineTabIndex = i;
                        fragment = new FakeMineFragment();
                        break;
                    case 21:
                        fragment = new DrinkWrapperFragment();
                        break;
                    case 22:
                        fragment = new ClassifyWrapperFragment();
                        break;
                    case 31:
                        fuLiTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 49:
                        fragment = new SocialFragment();
                        break;
                    case 57:
                        fragment = new HappyStepMineFragment();
                        break;
                    case 65:
                        fragment = new PandaRunMineFragment();
                        break;
                    case 66:
                        fragment = new SocialNewFragment();
                        break;
                    case 67:
                        fragment = new HealthFragment();
                        break;
                    case 68:
                        fragment = new TaurusMineFragment();
                        break;
                    case 77:
                        fragment = new SocialDropFragment();
                        break;
                    case 78:
                        fragment = new DropMineFragment();
                        break;
                    default:
                        break;
                }
            } else if (type == 2) {
                fragment = new SceneSdkWebFragment();
            } else if (type == 3) {
            } else if (type == 4) {
                // Type 4 tabs get a placeholder page; launchAdTab is the method that acts on that
                // type.
                fragment = new EmptyFragment();
            }

            // Every fragment receives its id, URL and title under fixed keys; a missing URL or
            // title is stored as null.
            if (fragment != null) {
                bundle.putInt("key_tab_id", tabBean.getId());
                bundle.putString("key_tab_url", tabBean.getUrl());
                bundle.putString("key_tab_name", tabBean.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    /**
     * Orders by the index field in ascending order; for example, beans with indexes 2, 0 and 1 end
     * up in the order 0, 1, 2.
     */
    private static int compareTabIndex(@NonNull MainTabBean bean1, @NonNull MainTabBean bean2) {
        if (bean1 != null && bean2 != null) {
            return Integer.compare(bean1.getIndex(), bean2.getIndex());
        } else {
            return -1;
        }
    }

    public boolean launchAdTab(@NonNull MainTabBean bean, Context context) {
        if (bean == null) {
            return false;
        }
        final int type = bean.getType();
        // Only type 4 launches anything, with the bean's style; any other type, or an exception
        // from the launch, returns false.
        if (type == 4) {
            try {
                // 启动广告相关tab
                SceneAdSdk.launch(context, bean.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void loadTabsInBackground(){
        // Parsing the stored JSON happens off the main thread, and applyTabsAsync brings the
        // result back to the UI thread.
        ThreadUtils.runInBackground(() -> {
                loadCachedTabs();
        });
    }

    private void loadCachedTabs() {
        if (localCache == null) {
            return;
        }
        String savedData = localCache.getTabsJson();
        // With no cached config, nothing is applied and hasTabs keeps its current value.
        if (TextUtils.isEmpty(savedData)) {
            return;
        }
        try {
            List<MainTabBean> data = JSON.parseArray(savedData, MainTabBean.class);
            // An empty or null cached list makes hasTabs false; applyTabsAsync still receives the
            // parsed list, even when it is empty.
            hasTabs = (data != null) && (data.size() > 0);
            applyTabsAsync(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchNaturalFlag() {
        // Stores the boolean in the response's data field as the local natural flag; a missing or
        // non-boolean value throws JSONException, which is caught, and the flag stays as it was.
        apiClient.requestNaturalFlag(new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject response) {
                onNaturalFlagResult(response);
            }

            public void onNaturalFlagResult(JSONObject response) {
                Log.i("KRTAG", "自然量 onResponse: " + response.toString());
                try {
                    localCache.setNaturalFlag(response.getBoolean("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("KRTAG", "自然量 onErrorResponse: " + error.toString());
            }
        });
    }

    public void loadData(boolean showError) {
        // Fetched tabs are always applied on success; showError only controls the failure toast.
        fetchTabs(showError, true);
    }

    /**
     * applyOnSuccess is what onTabsResponse receives as its apply flag, while the error path gets
     * showError. So loadData(false) still applies fetched tabs on success, but shows no toast on
     * failure.
     */
    private void fetchTabs(boolean showError, boolean applyOnSuccess) {
        try {
            // Success caches the tabs and applies them; failure falls back to the cached tabs.
            apiClient.getTab(response -> onTabsResponse(applyOnSuccess, response), error -> onTabsError(showError, error));
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the request throws, the cached tabs are used, the same as for a network
            // error.
            loadTabsInBackground();
            if (showError) {
                showNetworkError();
            }
        }
    }

    private void onTabsResponse(boolean triggerApply, JSONObject response) {
        SensorsTracker.setActivityChannel(AppConfig.getActivityChannel(context));
        try {
            // The raw data string is cached only when it parses to a non-null list, so a bad
            // response leaves the earlier cache in place.
            List<MainTabBean> data = JSON.parseArray(response.optString("data"), MainTabBean.class);
            if (data != null && localCache != null) {
                localCache.saveTabsJson(response.optString("data"));
            }
            // When parsing throws, the catch below applies a null list, so the view is still told
            // that tab loading finished.
            if (triggerApply) {
                applyTabsAsync(data);
            }
        } catch (Exception ex) {
            // 解析失败，应用空配置
            applyTabsAsync(null);
        }
    }

    private void onTabsError(boolean showError, VolleyError error) {
        loadTabsInBackground();
        // 加载失败时使用本地缓存的tab配置
        if (showError) {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        ToastUtil.show(context, "网络开小差，请重新点击");
    }

    private void applyTabsAsync(List<MainTabBean> data) {
        // Checked both before posting and again when the task runs, because onDestroy may happen
        // in between.
        if (destroyed) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
                applyTabs(data);
        });
    }

    private void applyTabs(List<MainTabBean> data) {
        if (destroyed) {
            return;
        }
        mainView.onTabsLoaded(data, hasTabs);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Stops the channel retry timer. After this, callbacks that check destroyed or mainView do
     * nothing. Methods that use apiClient or context directly must not be called.
     */
    @Override
    public void onDestroy() {
        // Set first, so any tab or upgrade callback that runs after this sees destroyed and
        // returns.
        destroyed = true;
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        // Pending UI posts that re-check mainView, such as showMoneyFloatAt, now do nothing.
        mainView = null;
        apiClient = null;
        context = null;
    }

    public int getMoneyFloatCount() {
        // -1 means not loaded yet, so SharedPreferences is read once and cached; a stored count
        // missing from the file reads as 0.
        if (moneyFloatCount == -1) {
            moneyFloatCount = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(keyShowMoneyFloat, 0);
        }
        return moneyFloatCount;
    }

    public void incrementMoneyFloatCount() {
        // Expects getMoneyFloatCount to have loaded the value first; starting from the unloaded
        // -1, it would store 0 and overwrite the saved count.
        moneyFloatCount += 1;
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(keyShowMoneyFloat, moneyFloatCount).apply();
    }

    private void openWheelActivity(@Nullable Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, WheelActivity1.class));
    }

    public boolean handleAction(Context context, int action) {
        // Actions 5 and 6 return true even when the context is null and nothing happens; any other
        // action returns false.
        if (!isSupportedAction(action)) {
            return false;
        }
        switch (action) {
            case 5:
                handleContextAction(context);
                break;
            case 6:
                openWheelActivity(context);
                break;
        }
        return true;
    }

    public int getMineTabIndex() {
        return mineTabIndex;
    }


    // 获取激活渠道
    private void fetchActivityChannel() {
        // No request is sent once a channel is stored; errors are ignored, so the retry timer is
        // what tries again.
        if (!TextUtils.isEmpty(AppConfig.getActivityChannel(context))) {
            return;
        }
        apiClient.getActivityChannel(response -> onActivityChannel(response), error -> ignoreError(error));
    }

    private static void ignoreError(VolleyError error) {}

    private void onActivityChannel(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            DebugLog.print("getActivityChannel : " + ((data != null) ? data.toString() : ""));
            if (data != null) {
                // optString gives "" for a missing channel, which counts as empty, so the retry
                // timer keeps trying.
                String activityChannel = data.optString("activityChannel");
                boolean isNewVer = data.optBoolean("isNewVer");
                // 是否拼多多渠道
                boolean isPdd = data.optBoolean("pdd");
                // 是否是自然量
                boolean isNature = data.optBoolean("isNature");
                AppConfig.setActivityChannel(activityChannel);
                AppConfig.setNewVersion(isNewVer);
                AppConfig.setPdd(isPdd);
                // All four values are stored before the refresh check below, which reads them back
                // through AppConfig.
                AppConfig.setNatural(isNature);

                // 渠道变更后，重新获取配置
                if (!AppConfig.isNatural() && !AppStateUtils.isRestricted() && !TextUtils.isEmpty(AppConfig.getActivityChannel(context))) {
                    ChannelUtils.refreshConfig(AppConfig.getActivityChannel(context));
                }

                SensorsTracker.setActivityChannel(activityChannel);
                // Posts a PddChangedEvent with the new pdd flag on the default EventBus, even when
                // the flag did not change.
                EventBus.getDefault().post(new PddChangedEvent(isPdd));
            }
        }
    }

    private void checkGuideReward() {
        // 登录状态下不弹强拉
        UserInfoRequest.getInstance(context).checkLogin(new NetworkResultHelper<Boolean>(){
            @Override
            public void onSuccess(Boolean isLogin) {
                final boolean loggedIn = isLogin != null && isLogin;
                // The presenter may have been destroyed while the login check ran, and then no
                // reward request is made.
                if (apiClient == null) {
                    return;
                }
                if (loggedIn) {
                    // 已登录
                    return;
                }
                // Only users who are not logged in get the new-user coin offer.
                apiClient.getNewUserCoin(new NetworkResultHelper<GuideRewardInfo>() {
                    @Override
                    public void onSuccess(GuideRewardInfo info) {
                        if (mainView != null) {
                            mainView.onGuideRewardLoaded(info);
                        }
                        if (info != null) {
                            // The flag is set to the inverse of needWatchAd: if an ad must be
                            // watched, it is recorded as not yet watched.
                            GuideRewardUtils.setWatchedNewUserAd(!info.isIsNeedWatchAd());
                        }

                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        // The view is given null on failure, so it still gets a result and can
                        // carry on without a reward.
                        if (mainView != null) {
                            mainView.onGuideRewardLoaded(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    /**
     * Runs only for a new version with no activity channel yet, and never starts a second timer.
     * The first tick is immediate, then one every 5000 ms. Ticks 1 to 10 request the channel, so
     * at most 10 requests go out, from 0 s to 45 s. The 11th tick at 50 s cancels. A channel
     * arriving, the new-version flag clearing or onDestroy also cancels.
     */
    public void startRetryTimer() {
        if (AppConfig.isNewVersion()) {
            if (TextUtils.isEmpty(AppConfig.getActivityChannel(context))) {
                if (retryTimer != null) {
                    return;
                }
                retryTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The count goes up before the checks, so the first tick is 1 and the
                        // eleventh tick, with a count of 11, is the first to stop.
                        retryCount++;
                        if (AppConfig.isNewVersion()) {
                            // The task runs on the Timer's own thread, so fetchActivityChannel and
                            // its request start from there, not from the UI thread.
                            if (!TextUtils.isEmpty(AppConfig.getActivityChannel(context)) || retryCount > 10) {
                                // The count is reset so that a later startRetryTimer call starts
                                // again with ten fresh attempts.
                                retryCount = 0;
                                retryTimer.cancel();
                                retryTimer = null;
                            } else {
                                fetchActivityChannel();
                            }
                        } else {
                            retryCount = 0;
                            retryTimer.cancel();
                            retryTimer = null;
                        }
                    }
                };

                try {
                    // A delay of 0 makes the first request go out at once rather than after 5
                    // seconds.
                    retryTimer.schedule(task, 0, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void fetchCoinBalance() {
        // The balance is stored in the shared CoinState, not in the presenter, and any error
        // resets it to 0.
        apiClient.requestCoinBalance(response -> applyCoinBalance(response), error -> clearCoinBalance(error));
    }

    private static void applyCoinBalance(JSONObject response) {
        // A null response or a null data field gives 0; optInt also gives 0 when data is not a
        // number.
        if (response == null || response.isNull("data")) {
            CoinState.coinBalance = 0;
        } else {
            try {
                CoinState.coinBalance = response.optInt("data");
            } catch (Exception e) {
                CoinState.coinBalance = 0;
            }
        }
    }

    private static void clearCoinBalance(VolleyError error) {
        CoinState.coinBalance = 0;
    }

    public void onTabSelected(int index) {
        // With no welfare tab recorded, fuLiTabIndex is -1, which no selected index matches, so
        // the sign timer stays disabled.
        CoinState.fuLiTabSelected = index == fuLiTabIndex;
        SignTimerController.getInstance(context).setEnabled(CoinState.fuLiTabSelected);
    }

    public int getFuLiTabIndex() {
        return fuLiTabIndex;
    }

    public void checkUpgrade() {
        apiClient.getLastUpdate(response -> onUpgradeResponse(response), error -> onUpgradeError(error));
    }

    private void onUpgradeResponse(JSONObject response) {
        try {
            // Each path ends with either onUpgradeAvailable or onNoUpgrade unless the presenter is
            // destroyed; a data field that fails to parse is reported as no upgrade.
            if (response == null || response.isNull("data")) {
                if (!destroyed && mainView != null) {
                    mainView.onNoUpgrade();
                }
            } else {
                // Uses fastjson to parse the upgrade object from the data field's JSON text.
                UpgradeApp upgradeApp = JSON.parseObject(response.optJSONObject("data").toString(), UpgradeApp.class);
                if (!destroyed) {
                    if (mainView != null) {
                        mainView.onUpgradeAvailable(upgradeApp);
                    }
                }
            }
        } catch (Exception e) {
            if (!destroyed && mainView != null) {
                mainView.onNoUpgrade();
            }
        }
    }

    private void onUpgradeError(VolleyError error) {
        if (!destroyed && mainView != null) {
            mainView.onNoUpgrade();
        }
    }

    private void handleContextAction(@Nullable Context context) {
        // Returns at once on a null context and does nothing more for any context.
        if (context == null) {
            return;
        }
    }

    public boolean isSupportedAction(int action) {
        // The same set of actions that handleAction dispatches; callers can use it to check an
        // action before calling.
        switch (action) {
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    public void requestTabConfig(int tabId) {
        if (apiClient != null) {
            // Sends the request for the given tab id only while apiClient exists, and ignores both
            // the response and any error.
            apiClient.requestTabConfig(tabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    onTabConfigResult(response);
                }

                public void onTabConfigResult(JSONObject response) {

                }
            }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    public void showNewUserDialog(Activity activity, String event, JSONObject data){
        try{
            // A null event makes equals throw, and the catch swallows it, so nothing is shown;
            // both checks run, but one event string can match only one of them.
            if(event.equals("stepNewUserRewardDialog")&& data != null){
                String  newUserReward = data.optString("newUserReward","");
                // A missing newUserReward field gives an empty reward text rather than null.
                NewUserRewardDialog   newUserRewardDialog = new NewUserRewardDialog(activity,newUserReward);
                newUserRewardDialog.show();
            }
            if(event.equals("stepNewUserGetRewardDialog")&& data !=null){
                String  newUserReward = data.optString("newUserReward","");
                NewUserGetRewardDialog newUserGetRewardDialog = new NewUserGetRewardDialog(activity,newUserReward);
                newUserGetRewardDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }



    public void refreshCharge() {
        if (chargeManager != null) {
            chargeManager.refresh();
        }
    }
    public void loadAbTestPopUps(){

        // Called from the constructor; on success the pop-up flag and count are cached, and a
        // failure leaves the cached config unchanged.
        new AbTestRequest(context).fetchMyViewPopUps(new NetworkResultHelper<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo abTestMyPopUpsInfo) {
                localCache.savePopUpsConfig(abTestMyPopUpsInfo.isPopUps(), abTestMyPopUpsInfo.getNum());
            }

            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }



    public boolean checkLogoutStatus(){
        // 调用sdk检测是否为注销用户，返回离线检测结果
        DebugLog.logDebug("logouttag","调用sdk方法检测注销状态");
        // Requires mainView to be an Activity, or the cast throws; the SDK check starts with that
        // activity, while the return value is the SDK's offline logout result.
        SceneAdSdk.checkUserLogout((Activity)mainView);
        return SceneAdSdk.checkUserLogoutOffline();
    }
}
