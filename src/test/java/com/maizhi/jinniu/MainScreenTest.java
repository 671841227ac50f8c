/*
 * Checks the main screen's tabs, built from the tab config served by the Backend rule's fake
 * server. start builds MainActivity through setup and waits until the tab layout has tabs, so
 * callers never see an empty tab bar; MainScreenJobsTest reuses it. The tests cover titles, the
 * tabName extra, an ad tab's launched page and the tabs shown when the server is down.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.obraren.sceneadsdk.web.SceneWebActivity;
import com.obraren.sociallib.fragment.TaurusMineFragment;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        Backend.await(() -> tabs.getTabCount() > 0);
        return main;
    }

    @Test
    public void mainScreenShowsTheTabsOfTheConfig() {
        MainActivity main = start(new Intent(app, MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Four tabs in this title order are expected, and selecting index 3 then idling the looper
        // must attach the mine fragment.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"走路", "社区", "健康", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.main_pager);
        pager.setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TaurusMineFragment));
    }

    @Test
    public void tabNameExtraSelectsThatTab() {
        MainActivity main = start(new Intent(app, MainActivity.class).putExtra("tabName", "健康"));
        // The requested title is the third tab, so the pager must sit at index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void adTabLaunchesItsPageWhenSelected() {
        JsonArray tabs = BackendServer.seed("tabs.json").getAsJsonArray();
        com.google.gson.JsonObject ad = new com.google.gson.JsonObject();
        // Appends a type 4 tab whose style names a webview with an htmlUrl; selecting it by title
        // must start the web page with that URL.
        ad.addProperty("type", 4);
        ad.addProperty("id", 90);
        ad.addProperty("index", 9);
        ad.addProperty("title", "活动");
        ad.addProperty("style", "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"https://tools.example/act\"}}");
        tabs.add(ad);
        backend.server.tabs = tabs;
        MainActivity main = start(new Intent(app, MainActivity.class).putExtra("tabName", "活动"));
        Intent launched = shadowOf(app).getNextStartedActivity();
        // Other activities may start first, so intents are drained until one targets
        // SceneWebActivity; if none does, launched ends null and the assert fails.
        while (launched != null && (launched.getComponent() == null
                || !SceneWebActivity.class.getName().equals(launched.getComponent().getClassName()))) {
            launched = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("https://tools.example/act", launched.getStringExtra(SceneWebActivity.EXTRA_URL));
    }

    @Test
    public void cachedTabsShowWhenTheConfigCannotBeFetched() {
        start(new Intent(app, MainActivity.class));
        backend.server.stop();
        // The first start lets the app receive the config; with the server stopped, the second
        // screen must still show 4 tabs from what was kept.
        MainActivity offline = start(new Intent(app, MainActivity.class));
        assertEquals(4, ((TabLayout) offline.findViewById(R.id.main_tabs)).getTabCount());
    }
}
