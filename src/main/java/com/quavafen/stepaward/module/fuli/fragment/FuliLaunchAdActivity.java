/*
 * Loads and shows one ad for adId, then reports the outcome to a web page as an "AppReturnEcpm"
 * JSON message built with Gson. All listener callbacks share one EcpmBean and one SignBean.
 * onVideoFinish fills in the eCPM and source, and onAdClosed calls reportEcpm, which fetches the
 * server time, encrypts the serialized SignBean into EcpmBean.signE and posts the result. A load
 * failure posts code 2, a show failure posts code 3, a failed time request posts code 1 and
 * success posts code 0. The activity finishes after a delay on failure or click, or right away
 * once the report is started.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.utils.CipherUtils;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import unnamed.ThreadUtils;

import unnamed.NetworkRequestManager;

import ui.WindowHelper;

/**
 * 加载广告并向网页回传ecpm
 **/
@Route(path = "/fuli/FuliLaunchAdActivity")
public class FuliLaunchAdActivity extends AppCompatActivity {
    /**
     * The activity waits this many milliseconds before finishing after a load or show failure.
     * CLICK_DELAY_MS is the wait after a click.
     */
    private static final int FAIL_DELAY_MS = 1500;
    private static final int CLICK_DELAY_MS = 1000;
    @Autowired(name = "adTips")
    public String adTips;

    @Autowired(name = "adId")
    public String adId;

    private FrameLayout adContainer;
    private TextView tipsView;

