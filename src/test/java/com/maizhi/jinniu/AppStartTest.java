/*
 * Tests the app-wide start-up wiring through JVM-wide state: the Application instance, the
 * analytics singleton, ARouter, EventBus sticky events and static flags in StepGiftApplication and
 * CoinState. These singletons outlive a single test, so a test that adds sticky events removes
 * them before it ends. Every test gets the Backend rule and its local server.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.application.MainAppInitApplication;
import com.quavafen.stepaward.application.StepGiftApplication;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.module.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.SensorsTracker;
import unnamed.UserInfoStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsThroughItsOwnInit() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StepGiftApplication);
        // The assertion rejects the SDK's empty implementation, so it passes only when the
        // application's start left a working analytics instance.
        assertFalse(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);

        // Robolectric records the start instead of launching it, so the next started intent names
        // the route's target activity.
        ARouter.getInstance().build("/main/MainPage").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggedInStartPostsStickyLoginEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // Precondition: no login event may be left over from another test, or the assertNotNull
        // below would prove nothing.
        assertTrue(EventBus.getDefault().getStickyEvent(LoginEvent.class) == null);
        UserInfoStore.saveAccessToken(app, "token-1");
        // init() is called on a fresh MainAppInitApplication because the Application's own start
        // ran before the token was saved.
        new MainAppInitApplication(app).init();
        assertNotNull(EventBus.getDefault().getStickyEvent(LoginEvent.class));
        // Sticky events stay on the default EventBus for the whole JVM, so they are removed to
        // keep later tests from seeing this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Rule
    public Backend backend = new Backend();

    @Test
    public void serverSuperPropertiesAreRegisteredOnceDataMayBeCollected() {
        // "2nd" starts with a digit. The test expects such a key to be left out while the valid
        // key is registered.
        backend.server.superProperties.addProperty("user_level", "gold");
        backend.server.superProperties.addProperty("2nd", "bad key");
        // The privacy flag is set first, since registration is expected only once data may be
        // collected.
        storage.AppState.setPrivacyShown(true);
        SensorsTracker.loginUser(RuntimeEnvironment.getApplication());
        // Registration follows an asynchronous server answer, so the looper runs until the valid
        // key appears, with a 10 s limit.
        Backend.await(() -> SensorsDataAPI.sharedInstance().getSuperProperties().has("user_level"));
        assertFalse(SensorsDataAPI.sharedInstance().getSuperProperties().has("2nd"));
    }

    @Test
    public void leavingAndComingBackIsTracked() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(StepGiftApplication.isBackgrounded());
        // Pausing and stopping the only started activity sends the app to the background, which
        // isBackgrounded() must report.
        main.pause().stop();
        assertTrue(StepGiftApplication.isBackgrounded());
        // The flag is reset before coming back, so the assertion below can pass only if the return
        // itself set it.
        CoinState.backToMain = false;
        main.restart().start().resume();
        assertFalse(StepGiftApplication.isBackgrounded());
        assertTrue(CoinState.backToMain);
        assertTrue(CoinState.hasReturned);
        // The activity is destroyed at the end so its callbacks do not outlive the test.
        main.pause().stop().destroy();
    }
}
