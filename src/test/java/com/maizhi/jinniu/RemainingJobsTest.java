/*
 * Robolectric tests of smaller features: the step widget fed by step events and by the backend's
 * step-day count, the withdraw complaint dialog, the download-and-install flow through
 * DownloadManager and the package-added broadcast, and the ad tips view. Widget text is read by
 * applying the widget's RemoteViews, the way a home screen shows them.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.maizhi.jinniu.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.support.functions.widget.BaseWidgetView;
import com.quavafen.stepaward.business.event.StepDataEvent;
import com.talsalin.something.ui.widget.XmossAdTipsView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.DownloadInstaller;
import unnamed.WithdrawComplaintDialog;

@RunWith(RobolectricTestRunner.class)
public class RemainingJobsTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private String widgetText(BaseWidgetView widget, int id) {
        // Applying the RemoteViews inflates a fresh view tree on every call, so the text read
        // matches the widget's current RemoteViews; the FrameLayout only serves as the parent for
        // inflation.
        View shown = widget.getRemoteViews().apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void stepWidgetShowsTheStepsOfAStepEventAndTheUsersStepDays() throws Exception {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("userId", 9L);
        // Session t9 carries totalStepDay 12, which the widget has to fetch from the server.
        user.addProperty("totalStepDay", 12);
        backend.server.sessions.put("t9", user);
        unnamed.UserInfoStore.saveAccessToken(app, "t9");
        BaseWidgetView widget = (BaseWidgetView) SceneAdSdk.getWidget();
        // the widget outlives a test: start it as a new process would, with nothing loaded
        java.lang.reflect.Field data = widget.getClass().getDeclaredField("widgetData");
        data.setAccessible(true);
        data.set(widget, null);
        // The step count is shown at once from the event, while the step days arrive
        // asynchronously and are awaited.
        EventBus.getDefault().post(new StepDataEvent(4321));
        assertEquals("4321", widgetText(widget, R.id.tv_widget_step_num));
        Backend.await(() -> "12".equals(widgetText(widget, R.id.tv_widget_step_day_txt)));
        // The getTotalStepDay request count is recorded so the second event can be shown to reuse
        // the loaded step days instead of asking again.
        long asked = backend.server.requests().stream().filter(p -> p.endsWith("getTotalStepDay")).count();
        EventBus.getDefault().post(new StepDataEvent(4400));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, backend.server.requests().stream().filter(p -> p.endsWith("getTotalStepDay")).count());
    }

    @Test
    public void complaintDialogOpensTheFeedbackPage() {
        Dialog dialog = new WithdrawComplaintDialog.Builder(app).setTitle("提现说明").setMessage("三天内到账").build();
        // Showing the dialog inflates its views so the message and button can be found.
        dialog.show();
        assertEquals("三天内到账", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The complaint button opens the feedback page with its title and page address in the
        // extras, and it dismisses the dialog.
        click(dialog.findViewById(R.id.dialog_complaint_button));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("意见反馈", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("html").endsWith("huyi_frontend_service/common?funid=11&appid=1"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void downloadIsQueuedAndTheInstalledAppOpens() {
        // As on a device, the public folders lie in the external storage root (the file provider's root).
        ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        DownloadInstaller.getInstance(app).download("game", "http://cdn.example/game.apk", "com.example.game", true);
        DownloadManager downloads = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The request is queued asynchronously, so the test waits until DownloadManager holds
        // exactly one.
        Backend.await(() -> shadowOf(downloads).getRequestCount() == 1);
        try (android.database.Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals("http://cdn.example/game.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
            // The local file lands in the public Download folder under the given name.
            assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("Download/game.apk"));
            // Completion is broadcast with the queued id, as the download service does when a file
            // finishes; the app answers with an install intent carrying the APK MIME type for that
            // file.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("Download/game.apk"));

        // A launcher activity is registered for the package before the package-added broadcast, so
        // a launcher lookup for com.example.game finds com.example.game.Main when the app reacts
        // and starts it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.game";
        info.activityInfo.name = "com.example.game.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.game.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adTipsShowTheirText() {
        XmossAdTipsView tips = new XmossAdTipsView(app);
        // setContent must write straight into the tv_content child.
        tips.setContent("再看一次领奖励");
        assertEquals("再看一次领奖励", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
    }
}
