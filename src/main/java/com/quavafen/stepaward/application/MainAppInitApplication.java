/*
 * Runs main-process start-up: the parent's router and helper setup first, then config loading, the
 * ad SDK Android-ID switch, analytics, and an account setup branch chosen by whether a stored user
 * token exists.
 */
package com.quavafen.stepaward.application;

import android.app.Application;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountInitializer;
import unnamed.ChannelChecker;
import unnamed.ConfigLoader;
import unnamed.LoginStateSync;
import unnamed.SensorsTracker;
import unnamed.UserSettings;

public class MainAppInitApplication extends RouterInitApplication {

    public MainAppInitApplication(Application application) {
        super(application);
    }

    @Override
    public void init() {
        super.init();

        ConfigLoader.load(application);

        boolean noToken = TextUtils.isEmpty(UserSettings.getInstance(application).getUserToken());

        boolean privacyAccepted = UserSettings.getInstance(application).isPrivacyAccepted();
        // Android ID is disabled only when privacy is not yet accepted and the channel check
        // matches; once privacy is accepted the argument is false whatever the channel.
        SceneAdSdk.disableAndroidId(application, !privacyAccepted && ChannelChecker.isChannelMatch(application));

        //初始化
        SensorsTracker.init(application, false);
        if (!noToken) {

            AccountInitializer.initWithLogin(application);
            LoginStateSync.sync(application);
            // A sticky post keeps the LoginEvent, so subscribers that register later still receive
            // it.
            EventBus.getDefault().postSticky(new LoginEvent(false));
        } else {
            AccountInitializer.initWithoutLogin(application);
        }
    }
}
