/*
 * Drives the lock screen through system broadcasts in a Robolectric app: a screen-off broadcast
 * must start the lock activity, which the home key closes and the back key does not. screenOff is
 * the shared step; it returns the next started intent, or null when nothing was started, which the
 * disabled case relies on.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.lockscreen.DSActivity;
import com.obraren.sceneadsdk.lockscreen.LockScreenManager;
import com.obraren.sceneadsdk.lockscreen.fragment.ChargeLockScreenFragment2;
import com.quavafen.stepaward.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper makes the broadcast receivers run before the started-activity queue
     * is read.
     */
    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensTheLockScreenWhichLeavesOnHome() {
        Intent lock = screenOff();
        assertEquals(AppConfig.XM_STEP_LS_ACTIVITY, lock.getComponent().getClassName());
        // The started component is an activity alias; its resolved targetActivity names the class
        // that really runs, here DSActivity.
        String target = app.getPackageManager().resolveActivity(lock, 0).activityInfo.targetActivity;
        assertEquals(DSActivity.class.getName(), target);

        AtomicBoolean closed = new AtomicBoolean();
        LockScreenManager.getInstance(app).setCloseListener(() -> closed.set(true));
        // The copy keeps the lock intent's extras but names the target class, since the class
        // being built is the target and not the alias name.
        DSActivity screen = Robolectric.buildActivity(DSActivity.class,
                new Intent(lock).setComponent(new ComponentName(app, target))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof ChargeLockScreenFragment2);
        // Back must be swallowed; only the close-system-dialogs broadcast with reason homekey
        // finishes the screen and fires the close listener.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(closed.get());
    }

    @Test
    public void noLockScreenWhileDisabled() {
        SceneAdSdk.lockScreen().setEnable(false);
        assertNull(screenOff());
        SceneAdSdk.lockScreen().setEnable(true);
    }
}
