/*
 * Implements the launch callbacks with the app's own clients. Privacy consent logs the user in to
 * analytics, activation and review status go through MainApiClient, and the outside-ad SDK is
 * started on request. It has to be installed through LaunchDelegate.install before the launch flow
 * calls it.
 */
package com.quavafen.stepaward.business.scene.launch;

import android.app.Application;
import android.content.Context;

import com.quavafen.launch.LaunchDelegate;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.talsalin.something.XmossSdk;

import unnamed.BaseApi;
import unnamed.MainApiClient;
import unnamed.SensorsTracker;

/**
 * The app's side of the launch flow: analytics start collecting once privacy is agreed, the
 * activation goes to the backend, and the review status comes from it.
 */
public class AppLaunchDelegate extends LaunchDelegate {

    private final Application application;

    public AppLaunchDelegate(Application application) {
        this.application = application;
    }

    @Override
    protected void privacyAgreed() {
        SensorsTracker.loginUser(application);
    }

    @Override
    public void uploadActivation(Context context, boolean isOpen, String channel, boolean isNatureChannel,
                                 NetworkResultHelper helper) {
        new MainApiClient(context).uploadActivity(channel, isOpen, response -> {
            // A missing code reads as -1, so any reply without code 0 is reported as a business
            // failure carrying the whole response text.
            if (response.optInt("code", -1) == 0) {
                // The raw helper receives the data value exactly as it sits in the JSON, which is
                // null when the key is absent.
                helper.onSuccess(response.opt("data"));
            } else {
                helper.onFail(new CommonServerError(CommonServerError.CODE_BUSINESS, response.toString()));
            }
        }, error -> helper.onFail(BaseApi.toServerError(error)));
    }

    @Override
    public void initXmoss(Application app) {
        XmossSdk.init(app);
    }

    @Override
    public void fetchAuditStatus(Context context, NetworkResultHelper helper) {
        new MainApiClient(context).requestAuditStatus(helper);
    }
}
