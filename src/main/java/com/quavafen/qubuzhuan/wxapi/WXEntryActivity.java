/*
 * Receives WeChat OpenSDK callbacks: onCreate builds an IWXAPI from the app id held in SdkParams
 * and hands it the launching intent, and the API then calls back onReq or onResp on this activity.
 * Only a response to a mini-program launch does more than log: it relaunches the app's own package
 * and closes this activity.
 */
package com.quavafen.qubuzhuan.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import unnamed.AppUtils;
import unnamed.SdkParams;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Read once when the activity object is built; StepGiftApplication sets DebugConfig to false
     * in attachBaseContext, before any activity exists.
     */
    private boolean debugEnabled = DebugConfig.isDebug();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (debugEnabled) {
            Log.i("leek", "onCreate");
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, SdkParams.wxAppId, true);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (debugEnabled) {
            Log.i("leek", "onReq : " + baseReq.getType());
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // This overrides the parent's onResp without calling super, so the parent's response
        // handling never runs here, and responses other than a mini-program launch are only
        // logged.
        if (debugEnabled) {
            Log.i("leek", "onResp : " + baseResp.getType());
        }
        // 小程序返回 app
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            if (debugEnabled) {
                Log.i("leek", "\u5c0f\u7a0b\u5e8f\u8981\u6c42\u8df3\u8f6c\u56deapp");
            }

            LaunchActivity.launchFlag = false;
            AppUtils.launchApp(getApplicationContext(), getPackageName());
            finish();
        }
    }
}
