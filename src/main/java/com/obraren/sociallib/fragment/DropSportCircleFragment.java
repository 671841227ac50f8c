/*
 * Shows a horizontal row of four fixed hot topics above a pull-to-refresh list of topic posts, and
 * handles like, follow and open-detail actions on each post. A TopicListPresenter created in
 * onCreateView loads the list with argument 0 and answers through the TopicListView callbacks:
 * showTopicRecords fills the adapter and ends the refresh, and showLoading empties it. Reloads
 * happen on view creation, on each resume, on pull-to-refresh and after a successful like or
 * follow, so the first display sends two requests. Like and follow pass a login check first, then
 * ask the presenter for the opposite of the post's current state.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.activity.TopicDetailActivity;
import com.obraren.sociallib.adapter.SportCircleHotAdapter;
import com.obraren.sociallib.adapter.TopicListAdapter;
import com.obraren.sociallib.bean.SportCircleItem;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicListView;

import java.util.Arrays;
import java.util.List;

import unnamed.LoginChecker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TopicListPresenter;

/**
 * @describe: 水滴运动圈
 */
public class DropSportCircleFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TopicListView {

    private View rootView;
    /**
     * Filled by ButterKnife.bind in onViewCreated through the generated
     * DropSportCircleFragment_ViewBinding, which assigns these fields directly, so they can't be
     * private.
     */
    @BindView(R2.id.rv_topic_list)
    RecyclerView mTopicListView;
    @BindView(R2.id.view_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.rv_top_hot)
    RecyclerView mTopHotListView;

    private TopicListAdapter topicAdapter;
    private TopicListPresenter presenter;

    private SportCircleHotAdapter hotAdapter;
    /**
     * Each entry holds a title, a background drawable and a page URL. Arrays.asList returns a
     * fixed-size list, so adding or removing entries throws UnsupportedOperationException.
     */
    private List<SportCircleItem> hotTopics = Arrays.asList(
            new SportCircleItem("科学健身", R.drawable.bg_hot_00, "https://api-test.example/huyi_frontend_service/common?funid=135&appid=1&style=2&type=0"),
            new SportCircleItem("了解蛋白质", R.drawable.bg_hot_01, "https://api-test.example/huyi_frontend_service/common?funid=135&appid=1&style=2&type=1"),
            new SportCircleItem("了解脂肪", R.drawable.bg_hot_02, "https://api-test.example/huyi_frontend_service/common?funid=135&appid=1&style=2&type=2"),
            new SportCircleItem("七日食谱", R.drawable.bg_hot_03, "https://api-test.example/huyi_frontend_service/common?funid=135&appid=1&style=2&type=3")

    );
    /**
     * Taken from the inflater; used for the refresh header and the detail Intent.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = inflater.getContext();
        rootView = inflater.inflate(R.layout.fragment_drop_circle, container, false);
        // Created here, before onViewCreated, so the loadData call there already finds a
        // presenter.
        presenter = new TopicListPresenter(getContext(), this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        initViews();
        loadData();
    }

    private void initViews() {
        hotAdapter = new SportCircleHotAdapter(getContext(), hotTopics);

        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext());
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopHotListView.setLayoutManager(hotLayoutManager);
        mTopHotListView.setAdapter(hotAdapter);


        topicAdapter = new TopicListAdapter(getContext(), this);
        topicAdapter.setShowFollow(true);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 8dp, converted to pixels, below every item including the last.
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        mTopicListView.setAdapter(topicAdapter);
        mTopicListView.setNestedScrollingEnabled(false);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestTopics();
    }

    private void loadData() {
        requestTopics();
    }

    /**
     * Every reload path ends here. The argument 0 is what distinguishes this list's request from
     * FollowFragment's, which passes 1; the null check drops a request made when no presenter
     * exists.
     */
    private void requestTopics() {
        if (presenter != null) {
            presenter.loadTopicList(0);
        }
    }


    /**
     * A success triggers a reload; a failure is ignored. onLikeResult behaves the same.
     */
    @Override
    public void onFollowResult(boolean isSuccess) {
        if (isSuccess) {
            requestTopics();
        }
    }

    @Override
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {
        // The adapter check drops results that arrive before initViews; finishRefresh ends the
        // pull-to-refresh animation whether or not the user pulled.
        if (topicAdapter != null) {
            topicAdapter.setRecords(records);
            topicAdapter.notifyDataSetChanged();

            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLikeResult(boolean isSuccess) {

        if (isSuccess) {
            requestTopics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTopics();
    }

    @Override
    public void showLoading() {
        // Unlike showTopicRecords this has no null check, so it needs initViews to have run; it
        // also ends any running refresh.
        topicAdapter.clearRecords();
        topicAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean data) {
        // When checkLogin returns false the click is dropped and the post is not touched.
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }

        if (presenter != null) {
            // Sends the opposite of the current like state, e.g. a post with isLiked() true is
            // sent false; the list reloads only when onLikeResult reports success.
            presenter.likeTopic(data.getId(), data.getUserId(), !data.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean data) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The post goes over as Gson JSON in the "topicData" extra, so TopicDetailActivity must
        // read that key and parse the same form.
        intent.putExtra("topicData", new Gson().toJson(data));
        startActivity(intent);
    }

    @Override
    public void onFollowClick(TopicRecordListBean.TopicRecordBean data) {
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }

        if (presenter != null) {
            // Same toggle for following the post's author: isFollow() true sends false.
            presenter.followUser(data.getUserId(), !data.isFollow());
        }
    }

    @Override
    public void lazyLoadData() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
