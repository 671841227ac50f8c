/*
 * Base start-up used by every process: sets up ARouter, the SDK and common helpers, and the Logger
 * tag; non-main processes use it alone, and MainAppInitApplication runs it first through
 * super.init().
 */
package com.quavafen.stepaward.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import unnamed.CommonUtils;
import unnamed.SdkInitHelper;

public class RouterInitApplication extends BaseAppInit {

    private final boolean debugEnabled;

    public RouterInitApplication(Application application) {
        super(application);
        debugEnabled = false;
    }

    @Override
    public void init() {
        initRouter();

        SdkInitHelper.init(application);
        CommonUtils.init(application);

        Logger.init("xmaili_net");
    }

    private void initRouter() {
        ARouter.init(application);

    }
}