    private AdWorker adWorker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before bindViews, because tipsView shows adTips, and before loadAd, which
        // needs adId.
        ARouter.getInstance().inject(this);
        WindowHelper.setStatusBar(this, 0);
        setContentView(R.layout.activity_fuli_launch_ad);
        bindViews();
        loadAd();
    }

    private void bindViews() {
        adContainer = findViewById(R.id.fl_ad_container);
        tipsView = findViewById(R.id.tv_ad_tips);
        tipsView.setText(adTips);
    }

    private void loadAd() {
        // The listener is created only together with adWorker, so it keeps the beans from the call
        // that created it.
        final EcpmBean ecpmBean = new EcpmBean();
        final SignBean signBean = new SignBean();
        signBean.setAdId(adId);

        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adWorker = new AdWorker(this, new SceneAdRequest(adId), params,
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it loads. There is no separate show step.
                        if (adWorker != null) {
                            adWorker.show(FuliLaunchAdActivity.this);
                        }
                    }

                    // The failure message is posted at once, while finish waits 1500 ms.
                    @Override
                    public void onAdFailed(String errorMsg) {
                        //加载失败回调
                        ThreadUtils.runInUIThreadDelayed(() -> finish(), FAIL_DELAY_MS);

                        //失败上报
                        ecpmBean.setCode(2);
                        ecpmBean.setError_message(errorMsg);
                        SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",
                            new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
                    }

                    @Override
                    public void onAdClicked() {
                        //广告被点击
                        ThreadUtils.runInUIThreadDelayed(() -> finish(), CLICK_DELAY_MS);
                    }

                    @Override
                    public void onAdShowFailed() {
                        //广告展示失败
                        ThreadUtils.runInUIThreadDelayed(() -> finish(), FAIL_DELAY_MS);

                        //失败上报
                        ecpmBean.setCode(3);
                        // Code 3 marks a show failure, as opposed to code 2 for a load failure.
                        ecpmBean.setError_message("广告播放失败");
                        SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",
                            new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));

                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM", "onAdClosed ");
                        // Closing is the only path that calls reportEcpm, so the success or code-1
                        // message depends on the ad being closed.
                        reportEcpm(ecpmBean, signBean);
                    }

                    @Override
                    public void onVideoFinish() {
                        // The eCPM is reported once, when the ad closes.
                        if (adWorker == null || adWorker.getAdInfo() == null) {
                            return;
                        }
                        LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM", "onVideoFinish ecpm=" + adWorker.getAdInfo().getEcpm());
                        // In a debug build, a stored "input_ecpm" other than the -1.0 default
                        // replaces the ad's eCPM. In that case the success flag is left false
                        // here.
                        if (DebugConfig.isDebug() && PreferenceUtils.getFloat("input_ecpm", -1.0f) != -1.0f) {
                            float testEcpm = PreferenceUtils.getFloat("input_ecpm", -1.0f);
                            LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM", "手输ecpm=" + testEcpm);
                            ecpmBean.setEcpm(testEcpm);
                            signBean.setSourceId(adWorker.getAdInfo().getSourceId());
                            ToastUtils.showShort("使用了手输ecpm-" + testEcpm);
                        } else {
                            ecpmBean.setEcpm(adWorker.getAdInfo().getEcpm());
                            signBean.setSourceId(adWorker.getAdInfo().getSourceId());
                            signBean.setEcpmSuccess(true);
                        }
                    }

                });
        }

        adWorker.load();
    }

    private void reportEcpm(EcpmBean ecpmBean, SignBean signBean) {
        // The ad's eCPM replaces the stored one when the stored one is not larger. For example, a
        // manual value of 5.0 against an ad value of 12.0 becomes 12.0 with the success flag set,
        // while 20.0 stays 20.0. If onVideoFinish never ran, the default 0.0 gives way to any ad
        // value of 0 or more.
        if (adWorker != null && adWorker.getAdInfo() != null && ecpmBean.getEcpm() <= adWorker.getAdInfo().getEcpm()) {
            ecpmBean.setEcpm(adWorker.getAdInfo().getEcpm());
            signBean.setSourceId(adWorker.getAdInfo().getSourceId());
            signBean.setEcpmSuccess(true);
        }

        // The time request is asynchronous, and finish() below runs without waiting. Its callbacks
        // still post the message after the activity finishes.
        new NetworkRequestManager(Utils.getApp()).requestServerTime(new NetworkResultHelper<Long>() {
            @Override
            public void onSuccess(Long time) {
                onTimestamp(time);
            }

            public void onTimestamp(Long timestamp) {
                try {
                    // The timestamp and final eCPM go into signBean before it is serialized, so
                    // the encrypted text covers adId, sourceId, the success flag, the eCPM and the
                    // timestamp.
                    signBean.setTimestamp(timestamp);
                    signBean.setEcpm(ecpmBean.getEcpm());
                    ecpmBean.setSignE(CipherUtils.getInstance().encrypt(
                        new GsonBuilder().disableHtmlEscaping().create().toJson(signBean),
                        "utf-8",
                        "YOUR_SIGN_KEY", "YOUR_SIGN_IV"));
                    // If the encryption throws, signE stays unset and the message is still posted
                    // below.
                    ecpmBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
            }

            @Override
            public void onFail(CommonServerError error) {
                // Code 1 marks a failed server-time request. No signature is attached.
                ecpmBean.setCode(1);
                ecpmBean.setError_message("请求网络接口失败");
                SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
            }
        });
        finish();
    }

    @Keep
    private static class EcpmBean {
        private int code;
        private double ecpm;
        private String signE;
        private String error_message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public String getSignE() {
            return signE;
        }

        public void setSignE(String signE) {
            this.signE = signE;
        }

        public String getError_message() {
            return error_message;
        }

        public void setError_message(String error_message) {
            this.error_message = error_message;
        }
    }

    @Keep
    private static class SignBean {
        /**
         * Gson writes this field under its own name, "isEcpmSuccess". It is true only when the
         * eCPM came from the ad's own info rather than the manual debug value.
         */
        private boolean isEcpmSuccess; //ecpm查询结果标识
        private double ecpm;
        private long timestamp;
        private String adId;
        private String sourceId;

        public boolean isEcpmSuccess() {
            return isEcpmSuccess;
        }

        public void setEcpmSuccess(boolean ecpmSuccess) {
            isEcpmSuccess = ecpmSuccess;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
