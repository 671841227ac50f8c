/*
 * Measures how long a tracked ad video plays and uploads its start and end timestamps. consume
 * does nothing unless isTrackingEnabled is true. It then asks SevenDayApi whether the seven-day
 * entrance is shown, and only on true does it fetch the list of ad-space ids. For a listed
 * placement, a "start playing" event stores the current time in playStartTimes. A later "issue
 * reward" event reads that time, resets it, builds a JSON of adId, startTime and endTime, signs it
 * and uploads it. Every step runs inside the callback of the one before it.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.application.StepGiftApplication;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.adrecord.IStatisticConsumer;
import com.quavafen.stepaward.module.adrecord.bean.StatisticBean;
import com.quavafen.stepaward.module.adrecord.consumer.bean.VideoTimeBean;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdVideoTimeTracker implements IStatisticConsumer {
    /**
     * Built eagerly and reached only through getInstance, since the constructor is private, so
     * every event shares one playStartTimes map.
     */
    private static AdVideoTimeTracker INSTANCE = new AdVideoTimeTracker();

    public static AdVideoTimeTracker getInstance() {
        return INSTANCE;
    }


    /**
     * Maps an ad placement id to the millisecond time its video started. An id has no entry until
     * its first start event and holds 0 after a reward report.
     */
    private HashMap<Integer, Long> playStartTimes;

    private AdVideoTimeTracker() {
        this.playStartTimes = new HashMap<>();
        // When tracking is on, product id and version are requested once at construction, and both
        // callbacks ignore the result.
        if (isTrackingEnabled()) {
            SevenDayApi.getInstance(Utils.getApp())
                    .fetchPrdIdAndVersion(new NetworkResultHelper<Object>() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onFail(CommonServerError error) {

                        }
                    });
        }
    }

    @Override
    public void consume(StatisticBean statisticBean) {
        // With tracking off, no network call is made for this event.
        if (!isTrackingEnabled()) {
            return;
        }
        // checkSevenDayEntrance answers from a once-per-day cache and answers false when its
        // request fails, so a failed check ends the chain for this event.
        SevenDayApi.getInstance(Utils.getApp())
                .checkSevenDayEntrance(new NetworkResultHelper<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleTrackingEnabled(data);
                    }

                    /**
                     * 判断是否在总开关打开的前提下打开追踪
                     */
                    private void handleTrackingEnabled(Boolean enabled) {
                        // Only a true entrance answer goes on to the ad-id lookup.
                        if (!enabled) {
                            return;
                        }
                        handleAdIds();
                    }

                    /**
                     * 判断是否为广告列表中的广告Id 最终进行上报时间
                     */
                    private void handleAdIds() {
                        // fetchAdSpaceIds serves the cached list after its first success, so
                        // usually only the first event triggers a request.
                        SevenDayApi.getInstance(Utils.getApp())
                                .fetchAdSpaceIds(new NetworkResultHelper<List<Integer>>() {
                                    @Override
                                    public void onSuccess(List<Integer> data) {
                                        List<Integer> idList = data;
                                        // 获取adId, videoState
                                        int adId;
                                        String videoState;
                                        // Both adPlacement and videoState must be present with the
                                        // right types; otherwise the event is dropped after the
                                        // stack trace.
                                        try {
                                            JSONObject params = statisticBean.getParams();
                                            adId = params.getInt("adPlacement");
                                            videoState = params.getString("videoState");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            return;
                                        }

                                        // 若广告Id不在需要追踪的列表 直接退出
                                        if (!idList.contains(adId)) {
                                            return;
                                        }

                                        // 保存广告开始时间
                                        if (videoState.equals("开始播放")) {
                                            // A second start for the same placement overwrites the
                                            // earlier time, so the duration counts from the latest
                                            // start.
                                            playStartTimes.put(adId, new Date().getTime());
                                        }

                                        // 发放奖励时上报播放时间
                                        if (videoState.equals("发放奖励")) {
                                            // 视频结束时间
                                            long endTimestamp = new Date().getTime();

                                            // 从哈希表中获取开始时间戳
                                            long startTimestamp = 0;
                                            // With no recorded start, startTimestamp stays 0. The
                                            // value is reset to 0 before the upload, so a second
                                            // reward with no new start also reports startTime 0;
                                            // for example, a reward at 5000 ms after no start
                                            // sends startTime 0 and endTime 5000.
                                            if (playStartTimes.get(adId) != null) {
                                                startTimestamp = playStartTimes.get(adId);
                                            }

                                            // 上报之前重置开始时间
                                            playStartTimes.put(adId, 0L);

                                            // 构建JSON数据
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("adId", adId);
                                                json.put("endTime", endTimestamp);
                                                json.put("startTime", startTimestamp);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                            Log.d("XYZ", "广告时间戳: " + json.toString());

                                            // 加密传输数据
                                            String encodeStr = EncodeUtils.signRequestBody(json.toString());
                                            // Only the signed string goes into the CodeBean, which
                                            // uploadVideoTime serializes as the request body.
                                            VideoTimeBean timeBean = new VideoTimeBean(new VideoTimeBean.CodeBean(encodeStr));

                                            // The outcome is only logged, and the start time is
                                            // already reset, so a failed upload is not retried
                                            // from here.
                                            SevenDayApi.getInstance(StepGiftApplication.getAppContext())
                                                    .uploadVideoTime(timeBean, new NetworkResultHelper<Object>() {
                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            // 回调成功
                                                            Log.d("XYZ", "onSuccess: 上传加密数据成功！！");
                                                        }

                                                        @Override
                                                        public void onFail(CommonServerError error) {
                                                            // 回调失败
                                                            Log.d("XYZ", "onFail: 上传加密数据失败！！");
                                                        }
                                                    });
                                        }

                                    }

                                    // If the ad-space list cannot be obtained, the event is
                                    // dropped.
                                    @Override
                                    public void onFail(CommonServerError error) {

                                    }
                                });
                    }

                    @Override
                    public void onFail(CommonServerError error) {

                    }
                });


    }

    public boolean isTrackingEnabled() {
        // Compares two fixed string literals, so the result is the same on every call; it gates
        // both the constructor request and consume.
        return "150102".equals("18108") ? true : false;
    }
}
