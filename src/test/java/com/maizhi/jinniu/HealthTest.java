/*
 * Tests the health pages without the Backend rule, so nothing here reaches a server. It covers the
 * health tab's drink reminder for the current hour and the pages its rows open, the daily-goal
 * steppers and what they save, and the body-index form. Saved values are read back through
 * PreferenceUtils with a fallback that differs from the value the screen should store, so a
 * missing save shows up as the fallback.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.web.SceneWebActivity;
import com.obraren.sociallib.R;
import com.obraren.sociallib.activity.BodyIndexActivity;
import com.obraren.sociallib.activity.DailyGoalActivity;
import com.obraren.sociallib.fragment.HealthFragment;
import com.quavafen.stepaward.business.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void healthTabShowsTheHoursDrinkAndOpensItsPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthFragment page = new HealthFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        // The expected reminder depends on the device clock's hour, so the test checks whichever
        // text the current hour selects.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The table maps each hour to a reminder number: hours 0–7 and 23 give 0, which means the
        // default text below; 8 gives 1; 9–10 give 2; and so on in pairs up to 21–22, which give
        // 8.
        int[] slotOfHour = {0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 0};
        String reminder = ((TextView) root.findViewById(R.id.tv_reminder_text)).getText().toString();
        if (slotOfHour[hour] > 0) {
            // Index 0 is padding, so slot n picks taurus_drink_reminder_n directly.
            int[] ids = {0, R.string.taurus_drink_reminder_1, R.string.taurus_drink_reminder_2,
                    R.string.taurus_drink_reminder_3, R.string.taurus_drink_reminder_4, R.string.taurus_drink_reminder_5,
                    R.string.taurus_drink_reminder_6, R.string.taurus_drink_reminder_7, R.string.taurus_drink_reminder_8};
            assertEquals(app.getString(ids[slotOfHour[hour]]), reminder);
        } else {
            assertEquals("按时喝水，保持健康", reminder);
        }

        // The started intent is read right after each click, so the three starts cannot be mixed
        // up.
        click(root.findViewById(R.id.ll_daily_gold));
        assertEquals(DailyGoalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.ll_body_index));
        assertEquals(BodyIndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.ll_keep_fit));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so the part before it may differ between
        // environments.
        assertTrue(web.getStringExtra(SceneWebActivity.EXTRA_URL).endsWith("huyi_frontend_service/common?funid=135&appid=1&type=0"));
    }

    @Test
    public void dailyGoalsStopAtZeroAndAreSaved() {
        // Starting from 1, two reduce clicks give 0 and then stay at 0, which shows the floor.
        PreferenceUtils.putInt("goal_count_step", 1);
        DailyGoalActivity goal = Robolectric.buildActivity(DailyGoalActivity.class).setup().get();
        click(goal.findViewById(R.id.iv_count_step_reduce));
        click(goal.findViewById(R.id.iv_count_step_reduce));
        click(goal.findViewById(R.id.iv_distance_add));
        assertEquals("0", ((TextView) goal.findViewById(R.id.tv_count_step)).getText().toString());
        click(goal.findViewById(R.id.tv_save));
        // Saving writes both goals; reading with -1 as fallback fails the test if either key was
        // never written.
        assertEquals(0, PreferenceUtils.getInt("goal_count_step", -1));
        assertEquals(1501, PreferenceUtils.getInt("goal_distance", -1));
        click(goal.findViewById(R.id.iv_back));
        assertTrue(goal.isFinishing());
    }

    @Test
    public void bodyIndexIsSaved() {
        BodyIndexActivity body = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        // The height field starts at 160 when nothing has been saved before.
        assertEquals("160", ((EditText) body.findViewById(R.id.et_height)).getText().toString());
        click(body.findViewById(R.id.tv_female));
        ((EditText) body.findViewById(R.id.et_height)).setText("170");
        click(body.findViewById(R.id.tv_save));
        // Choosing female stores false; the fallback true would hide a save that never happened.
        assertFalse(PreferenceUtils.getBoolean("body_index_sex", true));
        assertEquals(170, PreferenceUtils.getInt("body_index_height", 0));

        ((EditText) body.findViewById(R.id.et_height)).setText("180");
        ((EditText) body.findViewById(R.id.et_weight)).setText("");
        // The second save has an empty weight and writes nothing: the height stays 170 though 180
        // was typed, and the weight still reads 70 from the first save.
        click(body.findViewById(R.id.tv_save));
        assertEquals(170, PreferenceUtils.getInt("body_index_height", 0));
        assertEquals(70, PreferenceUtils.getInt("body_index_weight", 0));
    }
}
