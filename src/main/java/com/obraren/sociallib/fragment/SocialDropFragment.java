/*
 * Hosts the social section as tabs over a ViewPager2. After the view is created, the fragment asks
 * HomeTabPresenter for the first tab's title. When showText delivers that title, the fragment
 * builds the page list and attaches a TabLayoutMediator that names each tab. The title decides
 * whether a first, circle-style page exists, and configureTab relies on the page count to know
 * this. The selected tab gets a custom text view with a drawable beneath the text, and a publish
 * button opens the topic editor after a login check.
 */
package com.obraren.sociallib.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public class SocialDropFragment extends BaseFragment implements TextResultView {

    private View rootView;
    private HomeTabPresenter presenter;
    /**
     * Title from the presenter. It decides the first page and labels tab 0.
     */
    private String topicTitle;

    @BindView(R2.id.tb_title)
    TabLayout mTabLayout;
    @BindView(R2.id.social_viewpager)
    ViewPager2 mViewPager;
    private SocialFragmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_drop, container, false);
        // Binding here, in onCreateView, fills mTabLayout and mViewPager before onViewCreated uses
        // them.
        ButterKnife.bind(this, rootView);
        presenter = new HomeTabPresenter(getContext(), this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        requestData();
        setupTabListener();
        mViewPager.setUserInputEnabled(true);
    }

    private void initViews() {
        // These lookups search the same root with the same ids that ButterKnife already bound.
        mTabLayout = rootView.findViewById(R.id.tb_title);
        applyTabTopMargin();
        mViewPager = rootView.findViewById(R.id.social_viewpager);
        // The adapter's pages belong to this fragment's child fragment manager and lifecycle. It
        // has no pages until showText runs.
        adapter = new SocialFragmentAdapter(getChildFragmentManager(), getLifecycle());
    }

    private void requestData() {
        // Pages and tab titles are set up only when the presenter calls showText back.
        presenter.loadTabName();
    }

    private void setupTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Swapping in createTabView gives the selected tab its larger text and bottom
                // drawable.
                tab.setCustomView(createTabView(tab));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Passing null puts back TabLayout's default tab view.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The publish button is looked up through the fragment's findViewById, not bound.
        findViewById(R.id.btn_publish_topic).setOnClickListener(view -> onPublishClick(view));
    }

    @SensorsDataInstrumented
    private void onPublishClick(View view) {
        // The click is tracked whether or not the user is logged in, but the editor opens only
        // after a login.
        if (!LoginChecker.checkLogin(getContext())){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        startActivity(new Intent(getContext(), PublishTopicActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void applyTabTopMargin() {
        Resources resources = getResources();
        int top = StatusBarUtil.getStatusBarHeight(resources);
        // The cast assumes the tab bar's parent is a RelativeLayout. The top margin equals the
        // status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
        mTabLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void showText(String text) {
        topicTitle = text;
        if(mTabLayout!=null){
            if(mTabLayout.getTabAt(0)!=null){
                mTabLayout.getTabAt(0).setText(topicTitle);
            }
        }
        setupFragments();
        attachTabMediator();
    }

    private void setupFragments() {

        // The order must match configureTab: position 0 is the title-dependent page, then follow,
        // then mine. If the title matches none of the three strings, only two pages exist:
        // follow and mine.
        List<BaseFragment> fragments = new ArrayList<>();
        if (topicTitle.equals("运动圈")) {
            fragments.add(new SportCircleFragment());
        } else if (topicTitle.equals("随手拍")) {
            fragments.add(new FreeTakingPictureFragment());
        } else if (topicTitle.equals("健康圈")) {
            fragments.add(new DropSportCircleFragment());
        }

        fragments.add(new FollowFragment());
        fragments.add(new SocialMineFragment());
        // The page list is handed to the adapter before the adapter is set, so ViewPager2 reads
        // the final count.
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
    }

    private void attachTabMediator() {
        // attach() creates one tab per page and calls configureTab for each one. It needs the
        // pager's adapter to be set already, otherwise TabLayoutMediator throws
        // IllegalStateException.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();
    }

    /**
     * Example: an unmatched title gives two pages, so position 0 maps to case 1 (follow) and
     * position 1 to case 2 (mine). With three pages, positions map straight through.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        // Without a circle page the tabs start at follow.
        switch (adapter.getItemCount() == 2 ? position + 1 : position) {
            case 0:
                tab.setText(topicTitle);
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
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.black_333));
        textView.setText(tab.getText());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        // The drawable goes on the bottom edge, with 2dp between it and the text.
        Drawable drawable = getResources().getDrawable(R.drawable.decor_drop_tab_selected);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
        return textView;
    }

    @Override
    public boolean isLazyLoadDone() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The toast appears only when DebugConfig reports a debug build.
        if (DebugConfig.isDebug()) {
            Toast.makeText(getContext(), "正在加载首页Tab标题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmpty() {

    }
}
