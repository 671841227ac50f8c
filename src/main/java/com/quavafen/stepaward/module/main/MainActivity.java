/*
 * Shows the main screen as a ViewPager of tab pages with a TabLayout. MainTabPresenter loads the
 * tab config, builds the fragments and calls back through MainView. onTabsLoaded fills pages and
 * beans in the same order, so a pager position indexes both. Tab changes, lifecycle steps and
 * activity results go to the presenter or to the headless permission fragment.
 */
package com.quavafen.stepaward.module.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.fragment.HandlePermissionFragment;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;
import com.quavafen.stepaward.module.main.view.MainView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * The main screen: the tabs of the tab config, each a page, with a bottom tab bar. The extra
 * "tabName" selects the tab with that title. It holds the headless permission-award fragment.
 */
@Route(path = "/main/MainPage")
public class MainActivity extends AppCompatActivity implements MainView {

    private MainTabPresenter presenter;
    private ViewPager pager;
    private TabLayout tabs;
    private View moneyFloat;
    /**
     * Filled only in onTabsLoaded; the adapter reads it directly, so changes must be followed by
     * notifyDataSetChanged.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Kept in step with pages: beans.get(i) is the config of pages.get(i), which the tab titles
     * and onTabChanged depend on.
     */
    private final List<MainTabBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_pager);
        tabs = findViewById(R.id.main_tabs);
        moneyFloat = findViewById(R.id.money_float);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title comes from the matched bean, so the TabLayout labels follow the config
                // order that onTabsLoaded set up.
                return beans.get(position).getTitle();
            }
        });
        // Linking the tabs to the pager makes the tab bar rebuild from getPageTitle whenever the
        // adapter changes.
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(position);
            }
        });

        // The tag "handle_permission" must match the lookup in onActivityResult, or the fragment's
        // results are lost.
        getSupportFragmentManager().beginTransaction().add(new HandlePermissionFragment(), "handle_permission").commit();
        presenter = new MainTabPresenter(this, this);
        // The presenter is made after the view lookups, since its calls back into this view use
        // pager, tabs and moneyFloat.
        presenter.startLoading();
        presenter.observeFloatWindow();
        presenter.checkUpgrade();
        presenter.startRetryTimer();
        presenter.loginSensors();
        presenter.requestCalendarPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the coin balance is fresh after other screens
        // spend or earn coins.
        presenter.fetchCoinBalance();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /** The ROM permission request is started from this activity for the permission-award fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment only when it is still attached under its tag; otherwise they
        // are dropped.
        Fragment permission = getSupportFragmentManager().findFragmentByTag("handle_permission");
        if (permission != null) {
            permission.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The presenter hears about every tab change; only a type-4 (ad launch) tab also starts its ad
     * through launchAdTab.
     */
    private void onTabChanged(int position) {
        presenter.onTabSelected(position);
        if (beans.get(position).getType() == 4) {
            presenter.launchAdTab(beans.get(position), this);
        }
    }

    @Override
    public void onTabsLoaded(List<MainTabBean> data, boolean hasTabs) {
        // A null or empty list leaves the current tabs as they are.
        ArrayList<BaseFragment> fragments = presenter.createTabFragments(data);
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // For each fragment, the first bean not yet used with the same id and title as the
        // fragment's arguments is taken. MainTabBean has no equals, so contains compares
        // references and two equal-looking beans are still matched once each. For example, config
        // [A(0, "福利"), B(2, "游戏")] and fragments for both give beans [A, B]; a config tab with no
        // fragment gets no bean.
        beans.clear();
        for (BaseFragment page : fragments) {
            // Every fragment must carry the arguments "key_tab_id" and "key_tab_name" for the
            // match to work.
            Bundle args = page.getArguments();
            for (MainTabBean bean : data) {
                if (!beans.contains(bean) && bean.getId() == args.getInt("key_tab_id")
                        && TextUtils.equals(bean.getTitle(), args.getString("key_tab_name"))) {
                    beans.add(bean);
                    break;
                }
            }
        }
        pages.clear();
        pages.addAll(fragments);
        // The adapter is told only after both lists are full, so it never sees pages and beans out
        // of step.
        pager.getAdapter().notifyDataSetChanged();
        // The "tabName" extra picks a tab by title; if several tabs share it, the last one wins,
        // and with no match or no extra the current item stays.
        String tabName = getIntent().getStringExtra("tabName");
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(tabName) && tabName.equals(beans.get(i).getTitle())) {
                // Passing false switches pages without the scroll animation.
                pager.setCurrentItem(i, false);
            }
        }
        // Called directly because ViewPager fires onPageSelected only when the item changes, so
        // the first tab would otherwise never be reported.
        onTabChanged(pager.getCurrentItem());
    }

    @Override
    public void showMoneyFloat(int times) {
        // The float shows only while the presenter's count is under times: with times 3, the calls
        // at counts 0, 1 and 2 show it and raise the count to 3, and later calls do nothing.
        if (presenter.getMoneyFloatCount() < times) {
            presenter.incrementMoneyFloatCount();
            moneyFloat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideMoneyFloat() {
        // Posted to the UI thread, so the presenter can call this from any thread.
        runOnUiThread(() -> moneyFloat.setVisibility(View.GONE));
    }

    @Override
    public void onGuideRewardLoaded(GuideRewardInfo info) {
        // A null reward means there is nothing to offer, so no dialog is shown.
        if (info == null) {
            return;
        }
        try {
            // The coin count becomes a text reward, so 100 coins is passed as {"newUserReward":
            // "100金币"} to the dialog the presenter shows.
            presenter.showNewUserDialog(this, "stepNewUserRewardDialog",
                    new JSONObject().put("newUserReward", info.getCoin() + "金币"));
        } catch (JSONException ignored) {
            // constant key
        }
    }

    @Override
    public void onUpgradeAvailable(UpgradeApp upgradeApp) {
        // The dialog only informs the user; its button just closes it.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + upgradeApp.getVersionName())
                .setMessage(upgradeApp.getContent())
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void onNoUpgrade() {
    }
}
