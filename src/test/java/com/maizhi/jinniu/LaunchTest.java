/*
 * Tests the path from a launcher tap to the main screen, with the local server answering the
 * launch's calls. Each test taps the icon and answers or skips the privacy dialog. It then
 * advances the looper in 500 ms steps until the launch activity finishes, and reads the intent it
 * started. Splash content is judged by whether fl_splash got any children. The privacy flag,
 * LaunchActivity.launchFlag and the audit state are static, so each test sets the values it
 * depends on first.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import storage.AppState;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher as a launcher tap does. */
    private LaunchActivity tapIcon() {
        // The manifest's launcher intent must name LaunchActivity, and that same intent is passed
        // on so the activity sees what a real tap gives it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    }

    private void agreeToPrivacy() {
        // The privacy dialog is taken to be the latest dialog; if it was never shown, the cast
        // yields null and the click fails.
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Intent awaitMain(LaunchActivity launch) {
        Backend.await(() -> {
            // Each check moves the looper clock forward by 500 ms so the launch screen's delayed
            // posts get to run, within Backend.await's 10 s real-time limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return launch.isFinishing();
        });
        // Reading from the launch activity's shadow means only an activity that LaunchActivity
        // started itself counts.
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksPrivacyActivatesShowsSplashThenMain() {
        LaunchActivity launch = tapIcon();
        agreeToPrivacy();
        Backend.await(() -> ((android.view.ViewGroup) launch.findViewById(R.id.fl_splash)).getChildCount() > 0);
        // The first activation request the server recorded must carry activityChannel 150102.
        assertEquals("150102", backend.server.activations.get(0).get("activityChannel").getAsString());
        assertFalse(AppState.isAudit());
        Intent main = awaitMain(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void underReviewTheLockScreenAndSplashAreOff() {
        // This is set before the tap so the server's first answer already reports review mode.
        backend.server.audit = true;
        LaunchActivity launch = tapIcon();
        agreeToPrivacy();
        Intent main = awaitMain(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(AppState.isAudit());
        assertTrue(SceneAdSdk.isAuditMode());
        assertFalse(SceneAdSdk.lockScreen().isEnable());
        assertEquals(0, ((android.view.ViewGroup) launch.findViewById(R.id.fl_splash)).getChildCount());
    }

    @Test
    public void agreedPrivacyIsNotAskedAgainAndAClearedFlagSkipsTheSplashOnce() {
        AppState.setPrivacyShown(true);
        // false is the cleared state; the launch must skip the splash for this start and set the
        // flag back to true.
        LaunchActivity.launchFlag = false;
        // The reset keeps a dialog from an earlier test from making the null check below fail.
        ShadowAlertDialog.reset();
        LaunchActivity launch = tapIcon();
        assertNull(ShadowAlertDialog.getLatestDialog());
        awaitMain(launch);
        assertEquals(0, ((android.view.ViewGroup) launch.findViewById(R.id.fl_splash)).getChildCount());
        assertTrue(LaunchActivity.launchFlag);
    }
}
