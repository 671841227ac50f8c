/*
 * Shows a sport screen made of a two-slide image banner, four shortcut buttons and a
 * pull-to-refresh list of topic records. onCreateView builds a TopicListPresenter with this
 * fragment as its TopicListView, and onViewCreated binds the views, wires the banner, list and
 * refresh header, and then makes the first request. Every reload path calls requestTopics, which
 * asks the presenter for page 0: first load, pull-down, resume, and a successful like or follow.
 * Records come back through showTopicRecords, which replaces the adapter contents and ends the
 * refresh animation. Like and follow taps pass a login check before they reach the presenter.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.web.WebPageHelper;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.activity.TopicDetailActivity;
import com.obraren.sociallib.adapter.TopicListAdapter;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicListView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginChecker;
import unnamed.TopicListPresenter;
import unnamed.WebViewLauncher;

/**
 * 描述：体育圈Fragment（顶部图标有）
 */
public class SportCircleFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TopicListView {

    /**
     * Bound by a numeric resource id rather than an R2 constant; the field is read only in
     * initView, which configures the banner.
     */
    @BindView(2131429544)
    Banner topBanner;

    @BindView(R2.id.rv_topic_list)
    RecyclerView mTopicListView;

    @BindView(R2.id.view_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from the inflater in onCreateView and used for the banner indicator, the refresh
     * header, web views and intents; it stays null until onCreateView has run.
     */
    private Context context;
    private View rootView;
    /**
     * Created in initView, so it is null until onViewCreated has run; showTopicRecords checks it
     * for null before use.
     */
    private TopicListAdapter topicAdapter;
    /**
     * Created in onCreateView with this fragment as its view; requestTopics and the like and
     * follow handlers skip their work while it is null.
     */
    private TopicListPresenter topicPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the presenter is created so that the banner, refresh and click code later
        // has a context to use.
        context = inflater.getContext();
        rootView = inflater.inflate(R.layout.fragment_sport_circle, container, false);
        topicPresenter = new TopicListPresenter(getContext(), this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, because initView dereferences the bound banner, list
        // and refresh layout.
        ButterKnife.bind(this, view);
        initView();
        // First topic request; onResume follows right after onViewCreated and issues another one
        // when the fragment first appears.
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // banner初始化
        List<BannerItem> bannerItems = new ArrayList<>();
        // Slide 0 is the almanac slide; onBannerClick handles index 0 through WebPageHelper and
        // never reads this url, so the order of the adds matters.
        bannerItems.add(new BannerItem(R.mipmap.bg_sport_circle_banner_almanac, "https://calendar.example/question-frontend/calendar/index"));
        // The second slide's target depends on DebugConfig.isTestServer(); the two entries differ
        // only in their url string.
        if (DebugConfig.isTestServer()) {
            bannerItems.add(new BannerItem(R.mipmap.bg_sport_circle_banner_sport_statistic, "https://test.tools.example/huyi_frontend_service/common?funid=96&appid=1&ifYBB=true"));
        } else {
            bannerItems.add(new BannerItem(R.mipmap.bg_sport_circle_banner_sport_statistic, "https://tools.example/huyi_frontend_service/common?funid=96&appid=1&ifYBB=true"));
        }
        // Indicator bars are 12dp wide when selected and 4dp otherwise; the click listener casts
        // the clicked item back to BannerItem and passes its position on.
        topBanner.setAdapter(new BannerImageAdapter(bannerItems))
                .setIndicator(new RectangleIndicator(context))
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(12))
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(4))
                .setIndicatorSelectedColor(Color.parseColor("#00CEBA"))
                .setIndicatorRadius(10)
                .setOnBannerListener((object, position) -> onBannerClick((BannerItem) object, position));
        // 列表初始化
        topicAdapter = new TopicListAdapter(getContext(), this);
        // Turns on follow buttons in the rows; taps on them come back through onFollowClick.
        topicAdapter.setShowFollow(true);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 8dp of space below every row, the last one included.
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        mTopicListView.setAdapter(topicAdapter);
        // 禁止嵌套滑动
        mTopicListView.setNestedScrollingEnabled(false);
        // 刷新初始化
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Pull-down reloads only the topics; the banner list is built once in initView and is
        // never refetched.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Banner点击事件
     */
    private void onBannerClick(BannerItem bannerItem, int index) {
        // The choice depends on the position, not the url: index 0 opens the almanac and any other
        // index opens the item's url in a web view with the flags shown.
        if (index == 0) {
            WebPageHelper.openAlmanac();
        } else {
            // 打开banner对应链接
            WebViewLauncher.openWebViewWithOptions(context, bannerItem.getUrl(), true, false,
                    "false");
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The RefreshLayout argument is unused; the spinner is stopped later, by showTopicRecords
        // or showLoading.
        requestTopics();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        requestTopics();
    }

    /**
     * 请求话题
     */
    private void requestTopics() {
        // The null check covers any call made before onCreateView. Page 0 is always requested, so
        // each reload asks for the first page again instead of the next one.
        if (topicPresenter != null) {
            topicPresenter.loadTopicList(0);
        }
    }

    /**
     * 顶部按钮点击事件
     */
    @OnClick({R2.id.tv_sport_statistics, R2.id.tv_sport_analysis, R2.id.tv_drink_statistic, R2.id.tv_drink_analysis})
    public void onViewClicked(View view) {
        // The sport-statistics button uses ARouter to go to the main page with the tab named "活动".
        // The other three buttons open relative web paths through WebViewLauncher.
        if (view.getId() == R.id.tv_sport_statistics) {
            // 跳转首页活动tab
            ARouter.getInstance()
                    .build("/main/MainPage")
                    .withString("tabName", "活动")
                    .navigation();
        } else if (view.getId() == R.id.tv_sport_analysis) {
            // 跳转运动分析
            WebViewLauncher.openWebView(context,
                    "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1");
        } else if (view.getId() == R.id.tv_drink_statistic) {
            // 饮水统计
            WebViewLauncher.openWebView(context,
                    "huyi_frontend_service/common?funid=51&appid=1");
        } else if (view.getId() == R.id.tv_drink_analysis) {
            // 饮水分析
            WebViewLauncher.openWebView(context,
                    "huyi_frontend_service/common?funid=50&appid=1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the topics every time the fragment resumes, so the list is reloaded after the
        // user comes back from TopicDetailActivity or a web page.
        requestTopics();
    }

    @Override
    public void showLoading() {
        // Clears the records and calls notifyDataSetChanged so the list redraws empty;
        // finishRefresh stops any pull-down spinner. Rows reappear only when showTopicRecords
        // runs.
        topicAdapter.clearRecords();
        topicAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    /**
     * No-op; the refresh spinner is stopped in showLoading and in showTopicRecords.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * No empty-state view is shown, and the refresh spinner is not stopped here.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void onFragmentShow() {

    }

    /**
     * Loading starts directly in onViewCreated rather than in onFragmentShow, which is empty.
     */
    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {
        // The null check covers a presenter callback that arrives before initView has created the
        // adapter.
        if (topicAdapter != null) {
            topicAdapter.setRecords(records);
            topicAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFollowResult(boolean isSuccess) {
        // A success starts a fresh request; a failure is ignored.
        if (isSuccess) {
            requestTopics();
        }
    }

    @Override
    public void onLikeResult(boolean isSuccess) {
        // Like results are handled like follow results: on success the whole list is refetched, so
        // the row's liked flag comes from fresh data instead of a local edit.
        if (isSuccess) {
            requestTopics();
        }
    }

    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean bean) {
        // When checkLogin returns false, the tap is dropped and nothing is sent.
        boolean logined = LoginChecker.checkLogin(getContext());
        if (!logined) {
            return;
        }

        if (topicPresenter != null) {
            // Sends the opposite of the row's current liked flag, so a tap toggles it: liked true
            // sends false, and liked false sends true.
            topicPresenter.likeTopic(bean.getId(), bean.getUserId(), !bean.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean bean) {
        // Passes the whole record as a Gson JSON string under the extra key "topicData".
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicData", new Gson().toJson(bean));
        startActivity(intent);
    }

    @Override
    public void onFollowClick(TopicRecordListBean.TopicRecordBean bean) {
        boolean logined = LoginChecker.checkLogin(getContext());
        if (!logined) {
            return;
        }

        if (topicPresenter != null) {
            // Toggles follow for the record's author: isFollow true sends false and the reverse.
            // Only the user id is sent, not the topic id.
            topicPresenter.followUser(bean.getUserId(), !bean.isFollow());
        }
    }

    /**
     * One banner slide: a drawable resource id paired with a target url. As a non-static inner
     * class, each instance holds a reference to the fragment.
     */
    public class BannerItem {
        // banner图标
        private int imageRes;
        // banner跳转链接
        private String url;

        public BannerItem(int imageRes, String url) {
            this.imageRes = imageRes;
            this.url = url;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Shows each BannerItem as a full-size ImageView; the url is not used here and is read only by
     * onBannerClick.
     */
    public class BannerImageAdapter extends BannerAdapter<BannerItem, BannerImageHolder> {

        public BannerImageAdapter(List<BannerItem> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER keeps the whole image visible and letterboxes it instead of cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new BannerImageHolder(imageView);
        }

        @Override
        public void onBindView(BannerImageHolder holder, BannerItem data, int position, int size) {
            // Sets only the image; clicks are handled by the listener set on the Banner itself.
            holder.imageView.setImageResource(data.getImageRes());
        }
    }
}
