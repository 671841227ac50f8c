/*
 * Handles JSON route commands from the web page, choosing an action by the "type" field and
 * returning true when the command was consumed. Some types open native dialogs through ARouter,
 * and others set readiness flags on the launch managers. Any type not matched first goes to the
 * app provider's own routing, and only then is playVideoAndGetEcpm checked. That case loads and
 * shows an ad, records its eCPM from the ad callbacks, fetches server time, signs the result, and
 * posts it back to the page as AppReturnEcpm JSON.
 */
package com.quavafen.stepaward.business.scene.launch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.utils.CipherUtils;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppProvider;
import unnamed.AppProviderManager;
import unnamed.BaseJumpProtocolHandle;
import unnamed.NetworkRequestManager;
import unnamed.OwnerJumpHandler;

public class LaunchOwnerJumpProtocolHandle extends BaseJumpProtocolHandle {


    /**
     * Returns false for unparseable data, a missing or empty type, or an unrecognised type. Parse
     * errors are only logged. For example, {"type":"NewSignInDialog"} with no param opens the
     * sign-in dialog with enter "h5".
     */
    @Override
    public boolean handle(Context context, String data) {

        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(json==null){
            return false;
        }
        String type = json.optString("type");
        if(TextUtils.isEmpty(type)){
            return false;
        }
        // The param object is optional, and the command is reported handled even when it is
        // absent.
        if ("ownerJumpProtocol".equals(type)) {
            JSONObject param = json.optJSONObject("param");
            if (null != param) {
                OwnerJumpHandler.handle(context, param);
            }
            return true;
        } else if ("signInDialog".equals(type)) {
            // Only version 2 opens the award dialog. A missing version counts as 1 and returns
            // false directly, without reaching the app provider.
            int version = json.optInt("version", 1);
            if (version == 2) {
                JSONObject param = json.optJSONObject("param");
                // A missing param passes a null config extra.
                ARouter.getInstance().build("/main/Dialog/SignAwardDialog")
                        .withString("config", param != null ? param.optString("config") : null)
                        .navigation();
                return true;
            }
            return false;
        } else if ("NewSignInDialog".equals(type)) {
            JSONObject param = json.optJSONObject("param");
            String enter = "h5";
            // has() is checked, so any explicit enter value overrides the h5 default.
            if (param != null && param.has("enter")) {
                enter = param.optString("enter");
            }
            ARouter.getInstance().build("/main/Dialog/SignInDialog")
                    .withString("enter", enter)
                    .navigation();
            return true;
        }  else if ("componentDidMount".equals(type)) {
            // Both branches return true, so the mount is consumed even when coin mode is off; only
            // the readiness updates depend on it.
            if(CoinState.enabled){
                LaunchAdManager.setSplashReady(true);
                NewUserManager.setTagReady(true);
                return true;
            }
            return true;
        } else if ("trafficComponentDidMount".equals(type)) {
            TrafficStatsManager.setEnabled(true);
            return true;
        } else if ("trafficComponentReceiveCoin".equals(type)) {
            TrafficStatsManager.notifyReceiveCoin();
            return true;
        }
        // Reached only by types not matched above. The provider therefore cannot take over the
        // built-in types, but it is asked before playVideoAndGetEcpm.
        AppProvider appProvider = AppProviderManager.getInstance().getAppProvider();
        if (null != appProvider) {
            if (appProvider.handleRoute(data)) {
                return true;
            }
        }
        if("playVideoAndGetEcpm".equals(type)){
            JSONObject param = json.optJSONObject("param");
            // Requires a param with adId and an Activity context, because the ad is shown on that
            // Activity; otherwise the method returns false.
            if (null != param && param.has("adId") && context instanceof Activity) {

                playVideoAndReportEcpm(param.optString("adId"),context);
                return true;

            }
        }
        return false;
    }

