/*
 * Builds a tabbed social screen like SocialFragment, but with its own layout, transparent tab
 * backgrounds, white tab text, a different selection drawable and a wider title-to-page mapping.
 * onViewCreated sets up the views, asks the HomeTabPresenter for the tab name and installs
 * listeners. The presenter's showText callback stores the title, builds the pages, sets the
 * ViewPager2 adapter and attaches a TabLayoutMediator. The publish button requires a login before
 * it opens PublishTopicActivity.
 */
package com.obraren.sociallib.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.activity.PublishTopicActivity;
import com.obraren.sociallib.adapter.SocialFragmentAdapter;
import com.obraren.sociallib.view.TextResultView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeTabPresenter;
import unnamed.LoginChecker;
import unnamed.StatusBarUtil;

public class SocialNewFragment extends BaseFragment implements TextResultView {

    @BindView(R2.id.tb_title)
    TabLayout mTabLayout;
    @BindView(R2.id.social_viewpager)
    ViewPager2 mViewPager;

    private View rootView;
    /**
     * The presenter delivers the title back through showText, because this fragment is its
     * TextResultView.
     */
    private HomeTabPresenter presenter;
    private SocialFragmentAdapter adapter;

    /**
     * Written only in showText and read by initFragments and setTabText, so it must be set before
     * they run.
     */
    private String title;


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (DebugConfig.isDebug()) {
            Toast.makeText(getContext(), "正在加载首页Tab标题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_social_new, whose views SocialNewFragment_ViewBinding binds.
        rootView = inflater.inflate(R.layout.fragment_social_new, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new HomeTabPresenter(getContext(), this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the adapter and view pager that showText later needs, so it runs before
        // requestData.
        initView();
        requestData();
        initListeners();
        mViewPager.setUserInputEnabled(true);
    }

    private void initView() {
        mTabLayout = rootView.findViewById(R.id.tb_title);
        // This needs mTabLayout already assigned, since it reads its layout params.
        adjustTabMargin();
        mViewPager = rootView.findViewById(R.id.social_viewpager);
        adapter = new SocialFragmentAdapter(getChildFragmentManager(), getLifecycle());

        // The first child of the TabLayout holds the tab views. Only tabs present at this moment
        // get a transparent background; tabs the mediator adds later are not touched.
        ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++)
            tabStrip.getChildAt(i).setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void requestData() {
        presenter.loadTabName();
    }

    private void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view copies the tab's text at selection time.
                tab.setCustomView(createTabView(tab));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The default tab view comes back once the custom view is cleared.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        findView(R.id.btn_publish_topic).setOnClickListener(this::onPublishClick);
    }

    @SensorsDataInstrumented
    private void onPublishClick(View button) {
        // The click is recorded whether or not the user is logged in, but only a logged-in user
        // reaches the publish screen.
        if (!LoginChecker.checkLogin(getContext())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
            return;
        }
        startActivity(new Intent(getContext(), PublishTopicActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /**
     * 通过StatusBar高度适配Tab的位置
     */
    private void adjustTabMargin() {
        // The tabs are pushed below the status bar by a margin of its height. The cast requires
        // the parent to be a RelativeLayout.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mTabLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void showText(String title) {
        this.title = title;
        // The label is set only if tab 0 already exists.
        if (mTabLayout != null && mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).setText(this.title);
        }
        // initFragments must set the adapter before attachTabMediator, because attach throws when
        // the ViewPager2 has no adapter.
        initFragments();
        attachTabMediator();
    }

    private void initFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The checks are independent, but the titles differ, so at most one adds a page. Two
        // different titles both produce TaurusCircleFragment, and an unmatched title gives just
        // two pages.
        if (title.equals("运动圈")) {
            fragments.add(new SportCircleFragment());
        }
        if (title.equals("随手拍")) {
            fragments.add(new FreeTakingPictureFragment());
        }
        if (title.equals("健康圈")) {
            fragments.add(new TaurusCircleFragment());
        }
        if (title.equals("圈子")) {
            fragments.add(new TaurusCircleFragment());
        }
        fragments.add(new FollowFragment());
        fragments.add(new SocialMineFragment());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
    }

    private void attachTabMediator() {
        // The mediator labels each tab by calling setTabText with its page position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            setTabText(tab, position);
        });
        tabLayoutMediator.attach();
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        // Positions above 2 get no text. Without a circle page the tabs start at follow.
        switch (adapter.getItemCount() == 2 ? position + 1 : position) {
            // Example: with two pages, positions 0 and 1 become cases 1 and 2, giving follow and
            // mine. With three pages, the title comes first.
            case 0:
                tab.setText(title);
                break;
            case 1:
                tab.setText(getString(R.string.follow_text));
                break;
            case 2:
                tab.setText(getString(R.string.mine_text));
                break;
        }
    }

    private TextView createTabView(TabLayout.Tab tab) {
        TextView customView = new TextView(getActivity());
        // A PX conversion leaves 20 as it is, so the resulting text size is 20sp.
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));

        customView.setTextColor(getResources().getColor(R.color.white));
        customView.setText(tab.getText());
        customView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customView.setGravity(Gravity.CENTER);
        customView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        // The selection drawable is drawn under the label, 2dp away.
        customView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,
                getResources().getDrawable(R.drawable.taurus_decor_tab_selected));
        return customView;
    }
}
