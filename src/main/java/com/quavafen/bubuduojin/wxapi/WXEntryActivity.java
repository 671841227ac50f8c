/*
 * Returns the user to this app after a WeChat mini program that the app launched hands control
 * back. onCreate passes the incoming intent to an IWXAPI, which calls onReq or onResp on this
 * activity. onReq only logs, and onResp acts only on mini program launch results.
 */
package com.quavafen.bubuduojin.wxapi;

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

import unnamed.AppConstants;
import unnamed.AppUtils;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * Read once per activity instance; it gates every log call in this class.
     */
    private boolean debugEnabled = DebugConfig.isDebug();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debugEnabled) {
            Log.i("leek", "onCreate");
        }
        // The true argument turns on the SDK's signature check, and handleIntent routes the intent
        // to onReq or onResp below.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (debugEnabled) {
            Log.i("leek", "onReq : " + baseReq.getType());
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (debugEnabled) {
            Log.i("leek", "onResp : " + baseResp.getType());
        }

        // A launched mini program asks to return to the app
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {

            if (debugEnabled) {
                Log.i("leek", "小程序要求跳转回app");
            }

            // Cleared before the relaunch, so any code the relaunch starts already reads false.
            LaunchActivity.launchFlag = false;
            AppUtils.launchApp(getApplicationContext(), getPackageName());
            // Closes this callback screen so it does not stay on the back stack behind the
            // relaunched app.
            finish();
        }
    }
}
