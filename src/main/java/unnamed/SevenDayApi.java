/*
 * Client for the seven-day activity endpoints, with one instance per Context kept in a WeakHashMap
 * so that each Context has its own caches. fetchAdSpaceIds requests the ad-space id list once and
 * then serves the cached list. checkSevenDayEntrance asks whether the entrance is shown at most
 * once per calendar day after a success, keeping the answer and its time both in fields and in
 * preferences. uploadVideoTime and fetchPrdIdAndVersion pass their requests straight to
 * requestUrl. AdVideoTimeTracker uses the entrance answer before asking for the id list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetConfig;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.quavafen.stepaward.module.adrecord.consumer.bean.SevenIndexBean;
import com.quavafen.stepaward.module.adrecord.consumer.bean.VideoTimeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenDayApi extends BaseApi {
    // 以Context为key 保存所有SevenDayApi实例
    private static WeakHashMap<Context, SevenDayApi> instances = new WeakHashMap<>();

    // 缓存广告Id数组
    private ArrayList<Integer> cachedAdIds;

    // 是否缓存了入口数据
    private boolean entranceLoaded;

    // 上次查询入口请求时间
    private long lastCheckTime;

    // 缓存入口是否显示
    private boolean cachedShowEntrance;

    private SevenDayApi(Context context) {
        super(context);
        cachedAdIds = null;
        entranceLoaded = false;
        lastCheckTime = 0;
        cachedShowEntrance = false;
    }

    /**
     * Synchronized so that concurrent callers with the same Context get one instance; equal
     * Contexts share an instance and its caches.
     */
    public static synchronized SevenDayApi getInstance(Context context) {
        if (instances.get(context) != null) {
            return instances.get(context);
        }

        SevenDayApi instance = new SevenDayApi(context);
        instances.put(context, instance);
        return instance;
    }

    /**
     * 获取需要上报的广告Id数组
     */
    public void fetchAdSpaceIds(final NetworkResultHelper<List<Integer>> helper) {
        // 如果缓存过数组 取缓存数组
        if (cachedAdIds != null) {
            // A cache hit answers the helper inside this call, before it returns.
            helper.onSuccess(cachedAdIds);
            return;
        }

        // 请求一次之后缓存下来
        requestUrl(NetConfig.getBaseUrl() + "tool-activity-service/api/seven/adSpace",
                METHOD_GET, true, null, new NetworkResultHelper<String>() {
                    @Override
                    public void onSuccess(String data) {
                        parseAdSpaceIds(data);
                    }

                    /**
                     * 根据回调的json数据 拿取广告数组
                     */
                    private void parseAdSpaceIds(String data) {
                        JSONObject rspJson = null;
                        try {
                            // Any parse failure, including a missing adIdList, reports onFail with
                            // a null error instead of an empty list.
                            rspJson = new JSONObject(data);
                            List<Integer> adIds = new ArrayList<>();

                            // 拿出JSONArray 遍历 存入数组
                            JSONArray jsonAdIdList = rspJson.getJSONArray("adIdList");
                            for (int i = 0; i < jsonAdIdList.length(); i++) {
                                adIds.add(jsonAdIdList.getInt(i));
                            }
                            // The list is cached only after every element has parsed, so a partial
                            // list is never stored; an empty adIdList is cached and stops later
                            // requests.
                            cachedAdIds = (ArrayList<Integer>) adIds;
                            helper.onSuccess(adIds);
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.onFail(null);
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        helper.onFail(error);
                    }
                });
    }

    /**
     * 上传广告播放时间戳
     */
    public void uploadVideoTime(VideoTimeBean codeBean, NetworkResultHelper<Object> helper) {
        JSONObject json;
        try {
            // The bean is turned into JSON by Gson and then parsed into a JSONObject for
            // requestUrl; if that parsing throws, the helper is never called.
            json = new JSONObject(GsonUtils.toJson(codeBean));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Log.d("XYZ", "uploadVideoTime: [数据]" + json.toString());

        requestUrl(NetConfig.getBaseUrl() + "tool-activity-service/api/seven/upload",
                METHOD_POST,
                true,
                json,
                helper);
    }

    /**
     * 获取平台Id以及版本号
     */
    public void fetchPrdIdAndVersion(final NetworkResultHelper<Object> helper) {
        // The response goes unchanged to the caller's helper, and nothing is cached.
        requestUrl(NetConfig.getBaseUrl() + "tool-activity-service/api/seven/prdIdAndVersion",
                METHOD_GET, true, null,
                helper);
    }

    /**
     * 询问七日签到入口是否应该显示
     * 每天只请求一次，当天已请求过则取缓存结果，请求失败时返回false
     */
    public synchronized void checkSevenDayEntrance(final NetworkResultHelper<Boolean> helper) {
        // Stays false if anything in the date check throws, which forces a fresh request.
        boolean isRequestThisDay = false;

        try {
            // 在第一次查询后 缓存上次查询结果
            long lastRequestTime;
            boolean isShowSDE;
            // Preferences are read only the first time for each instance; later calls use the
            // fields, which handleIndex keeps equal to the stored values.
            if (entranceLoaded) {
                lastRequestTime = lastCheckTime;
                isShowSDE = cachedShowEntrance;
            } else {
                lastRequestTime = PreferenceUtils.getLong("last_time_request_seven_day_entrance");
                isShowSDE = PreferenceUtils.getBoolean("is_show_seven_day_entrance", false);
                entranceLoaded = true;
                lastCheckTime = lastRequestTime;
                cachedShowEntrance = isShowSDE;
            }
            Calendar calendarNow = Calendar.getInstance();
            Calendar lastRequestCalendar = Calendar.getInstance();
            // Both calendars are cut to midnight of their local day, so equality means the same
            // calendar day. Example: a last request at 23:50 yesterday and now at 00:10 give
            // different midnights, so a new request is made.
            lastRequestCalendar.setTimeInMillis(lastRequestTime);

            // 设置为同一天的0点
            calendarNow.set(Calendar.HOUR_OF_DAY, 0);
            calendarNow.set(Calendar.MILLISECOND, 0);
            calendarNow.set(Calendar.MINUTE, 0);
            calendarNow.set(Calendar.SECOND, 0);
            lastRequestCalendar.set(Calendar.HOUR_OF_DAY, 0);
            lastRequestCalendar.set(Calendar.MILLISECOND, 0);
            lastRequestCalendar.set(Calendar.MINUTE, 0);
            lastRequestCalendar.set(Calendar.SECOND, 0);

            // 如果上次请求的时间戳在当天的范围内
            if (calendarNow.equals(lastRequestCalendar)) {
                isRequestThisDay = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 这一天还没请求过则请求 否则返回缓存结果
        if (!isRequestThisDay) {
            requestUrl(NetConfig.getBaseUrl() + "tool-activity-service/api/seven/index",
                    METHOD_POST, true, null, new NetworkResultHelper<SevenIndexBean>() {
                        @Override
                        public void onSuccess(SevenIndexBean data) {
                            handleIndex(data);
                        }

                        /**
                         * 处理和保存回调请求
                         */
                        private void handleIndex(SevenIndexBean data) {
                            boolean isShowEntrance = data.isShowEntrance();
                            // The caller is answered before the time and answer are stored.
                            helper.onSuccess(isShowEntrance);

                            // 缓存是否显示以及请求的时间戳
                            long requestTimestamp = new Date().getTime();
                            // The stored time is when the answer arrived, and the next day check
                            // compares against it.
                            PreferenceUtils.putLong("last_time_request_seven_day_entrance", requestTimestamp);
                            PreferenceUtils.putBoolean("is_show_seven_day_entrance", isShowEntrance);
                            entranceLoaded = true;
                            lastCheckTime = requestTimestamp;
                            cachedShowEntrance = isShowEntrance;
                        }

                        @Override
                        public void onFail(CommonServerError error) {
                            // Failure answers false and stores nothing, so the next call asks the
                            // server again.
                            helper.onSuccess(false);
                        }
                    });
        } else {
            // Same-day hit: answers with the cached value and makes no request.
            helper.onSuccess(cachedShowEntrance);
        }
    }
}