    /**
     * EcpmBean is the reply sent to the page, and SignBean is the payload encrypted into its
     * signE. The callbacks below fill both. The worker is created and loaded here, and the ad is
     * shown from onAdLoaded.
     */
    private void playVideoAndReportEcpm(String adId,Context context) {
        EcpmBean ecpmBean = new EcpmBean();
        SignBean signBean = new SignBean();
        signBean.setAdId(adId);
        AdWorker adWorker = new AdWorker(context, new SceneAdRequest(adId), new AdWorkerParams());
        adWorker.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM","onAdLoaded");
                adWorker.show((Activity)context);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                ecpmBean.setCode(2);
                ecpmBean.setError_message(errorMsg);
                SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                ecpmBean.setCode(3);
                ecpmBean.setError_message("广告播放失败");
                SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
                LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM","onVideoFinish ");
                if(adWorker!=null&&adWorker.getAdInfo()!=null){

                    LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM","onVideoFinish ecpm="+adWorker.getAdInfo().getEcpm());

                    if (DebugConfig.isDebug()){
                        float inputEcpm = PreferenceUtils.getFloat("input_ecpm", -1f);
                        if (inputEcpm != -1f) {
                            LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM","手输ecpm="+inputEcpm);
                            ecpmBean.setEcpm(inputEcpm);
                            signBean.setSourceId(adWorker.getAdInfo().getSourceId());
                            ToastUtils.showShort("使用了手输ecpm-" + inputEcpm);
                            return;
                        }
                    }

                    ecpmBean.setEcpm(adWorker.getAdInfo().getEcpm());
                    signBean.setSourceId(adWorker.getAdInfo().getSourceId());
                    signBean.setEcpmSuccess(true);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtils.logd("PLAY_VIDEO_AND_GET_ECPM","onAdClosed ");
                if(adWorker!=null&&adWorker.getAdInfo()!=null){
                    if(ecpmBean.getEcpm()<=adWorker.getAdInfo().getEcpm()){
                        ecpmBean.setEcpm(adWorker.getAdInfo().getEcpm()); //以此时获取的值为准
                        signBean.setSourceId(adWorker.getAdInfo().getSourceId());
                        signBean.setEcpmSuccess(true);
                    }

                }

                // Every close leads to a reply: success with a signature, or code 1 if the
                // server-time request fails. The server time goes into the signed payload.
                NetworkRequestManager networkRequestManager = new NetworkRequestManager(Utils.getApp());
                networkRequestManager.requestServerTime(new NetworkResultHelper<Long>() {
                    @Override
                    public void onSuccess(Long serverTime) {
                        try {
                            signBean.setTimestamp(serverTime);
                            signBean.setEcpm(ecpmBean.getEcpm());
                            // The whole SignBean is serialized with HTML escaping off and
                            // encrypted as UTF-8 with fixed key and IV strings, so its field names
                            // are part of the signed text. If encryption throws, the error is
                            // logged and the reply still goes out without signE.
                            String sign = CipherUtils.getInstance().encrypt(new GsonBuilder().disableHtmlEscaping().create().toJson(signBean),"utf-8","SIGN_KEY_PLACEHOLDER","SIGN_IV_PLACEHOLDER");
                            ecpmBean.setSignE(sign);
                            ecpmBean.setCode(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
                    }

                    @Override
                    public void onFail(CommonServerError commonServerError) {
                        ecpmBean.setCode(1);
                        ecpmBean.setError_message("请求网络接口失败");
                        SceneAdSdk.notifyWebPageMessage("AppReturnEcpm",new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
                    }

                });

            }
        });
        // The listener is attached before loading so that every load callback reaches it.
        adWorker.load();
    }

    @Keep
    private static class EcpmBean {
        /**
         * 0 广告成功展示返回ecpm
         * 1 请求ecpm网络接口失败
         * 2 广告加载失败
         * 3 广告播放失败
         */
        private int code ;
        private double ecpm ;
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

    /**
     * Serialized by Gson and then encrypted. Renaming any field, isEcpmSuccess included, changes
     * the signed content.
     */
    @Keep
    private static class SignBean{
        private String adId;
        private String sourceId;
        private double ecpm;
        private long timestamp;
        private boolean isEcpmSuccess;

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
