/*
 * Robolectric tests of the community topic screens against the Backend rule's server: the detail
 * page reached from the circle feed (comments, likes, a refused follow, unreadable input) and the
 * publish page (validation, picture picking, compression and upload, failure handling). login
 * registers a session and saves its token before any step that needs a user. openFirstTopic goes
 * through the feed so the detail gets the intent the app itself builds. picture writes image files
 * into the cache directory for the picker results the tests hand back.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.CommunityTest.list;
import static com.maizhi.jinniu.CommunityTest.show;
import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obraren.sociallib.R;
import com.obraren.sociallib.activity.PublishTopicActivity;
import com.obraren.sociallib.activity.TopicDetailActivity;
import com.obraren.sociallib.fragment.TaurusCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.BackendServer;
import unnamed.UserInfoStore;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private void login() {
        // Registers user 7 with 0 coins and an empty avatar under token t7 and saves the token, so
        // later requests are made as this user.
        JsonObject user = new JsonObject();
        user.addProperty("userId", 7L);
        user.addProperty("nickName", "小七");
        user.addProperty("avatarUrl", "");
        user.addProperty("coin", 0);
        backend.server.sessions.put("t7", user);
        UserInfoStore.saveAccessToken(app, "t7");
    }

    /** Opens the detail of the feed's first topic, as a tap on its row does. */
    private TopicDetailActivity openFirstTopic() {
        View circle = show(new TaurusCircleFragment());
        Backend.await(() -> list(circle, R.id.rv_topic_list).getChildCount() > 0);
        click(list(circle, R.id.rv_topic_list).getChildAt(0).findViewById(R.id.cl_topic_container));
        // The started intent is captured and the detail built from it, so it carries the extras
        // the feed row put in.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get();
    }

    @Test
    public void aCommentAppearsInTheDetailAndClearsTheInput() {
        login();
        TopicDetailActivity detail = openFirstTopic();
        // The first feed topic is the server's seeded one, shown in the detail's topic header.
        assertEquals("每天饭后走一万步，坚持一个月了。",
                ((TextView) detail.findViewById(R.id.fl_topic_container).findViewById(R.id.tv_topic_content)).getText().toString());
        EditText input = detail.findViewById(R.id.et_post_comment);
        input.setText("一起走");
        click(detail.findViewById(R.id.publish_comment_btn));
        // The new comment is awaited as the list's only row, then its text and the cleared input
        // are checked.
        Backend.await(() -> list(detail.getWindow().getDecorView(), R.id.rv_comment_list).getChildCount() == 1);
        assertEquals("一起走", ((TextView) list(detail.getWindow().getDecorView(), R.id.rv_comment_list).getChildAt(0)
                .findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("", input.getText().toString());
        // With no support action bar, the back control is the layout's own img_back view.
        assertEquals(null, detail.getSupportActionBar());
        detail.findViewById(R.id.rv_comment_list).requestLayout(); // the window lays out again what list() laid out by hand
        // The back view is tapped at its laid-out position, so a view covering it there would take
        // the touch instead.
        tap(detail.findViewById(R.id.img_back));
        assertTrue(detail.isFinishing());
    }

    /** Taps the middle of the view where the window lays it out, as a finger does. */
    private static void tap(View view) {
        // Idling first lets pending layout finish, so location and size are the ones the window
        // gave the view.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is the window position plus half the size: a 48 by 48 view at (0, 100) is
        // tapped at (24, 124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up go to the root so the hierarchy hit-tests them like a finger; the idle
        // afterwards runs the click that View posts on the up event.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likeCountsButAFailedFollowChangesNothing() {
        login();
        // The follow endpoint is routed to refuse with code 1, so every follow in this test fails
        // on the server.
        backend.server.route("currency-service-api/api/userTopic/follow", c -> {
            throw new BackendServer.Refused(1, "关注失败");
        });
        TopicDetailActivity detail = openFirstTopic();
        click(detail.findViewById(R.id.ll_like_container));
        Backend.await(() -> "1".equals(((TextView) detail.findViewById(R.id.ll_like_container)
                .findViewById(R.id.tv_like_num)).getText().toString()));
        TextView follow = detail.findViewById(R.id.fl_topic_container).findViewById(R.id.tv_follow_btn);
        String before = follow.getText().toString();
        click(follow);
        // The follow request is awaited on the server side and the looper idled, so the refusal
        // has been handled before the label is compared with its earlier text.
        Backend.await(() -> backend.server.requests().stream().anyMatch(p -> p.endsWith("userTopic/follow")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, follow.getText().toString());
    }

    @Test
    public void unreadableTopicDataLoadsNothing() {
        // topicData that is not valid JSON must end in the failure toast without asking the server
        // for topicDetails.
        Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(app, TopicDetailActivity.class).putExtra("topicData", "{not json")).setup();
        assertEquals("加载话题失败", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("topicDetails")));
    }

    private PublishTopicActivity publisher(String title, String content) {
        // Builds a fresh publish page and fills in title and content, leaving publishing to the
        // caller.
        PublishTopicActivity page = Robolectric.buildActivity(PublishTopicActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edt_title)).setText(title);
        ((EditText) page.findViewById(R.id.edt_content)).setText(content);
        return page;
    }

    private static File picture(String name, int color) throws Exception {
        // A 40-pixel side keeps the picture one plain colour, as the noise below applies only
        // above 40.
        return picture(name, color, 40, Bitmap.CompressFormat.PNG);
    }

    /** A picture of the given side; a noisy one so that it stays large when compressed. */
    private static File picture(String name, int color, int side, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        int[] pixels = new int[side * side];
        // The generator is seeded with the colour, so the same colour always gives the same file.
        java.util.Random noise = new java.util.Random(color);
        for (int i = 0; i < pixels.length; i++) {
            // Above 40 pixels each pixel gets random bits in the low six of each RGB channel while
            // the mask leaves alpha alone; a 1000-pixel side gives a million noisy pixels, which
            // keeps the files above the 100 KB checked later.
            pixels[i] = side > 40 ? color ^ (noise.nextInt() & 0x3F3F3F) : color;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG, since PNG is lossless.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /**
     * Native graphics lets bitmaps really encode, decode and report pixels, which the size
     * comparison and the drawn-pixel check need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicsWithAndWithoutPicturesArePublished() throws Exception {
        login();
        PublishTopicActivity text = publisher("晚饭后", "散步半小时");
        click(text.findViewById(R.id.tv_publish_btn));
        // A topic without pictures publishes and closes its page.
        Backend.await(text::isFinishing);

        // With the permissions granted the upload button goes straight to the picker, whose intent
        // is taken next.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PublishTopicActivity pics = publisher("爬山", "两张照片");
        click(pics.findViewById(R.id.iv_upload_img_btn));
        Intent pick = shadowOf(pics).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        File png = picture("a.png", 0xFF3366CC, 1000, Bitmap.CompressFormat.PNG);
        File jpeg = picture("b.jpg", 0xFFCC6633, 1000, Bitmap.CompressFormat.JPEG);
        assertTrue(png.length() > 100 * 1024 && jpeg.length() > 100 * 1024);
        // Two pictures go back as ClipData items, the form a multi-select picker returns.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png));
        clip.addItem(new ClipData.Item(Uri.fromFile(jpeg)));
        picked.setClipData(clip);
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, picked);
        click(pics.findViewById(R.id.tv_publish_btn));
        Backend.await(pics::isFinishing);

        List<JsonObject> topics = backend.server.community.topics();
        JsonObject last = topics.get(topics.size() - 1);
        assertEquals("爬山", last.get("topicTitle").getAsString());
        // Picture addresses are joined with '#', so two uploads give two parts.
        String[] urls = last.get("picsUrl").getAsString().split("#");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each address minus the image host prefix is the key of the stored file, and every
            // stored file is smaller than both originals, so the app compressed them before
            // upload.
            byte[] stored = backend.server.community.files.get(url.substring("http://img.example/".length()));
            assertTrue(stored.length < png.length() && stored.length < jpeg.length());
        }
        // The text-only topic was published just before this one.
        assertEquals("晚饭后", topics.get(topics.size() - 2).get("topicTitle").getAsString());

        View feed = show(new TaurusCircleFragment());
        // The newest topic is the feed's first row, and a decoded bitmap with a non-transparent
        // pixel at (50, 50) shows its first picture was loaded.
        Backend.await(() -> {
            RecyclerView rows = list(feed, R.id.rv_topic_list);
            if (rows.getChildCount() == 0 || !"两张照片".equals(((TextView) rows.getChildAt(0)
                    .findViewById(R.id.tv_topic_content)).getText().toString())) {
                return false;
            }
            android.graphics.drawable.Drawable drawn = ((ImageView) rows.getChildAt(0).findViewById(R.id.iv_topic_pic1)).getDrawable();
            return drawn instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) drawn).getBitmap().getPixel(50, 50) != 0;
        });

        View mine = show(new com.obraren.sociallib.fragment.SocialMineFragment());
        // The user's page lists both topics published in this test.
        Backend.await(() -> list(mine, R.id.social_mine_topic_list_view).getChildCount() == 2);
    }

    /** Publishes and waits for the failure notice of the picture step. */
    private static void publishFailsAtThePictures(PublishTopicActivity page) {
        // Toasts are cleared first so the same message from an earlier attempt cannot end the wait
        // at once.
        ShadowToast.reset();
        click(page.findViewById(R.id.tv_publish_btn));
        Backend.await(() -> "上传图片失败, 请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void titleRulesAndAFailedUploadStopThePublish() throws Exception {
        // An empty title is rejected before any request.
        click(publisher("", "内容").findViewById(R.id.tv_publish_btn));
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        // The title has 31 characters, three runs of ten plus one, one over the limit.
        click(publisher("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", "内容").findViewById(R.id.tv_publish_btn));
        assertEquals("标题不能超过30字", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("pubTopic")));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PublishTopicActivity pics = publisher("爬山", "没登录");
        click(pics.findViewById(R.id.iv_upload_img_btn));
        Intent pick = shadowOf(pics).getNextStartedActivityForResult().intent;
        File picked = picture("c.png", 0xFF33AA33);
        // A single picked image comes back as the intent's data, the single-pick form.
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // No user is logged in yet, so the picture step fails.
        publishFailsAtThePictures(pics);

        login();
        // After login the token endpoint is routed to return a token the server never issued, so
        // the upload still fails and no file is stored.
        backend.server.route("currency-service-api/api/bill/token", c -> {
            JsonObject notIssued = new JsonObject();
            notIssued.addProperty("token", "not-issued");
            notIssued.addProperty("imgHost", "http://img.example/");
            notIssued.addProperty("fileName", "c");
            return notIssued;
        });
        publishFailsAtThePictures(pics);
        assertTrue(backend.server.community.files.isEmpty());
        // Once the picked file is deleted, the next attempt fails at the pictures too, and none of
        // these failures reached pubTopic.
        assertTrue(picked.delete());
        publishFailsAtThePictures(pics);
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("pubTopic")));

        // Removing the only thumbnail leaves no pictures, so the publish goes through with an
        // empty picsUrl.
        click(list(pics.getWindow().getDecorView(), R.id.img_thumb_list).getChildAt(0).findViewById(R.id.iv_remove));
        click(pics.findViewById(R.id.tv_publish_btn));
        Backend.await(pics::isFinishing);
        List<JsonObject> topics = backend.server.community.topics();
        assertEquals("", topics.get(topics.size() - 1).get("picsUrl").getAsString());
    }
}
