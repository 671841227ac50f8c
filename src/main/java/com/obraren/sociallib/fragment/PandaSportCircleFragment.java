/*
 * Shows a pull-to-refresh list of topics, backed by a presenter that calls back through the
 * TopicListView methods. onCreateView creates the presenter, and onViewCreated binds the views,
 * builds the list and requests page 0. The same request is repeated on every resume, on each pull,
 * and after a successful like or follow. Results replace the adapter's records wholesale and end
 * the refresh animation, while showLoading empties the list. Like and follow taps require a login
 * and send the opposite of the topic's current state.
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
import com.obraren.sociallib.activity.TopicDetailActivity;
import com.obraren.sociallib.adapter.TopicListAdapter;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicListView;

import java.util.List;

import unnamed.LoginChecker;
import unnamed.TopicListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PandaSportCircleFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TopicListView {

    private Context context;
    private View rootView;
    private TopicListAdapter topicAdapter;
    private TopicListPresenter presenter;
    @BindView(2131430087)
    SmartRefreshLayout mRefreshLayout;
    @BindView(2131429250)
    RecyclerView mTopicListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        rootView = inflater.inflate(R.layout.fragment_health_circle, container, false);
        // The presenter is created here, before binding, so the null check in loadTopics already
        // passes on the first request from onViewCreated.
        presenter = new TopicListPresenter(getContext(), this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter must exist before initData runs, because showTopicRecords drops results
        // while topicAdapter is null.
        setupRecyclerView();
        initData();
    }

    private void setupRecyclerView() {
        topicAdapter = new TopicListAdapter(getContext(), this);
        topicAdapter.setShowFollow(true);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, including the last one, gets an 8dp gap below it, converted to
                // pixels for the current screen density.
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        mTopicListView.setAdapter(topicAdapter);
        mTopicListView.setNestedScrollingEnabled(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadTopics();
    }

    private void initData() {
        loadTopics();
    }

    /**
     * Always requests page 0, so every refresh or reload replaces the list instead of appending to
     * it.
     */
    private void loadTopics() {
        if (presenter != null) {
            presenter.loadTopicList(0);
        }
    }

    @Override
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {
        if (topicAdapter != null) {
            topicAdapter.setRecords(records);
            // The whole record list is swapped, so every row is redrawn.
            topicAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFollowResult(boolean isSuccess) {
        // Only a success triggers a reload. A failure is ignored.
        if (isSuccess) {
            loadTopics();
        }
    }

    /**
     * Same pattern as onFollowResult: only a successful like reloads, so the rows are rebuilt from
     * fresh data.
     */
    @Override
    public void onLikeResult(boolean isSuccess) {
        if (isSuccess) {
            loadTopics();
        }
    }

    /**
     * Because of this reload, coming back from the detail or publish screens shows fresh data. On
     * first display the list is requested twice: once from initData and once here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTopics();
    }

    @Override
    public void showLoading() {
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
    public boolean isLazyLoadDone() {
        return false;
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean topicData) {
        // Without a login, nothing is sent.
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }
        if (presenter != null) {
            // Sends the inverse of isLiked, so the same tap either likes or unlikes. The row
            // changes only after onLikeResult reloads the list.
            presenter.likeTopic(topicData.getId(), topicData.getUserId(), !topicData.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean topicData) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The whole record travels as a JSON string under the key "topicData", so the detail
        // screen must parse it with a matching shape.
        intent.putExtra("topicData", new Gson().toJson(topicData));
        startActivity(intent);
    }

    @Override
    public void onFollowClick(TopicRecordListBean.TopicRecordBean topicData) {
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }
        if (presenter != null) {
            // Toggles following of the topic's author, not of the topic itself.
            presenter.followUser(topicData.getUserId(), !topicData.isFollow());
        }
    }
}
