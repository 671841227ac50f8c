/*
 * Tests the community fragments against the local server. Each page is placed in a bare
 * FragmentActivity; the tests then run the main looper until server answers have filled tabs or
 * topic lists, and check what the views show and which requests reached the server. Lists are laid
 * out by hand at a fixed size before rows are counted, since a RecyclerView binds rows during
 * layout. Login is simulated by adding a session on the server and saving its token, so like,
 * follow and publish actions see a logged-in user.
 */
package com.maizhi.jinniu;

import static com.maizhi.jinniu.MinePagesTest.click;
import static com.maizhi.jinniu.MinePagesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obraren.sociallib.R;
import com.obraren.sociallib.activity.PublishTopicActivity;
import com.obraren.sociallib.fragment.DropSportCircleFragment;
import com.obraren.sociallib.fragment.FollowFragment;
import com.obraren.sociallib.fragment.PandaSportCircleFragment;
import com.obraren.sociallib.fragment.SocialDropFragment;
import com.obraren.sociallib.fragment.SocialFragment;
import com.obraren.sociallib.fragment.SportCircleFragment;
import com.obraren.sociallib.fragment.SocialMineFragment;
import com.obraren.sociallib.fragment.SocialNewFragment;
import com.obraren.sociallib.fragment.TaurusCircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import unnamed.HomeTabPresenter;
import unnamed.UserInfoStore;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new host activity, so pages shown one after another in a test live side
     * by side. commitNow() attaches the fragment synchronously, which makes requireView() valid at
     * once.
     */
    static View show(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    /**
     * The list is re-measured on every call so rows from a later server answer get bound. The 4000
     * px height leaves room for every row the tests expect, so getChildCount() matches the topic
     * count.
     */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Logs a user in on the backend and stores its token as the login screen does. */
    String login(String phone) {
        // The phone's characters from index 7 on give the user id and nickname suffix:
        // "13800000042" gives "0042", so userId is 42 and the nickname is 用户0042. The phone must
        // therefore be longer than 7 characters with digits after index 7.
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        // The token is "t" plus the phone, so logging the same phone in again only replaces its
        // session.
        String token = "t" + phone;
        user.addProperty("userId", Long.parseLong(phone.substring(7)));
        user.addProperty("nickName", "用户" + phone.substring(7));
        user.addProperty("avatarUrl", "");
        backend.server.sessions.put(token, user);
        UserInfoStore.saveAccessToken(app, token);
        return token;
    }

    @Test
    public void socialTabShowsTheCirclePageNamedByTheServer() {
        SocialNewFragment host = new SocialNewFragment();
        View root = show(host);
        TabLayout tabs = root.findViewById(R.id.tb_title);
        // Tabs are added only after the server's tab-name answer, so the looper runs until three
        // exist.
        Backend.await(() -> tabs.getTabCount() == 3);
        assertEquals("健康圈", tabs.getTabAt(0).getText().toString());
        assertEquals("关注", tabs.getTabAt(1).getText().toString());
        assertEquals("我的", tabs.getTabAt(2).getText().toString());

        // The pages go with the tab when it is taken off the screen.
        Backend.await(() -> !host.getChildFragmentManager().getFragments().isEmpty());
        FragmentManager screen = host.getParentFragmentManager();
        screen.beginTransaction().remove(host).commitNow();
        // Any BaseFragment left in the activity's fragment manager would mean a page outlived its
        // tab.
        assertTrue(screen.getFragments().stream().noneMatch(f -> f instanceof BaseFragment));
    }

    @Test
    public void theTabNameAnswerNeedsNoView() {
        // The presenter gets a null view, so handling the answer must not touch one.
        // awaitAnswers() runs the looper until Volley has delivered it.
        new HomeTabPresenter(app, null).loadTabName();
        backend.awaitAnswers();
        // From here on the route throws on the server, so the second call has to handle a failed
        // answer, still with no view.
        backend.server.route("currency-service-api/api/userTopic/getTabName", c -> {
            throw new IllegalStateException("down");
        });
        new HomeTabPresenter(app, null).loadTabName();
        backend.awaitAnswers();
        // Counting by path suffix: exactly two getTabName requests, one for each loadTabName call.
        assertEquals(2, backend.server.requests().stream().filter(p -> p.endsWith("getTabName")).count());
    }

    /** Shows the host with the server's tab name and returns its first page once it lists topics. */
    private androidx.fragment.app.Fragment firstPage(Fragment host, String tabName) {
        // The name is set before show() so the first tab-name request already gets it.
        backend.server.community.tabName = tabName;
        View root = show(host);
        TabLayout tabs = root.findViewById(R.id.tb_title);
        // Matching the first tab's text as well as the count makes sure the tabs come from this
        // answer.
        Backend.await(() -> tabs.getTabCount() == 3 && tabName.equals(String.valueOf(tabs.getTabAt(0).getText())));
        Backend.await(() -> !host.getChildFragmentManager().getFragments().isEmpty());
        // The first child page that has a view is returned; pages not yet created have a null view
        // and are passed over.
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page.getView() != null) {
                return page;
            }
        }
        throw new AssertionError("no page");
    }

    @Test
    public void otherSocialHostsShowTheirCirclePagesAndPublishWhenLoggedIn() {
        // The page type follows the tab name: 运动圈 gives SportCircleFragment. 健康圈 gives
        // PandaSportCircleFragment under SocialFragment and DropSportCircleFragment under
        // SocialDropFragment.
        Fragment sport = firstPage(new SocialFragment(), "运动圈");
        assertTrue(sport instanceof SportCircleFragment);
        Fragment panda = firstPage(new SocialFragment(), "健康圈");
        assertTrue(panda instanceof PandaSportCircleFragment);
        Backend.await(() -> list(panda.requireView(), R.id.rv_topic_list).getChildCount() == 2);
        SocialDropFragment drop = new SocialDropFragment();
        Fragment dropPage = firstPage(drop, "健康圈");
        assertTrue(dropPage instanceof DropSportCircleFragment);

        // Login happens only after the pages are shown, so the publish click must look at the
        // token when it is clicked.
        login("13800000042");
        click(drop.requireView().findViewById(R.id.btn_publish_topic));
        assertEquals(PublishTopicActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleFeedListsTopicsAndALikeNeedsALogin() {
        View root = show(new TaurusCircleFragment());
        RecyclerView feed = list(root, R.id.rv_topic_list);
        // The list is laid out again on every poll, so rows bound after the answer are counted.
        Backend.await(() -> list(root, R.id.rv_topic_list).getChildCount() == 2);
        TextView firstNick = feed.getChildAt(0).findViewById(R.id.tv_nick_name);
        assertEquals("健步李姐", firstNick.getText().toString());

        // With no stored token the like opens the login screen, and no likeOrUnlike request
        // reaches the server.
        click(feed.getChildAt(0).findViewById(R.id.iv_like_btn));
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        assertTrue(backend.server.requests().stream().noneMatch(p -> p.endsWith("likeOrUnlike")));
    }

    @Test
    public void loggedInLikeIsCountedByTheServer() {
        login("13800000042");
        View root = show(new TaurusCircleFragment());
        Backend.await(() -> list(root, R.id.rv_topic_list).getChildCount() == 2);
        click(list(root, R.id.rv_topic_list).getChildAt(0).findViewById(R.id.iv_like_btn));
        // The row is looked up again on every poll instead of being held, since the list is laid
        // out anew each time. The count shows 1 once the server's answer is bound.
        Backend.await(() -> "1".equals(((TextView) list(root, R.id.rv_topic_list).getChildAt(0)
                .findViewById(R.id.tv_like_num)).getText().toString()));
        assertTrue(list(root, R.id.rv_topic_list).getChildAt(0).findViewById(R.id.iv_like_btn).isSelected());
    }

    @Test
    public void followAndMinePagesListOnlyTheirTopics() {
        login("13800000042");
        View circle = show(new TaurusCircleFragment());
        Backend.await(() -> list(circle, R.id.rv_topic_list).getChildCount() == 2);
        // Follows the author of the second topic. The button text changes to 已关注 once the answer
        // comes back.
        click(list(circle, R.id.rv_topic_list).getChildAt(1).findViewById(R.id.tv_follow_btn));
        Backend.await(() -> "已关注".equals(((TextView) list(circle, R.id.rv_topic_list).getChildAt(1)
                .findViewById(R.id.tv_follow_btn)).getText().toString()));

        View follow = show(new FollowFragment());
        // The follow page then lists one row, the followed author's topic.
        Backend.await(() -> list(follow, R.id.rv_topic_list).getChildCount() == 1);
        assertEquals("晨跑小王", ((TextView) list(follow, R.id.rv_topic_list).getChildAt(0)
                .findViewById(R.id.tv_nick_name)).getText().toString());

        View mine = show(new SocialMineFragment());
        // The test waits on the server's count of topic-list requests reaching four before the
        // mine list is checked.
        Backend.await(() -> backend.server.requests().stream().filter(p -> p.endsWith("getTopicList")).count() >= 4);
        Backend.await(() -> true);
        // An empty mine list is expected even though the circle and follow lists had rows.
        assertEquals(0, list(mine, R.id.social_mine_topic_list_view).getChildCount());
    }
}
