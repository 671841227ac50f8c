/*
 * Shows the pull-to-refresh list of topic posts that the presenter loads with argument 1, with
 * like and open-detail actions and a title view that showLoading shows and showTopicRecords hides.
 * It follows DropSportCircleFragment's flow, but creates its presenter in initViews, turns follow
 * off in the adapter, ignores follow clicks and marks detail intents with isFollowCall. Loads run
 * in initViews, on each resume, on refresh and after a successful like or follow, so first display
 * sends two requests.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obraren.sociallib.adapter.TopicListAdapter;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicListView;

import java.util.List;

import unnamed.LoginChecker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TopicListPresenter;

/**
 * @describe: 关注列表
 */
public class FollowFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TopicListView {
    private View rootView;
    /**
     * Filled by ButterKnife.bind in onViewCreated; they stay null before that.
     */
    @BindView(R2.id.rv_topic_list)
    RecyclerView mTopicListView;
    @BindView(R2.id.view_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private TopicListAdapter topicAdapter;
    private TopicListPresenter presenter;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow, container, false);
        // Saved for the refresh header and the detail Intent.
        context = inflater.getContext();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        // Created only here, after binding; until onViewCreated the presenter is null, which
        // requestFollowTopics checks for.
        presenter = new TopicListPresenter(getContext(), this);

        topicAdapter = new TopicListAdapter(getContext(), this);
        // Passes false where DropSportCircleFragment passes true.
        topicAdapter.setShowFollow(false);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        mTopicListView.setAdapter(topicAdapter);
        mTopicListView.setNestedScrollingEnabled(false);

        // Needs no null check since the presenter was set just above; onResume then requests the
        // same list again.
        presenter.loadTopicList( 1);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestFollowTopics();
    }

    /**
     * Every reload after the first comes through here; a call before initViews made the presenter
     * does nothing.
     */
    private void requestFollowTopics() {
        if (presenter != null) {
            presenter.loadTopicList( 1);
        }
    }

    /**
     * Reloads on every resume, including the first, right after the load in initViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestFollowTopics();
    }

    @Override
    public void showLoading() {
        // No null checks here, so this callback needs initViews to have run.
        tvTitle.setVisibility(View.VISIBLE);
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
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {
        if (topicAdapter != null) {
            // The title is hidden even when records is empty.
            tvTitle.setVisibility(View.GONE);
            topicAdapter.setRecords(records);
            topicAdapter.notifyDataSetChanged();

            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * A success triggers a reload; a failure is ignored. onLikeResult behaves the same.
     */
    @Override
    public void onFollowResult(boolean isSuccess) {
        if (isSuccess) {
            requestFollowTopics();
        }
    }

    @Override
    public void onLikeResult(boolean isSuccess) {

        if (isSuccess) {
            requestFollowTopics();
        }
    }


    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean data) {
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }

        if (presenter != null) {
            // Asks for the opposite of the current like state; a success reloads through
            // onLikeResult.
            presenter.likeTopic(data.getId(), data.getUserId(), !data.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean data) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Same Gson "topicData" extra as DropSportCircleFragment, plus an isFollowCall flag of
        // true.
        intent.putExtra("topicData", new Gson().toJson(data));
        intent.putExtra("isFollowCall", true);
        startActivity(intent);
    }

    /**
     * Follow clicks are ignored here; the adapter was given setShowFollow(false).
     */
    @Override
    public void onFollowClick(TopicRecordListBean.TopicRecordBean data) {
    }

    @Override
    public void lazyLoadData() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
