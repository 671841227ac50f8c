/*
 * Robolectric tests of the overlay-permission reward flows: the guide screen that sends the user
 * to the system overlay settings and starts the award dialog once the permission is granted, the
 * award dialog's doubling, and the event-driven path from the main screen that credits coins
 * through the backend. Every test runs against the Backend rule's server. routed and startedAction
 * both read the application's queue of started activities and consume it, so the order of those
 * calls decides which intent each later read sees. toastText is also used by QuizTest.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RequestAutoPermissionEvent;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.networkDataUsage.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.module.networkDataUsage.ui.FloatWindowPermissionAwardDialogActivity;
import com.quavafen.stepaward.module.networkDataUsage.ui.FloatWindowPermissionGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionAwardTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Routes through ARouter from the application context, then takes the intent the shadow
     * recorded, so the activity can be built with exactly the extras the route added; the result
     * is null if the navigation started nothing.
     */
    private Intent routed(String path, String key, int value) {
        ARouter.getInstance().build(path).withInt(key, value).navigation(app);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The latest toast's text (the utility library shows it in its own view). */
    static String toastText() {
        // getLatestToast gives null when no toast was shown, and the next line then fails, so
        // callers that poll check for a toast first.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Without a custom view the shadow's recorded text is used; otherwise the text sits in the
        // view's android.R.id.message child.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Drains started activities until one has the action and returns true at the first match;
     * intents before it are discarded and those after it stay queued, while false means the queue
     * was emptied.
     */
    private boolean startedAction(String action) {
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (action.equals(next.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void floatWindowGuideAwardsOnceTheOverlayIsAllowed() {
        // The overlay is denied at first, so the guide stays open and offers its settings button.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FloatWindowPermissionGuideActivity> guide = Robolectric.buildActivity(
                FloatWindowPermissionGuideActivity.class, routed("/permission/floatWindowGuide", "awardCoin", 50)).setup();
        // The label is built from the routed awardCoin extra of 50.
        assertEquals("+50现金豆", ((TextView) guide.get().findViewById(R.id.textView13)).getText().toString());
        click(guide.get().findViewById(R.id.tv_open));
        assertTrue(startedAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));

        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming is how the guide sees the return from the settings screen, now with
        // the overlay allowed.
        guide.pause().resume();
        Backend.await(() -> guide.get().isFinishing());
        // startedAction consumed the queue only up to the settings intent, so the next started
        // activity is the award dialog.
        Intent award = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatWindowPermissionAwardDialogActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(50, award.getIntExtra("coin", 0));
        // The dialog gets the 50 coins and a doubling multiple of 2, and the float window is
        // already showing.
        assertEquals(2, award.getIntExtra("multiple", 0));
        assertTrue(FloatWindowManager.instance.isShowing());
    }

    @Test
    public void awardDialogDoublesTheCoinsAfterTheVideo() {
        FloatWindowPermissionAwardDialogActivity dialog = Robolectric.buildActivity(FloatWindowPermissionAwardDialogActivity.class,
                new Intent(app, FloatWindowPermissionAwardDialogActivity.class).putExtra("coin", 50).putExtra("multiple", 2)).setup().get();
        TextView coins = dialog.findViewById(R.id.tv_coin_award_dialog_title);
        assertEquals("50", coins.getText().toString());
        // Idling runs the posted work that reveals the double button before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_double_btn).getVisibility());
        click(dialog.findViewById(R.id.tv_double_btn));
        // Each evaluation advances the main looper by 500 ms so delayed steps after the click can
        // run; the wait ends at 100, which is 50 coins times the multiple 2.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "100".equals(coins.getText().toString());
        });
        assertEquals("翻倍成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void autoPermissionAwardFollowsThePermissionScreensResult() {
        // The server session and the saved token make backend calls run as user 3, who has 0
        // coins.
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("userId", 3L);
        user.addProperty("coin", 0);
        backend.server.sessions.put("t3", user);
        unnamed.UserInfoStore.saveAccessToken(app, "t3");
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new RequestAutoPermissionEvent(25));
        // The event with 25 coins makes the main screen open the overlay settings for a result.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // A cancelled result with the overlay still denied must show the failure toast and send no
        // receiveAward request.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", toastText());
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("receiveAward")));

        EventBus.getDefault().post(new RequestAutoPermissionEvent(25));
        settings = shadowOf(main).getNextStartedActivityForResult().intent;
        // The overlay is granted before the OK result so the second attempt succeeds.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        // Other started activities are drained until the coin award dialog with 25 coins appears.
        Backend.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("CoinAwardDialogActivity")
                    && next.getIntExtra("coin", 0) == 25;
        });
        // The assertion reads the same JsonObject put into the server's sessions, so the server's
        // credit of 25 onto 0 shows here.
        assertEquals(25, user.get("coin").getAsInt());
    }
}
