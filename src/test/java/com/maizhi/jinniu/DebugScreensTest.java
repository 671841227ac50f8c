/*
 * Tests the debug tools: the main screen's entry to them, the tools list, the environment switch,
 * and the channel and device-id settings. Debug mode is a static switch in DebugConfig, so any
 * test that turns it on relies on releaseMode() to turn it off. Channels and device ids are saved
 * through the app's stores and read back through ChannelUtils and DeviceIdHelper to show that a
 * screen's change was kept.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.base.R;
import com.quavafen.base.test.AppConfigStore;
import com.quavafen.base.test.DeviceIdHelper;
import com.quavafen.base.test.SwitchEnvironmentActivity;
import com.quavafen.base.test.TestEnvironmentView;
import com.quavafen.base.test.TestSettingActivity;
import com.quavafen.base.test.debug.DebugActivity;
import com.quavafen.base.test.debug.ModifyChannelActivity;
import com.quavafen.base.test.debug.ModifyInfoActivity;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChannelUtils;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This runs after every test, so even a test that fails after turning debug mode on leaves the
     * next test in release mode.
     */
    @After
    public void releaseMode() {
        DebugConfig.setDebug(false);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself to its rows. layout then
     * gives it 720 by 2000 so the rows become children that can be read by position.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /** The main screen's debug entry (the last view of its layout). */
    private TestEnvironmentView debugEntry() {
        // Each call starts a new main screen, so the entry reflects DebugConfig as it stands at
        // that moment.
        MainActivity main = MainScreenTest.start(new Intent(app, MainActivity.class));
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The lookup relies on the entry being the last child of the layout's root view; if the
        // layout's order changes, this cast fails.
        return (TestEnvironmentView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void theMainScreensDebugEntryOpensTheToolsOnlyInDebugMode() {
        assertEquals(android.view.View.GONE, debugEntry().getVisibility());
        DebugConfig.setDebug(true);
        TextView entry = debugEntry();
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        assertEquals("正式 可切换", entry.getText().toString());
        // The loop empties Robolectric's list of started intents, so the one read after the click
        // is the click's own.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        click(entry);
        assertEquals(DebugActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugToolsOpenTheInfoScreenWithItsRows() {
        DebugActivity tools = Robolectric.buildActivity(DebugActivity.class).setup().get();
        RecyclerView list = laidOut(tools.findViewById(R.id.debug_rv));
        // Rows are found by position, so the tools list's order matters here.
        assertEquals("信息修改", ((TextView) list.getChildAt(0).findViewById(R.id.test_tv)).getText().toString());
        list.getChildAt(0).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The recorded intent is used to build the screen, so any extras the tools list put on it
        // reach the new activity.
        ModifyInfoActivity screen = Robolectric.buildActivity(ModifyInfoActivity.class, info).setup().get();
        RecyclerView rows = laidOut(screen.findViewById(R.id.debug_modify_rv));
        // Three rows are expected; the second shows the same channel value that restoring defaults
        // brings back below.
        assertEquals(3, rows.getChildCount());
        assertEquals("150102", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item_content)).getText().toString());
    }

    @Test
    public void switchingToTheDebugEnvironmentPointsTheApiAtTheTestServer() {
        DebugConfig.setDebug(true);
        SwitchEnvironmentActivity screen = Robolectric.buildActivity(SwitchEnvironmentActivity.class).setup().get();
        // Clicking rb2 must also check web_rb_2, which the next assertion relies on.
        click(screen.findViewById(R.id.rb2));
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.web_rb_2)).isChecked());
        // After the switch, the channel, the test-server flag and the base URL change together:
        // the channel becomes 100000 and the URL the test server's.
        click(screen.findViewById(R.id.switch_btn));
        assertEquals("100000", ChannelUtils.getChannel(app));
        assertTrue(DebugConfig.isTestServer());
        assertEquals("http://test.api.example/", UrlBuilder.getBaseUrl());
    }

    @Test
    public void testSettingsCheckTheirInputAndRestart() {
        TestSettingActivity screen = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        EditText channel = screen.findViewById(R.id.et_setting_channel);
        EditText device = screen.findViewById(R.id.et_setting_device);
        // The checks run in order and stop at the first failure: "12a" fails the digits-only
        // channel rule; 设备 fails the digits-or-letters device rule; 21 letters fail the limit of
        // 20. A failed save only shows a toast.
        channel.setText("12a");
        click(screen.findViewById(R.id.btn_test_info_save));
        assertEquals("渠道只能是数字", ShadowToast.getTextOfLatestToast());
        channel.setText("123456");
        device.setText("设备");
        click(screen.findViewById(R.id.btn_test_info_save));
        assertEquals("设备id只能是数字或者英文", ShadowToast.getTextOfLatestToast());
        device.setText("abcdefghijklmnopqrstu");
        click(screen.findViewById(R.id.btn_test_info_save));
        assertEquals("设备id长度不大于20位", ShadowToast.getTextOfLatestToast());
        device.setText("tester-1");
        click(screen.findViewById(R.id.btn_test_info_save));
        // A save that passes stores the channel, then restarts the app through LaunchActivity.
        assertEquals("123456", ChannelUtils.getChannel(app));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertTrue(restart.getComponent().getClassName().endsWith("LaunchActivity"));
    }

    @Test
    public void restoringDefaultsBringsBackTheBuildsChannel() {
        // Values are saved beforehand so the screen opens showing them and the clear has something
        // to undo.
        AppConfigStore.saveChannel(app, "777");
        AppConfigStore.saveDeviceId("tester-2");
        ModifyChannelActivity screen = Robolectric.buildActivity(ModifyChannelActivity.class).setup().get();
        assertEquals("777", ((EditText) screen.findViewById(R.id.et_setting_channel)).getText().toString());
        click(screen.findViewById(R.id.btn_test_info_clear));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirmation left on the main looper before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("150102", ((EditText) screen.findViewById(R.id.et_setting_channel)).getText().toString());
        // The device id only has to differ from the saved one, since the test does not fix the
        // default.
        assertTrue(!"tester-2".equals(DeviceIdHelper.getDeviceId(app)));
    }
}
