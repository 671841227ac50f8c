/*
 * Robolectric tests of the WeChat callback entry: fromWeChat builds the intent the WeChat SDK
 * sends back, with the response bundle and the message fields the entry reads, and deliver builds
 * the entry activity the manifest name points to. Each test first sets the static
 * LaunchActivity.launchFlag, then checks whether the response cleared it, finished the entry and
 * restarted the launch screen.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent WeChat sends to the app's entry with a response of the given type. */
    private Intent fromWeChat(BaseResp resp, int type) throws Exception {
        // The component is the manifest's entry name, which deliver later resolves to its target
        // class.
        Intent intent = new Intent().setComponent(new ComponentName(app, "com.maizhi.jinniu.wxapi.WXEntryActivity"));
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        intent.putExtras(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum extra holds what the SDK class returns for the same content, version and
        // package, so it matches the other fields of this message.
        intent.putExtra("_mmessage_checksum", (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm"));
        // The command type is paired with the response class in each test.
        intent.putExtra("_wxapi_command_type", type);
        return intent;
    }

    private Activity deliver(Intent intent) {
        // targetActivity is set only for an activity alias, so the entry name must be one; the
        // intent is rebuilt with the target's component because the target class is what
        // Robolectric builds.
        Intent resolved = new Intent(intent).setComponent(new ComponentName(app,
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity));
        return Robolectric.buildActivity(com.quavafen.qubuzhuan.wxapi.WXEntryActivity.class, resolved).setup().get();
    }

    @Test
    public void miniProgramReturnRestartsTheAppWithoutSplash() throws Exception {
        // launchFlag is static and outlives a test, so each test sets it before delivering.
        LaunchActivity.launchFlag = true;
        Activity entry = deliver(fromWeChat(new WXLaunchMiniProgram.Resp(), 19));
        assertFalse(LaunchActivity.launchFlag);
        assertTrue(entry.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShareResponseOnlyClosesTheEntry() throws Exception {
        LaunchActivity.launchFlag = true;
        // A share response leaves the flag set and starts no activity.
        Activity entry = deliver(fromWeChat(new SendMessageToWX.Resp(), 2));
        assertTrue(LaunchActivity.launchFlag);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
