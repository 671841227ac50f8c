/*
 * Sends page messages through SceneAdSdk.launch and checks where each goes: sign-in dialogs, the
 * launch-ad finish, the app's route provider and the fuli ad's ecpm reply. launch returns whether
 * the message was handled, and replies to the page are read back from SceneAdSdk.getPageMessages
 * as tag and body pairs. showFuliAd is shared by both ecpm tests.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.scene.launch.LaunchAdManager;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.module.about.AboutUsActivity;
import com.quavafen.stepaward.module.dialog.sign.SignAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.fuli.fragment.FuliLaunchAdActivity;
import com.quavafen.stepaward.module.networkDataUsage.ui.FloatWindowPermissionGuideActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageMessageTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scans from the newest message back and returns the body of the first whose tag matches, e.g.
     * [[A,x],[B,y],[A,z]] with tag A gives z; null when no message has the tag.
     */
    private static String lastMessage(String tag) {
        List<String[]> messages = SceneAdSdk.getPageMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (tag.equals(messages.get(i)[0])) {
                return messages.get(i)[1];
            }
        }
        return null;
    }

    @Test
    public void signInMessagesOpenTheirDialogs() {
        assertTrue(SceneAdSdk.launch(app, "{\"type\":\"NewSignInDialog\"}"));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // NewSignInDialog opens the sign-in dialog with enter set to h5, while signInDialog with
        // version 2 opens the award dialog instead.
        assertEquals("h5", dialog.getStringExtra("enter"));

        assertTrue(SceneAdSdk.launch(app, "{\"type\":\"signInDialog\",\"version\":2}"));
        assertEquals(SignAwardDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void componentDidMountFinishesTheLaunchAdOnceAllIsReady() {
        CoinState.enabled = true;
        LaunchAdManager.setPermissionReady(true);
        SceneAdSdk.launch(app, "{\"type\":\"componentDidMount\"}");
        // With the coin state and permission ready but the step not ready, no AppTag message may
        // be sent; setting the step ready alone must then send finishLaunchAd.
        assertTrue(lastMessage("AppTag") == null);
        LaunchAdManager.setStepReady(true);
        assertEquals("finishLaunchAd", lastMessage("AppTag"));
        // The static flags are reset so later tests start from the default state.
        CoinState.enabled = false;
        LaunchAdManager.reset();
    }

    @Test
    public void unknownTypesGoToTheAppProvider() {
        assertTrue(SceneAdSdk.launch(app, "{\"type\":\"openAbout\",\"param\":{\"path\":\"/main/AboutusPage\"}}"));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A type with no handler of its own and no path is not handled.
        assertFalse(SceneAdSdk.launch(app, "{\"type\":\"nothingKnown\"}"));
    }

    @Test
    public void routeExtrasKeepTheirTypeAndAPathWithoutARouteIsNotHandled() {
        assertTrue(SceneAdSdk.launch(app, "{\"type\":\"openGuide\",\"param\":{\"path\":\"/permission/floatWindowGuide\",\"awardCoin\":30}}"));
        Intent guide = shadowOf(app).getNextStartedActivity();
        FloatWindowPermissionGuideActivity page = Robolectric.buildActivity(FloatWindowPermissionGuideActivity.class, guide).setup().get();
        // The awardCoin number 30 must reach the guide page intact and show as +30; a path with no
        // route makes launch return false.
        assertEquals("+30现金豆", ((android.widget.TextView) page.findViewById(R.id.textView13)).getText().toString());
        assertFalse(SceneAdSdk.launch(app, "{\"type\":\"openNothing\",\"param\":{\"path\":\"/no/suchPage\"}}"));
    }

    private static long ecpmReplies() {
        return SceneAdSdk.getPageMessages().stream().filter(m -> "AppReturnEcpm".equals(m[0])).count();
    }

    private JSONObject showFuliAd() throws Exception {
        // Replies are counted before and after, so messages left by earlier tests do not matter.
        long before = ecpmReplies();
        FuliLaunchAdActivity fuli = Robolectric.buildActivity(FuliLaunchAdActivity.class,
                new Intent(app, FuliLaunchAdActivity.class).putExtra("adTips", "看完领奖励").putExtra("adId", "88")).setup().get();
        assertEquals("看完领奖励", ((android.widget.TextView) fuli.findViewById(R.id.tv_ad_tips)).getText().toString());
        Backend.await(() -> ((android.view.ViewGroup) fuli.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        // Each poll advances the main looper by one play period; once a new ecpm reply appears,
        // one more period must add no second reply and leave the activity finishing.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWorker.PLAY_MILLIS));
            return ecpmReplies() > before;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWorker.PLAY_MILLIS));
        assertEquals(before + 1, ecpmReplies());
        assertTrue(fuli.isFinishing());
        // The newest ecpm reply is parsed as JSON for the callers' code checks.
        return new JSONObject(lastMessage("AppReturnEcpm"));
    }

    @Test
    public void fuliAdReportsItsSignedEcpm() throws Exception {
        JSONObject reply = showFuliAd();
        assertEquals(0, reply.getInt("code"));
        assertFalse(reply.getString("signE").isEmpty());
    }

    @Test
    public void fuliAdReportsCodeOneWithoutServerTime() throws Exception {
        // With getTimeStamp throwing, the reply must carry code 1 rather than 0.
        backend.server.route("tool-step-service/api/common/getTimeStamp", c -> {
            throw new IllegalStateException("no clock");
        });
        assertEquals(1, showFuliAd().getInt("code"));
    }
}
