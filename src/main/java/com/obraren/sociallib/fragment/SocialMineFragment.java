/*
 * Shows a pull-to-refresh list of topic records loaded through TopicListPresenter with argument 2.
 * The fragment serves both as the presenter's view and as the adapter's action listener. It loads
 * in initView, again on every onResume, on pull-to-refresh and after each successful like.
 * showTopicRecords or showEmpty then end the refresh. Likes need a login and flip the record's
 * liked state, and an item click opens TopicDetailActivity with the record passed as JSON.
 */
package com.obraren.sociallib.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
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

public class SocialMineFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TopicListView {

    @BindView(R2.id.social_mine_topic_list_view)
    RecyclerView mTopicListView;
    @BindView(R2.id.social_mine_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    private View rootView;

    private TopicListPresenter presenter;
    private TopicListAdapter adapter;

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

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_mine, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, before initView, because initView uses the bound list and refresh
        // layout.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        presenter = new TopicListPresenter(getContext(), this);
        adapter = new TopicListAdapter(getContext(), this);
        // The follow control is hidden for items in this list.
        adapter.setShowFollow(false);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 8dp gap below every item.
                outRect.bottom = SizeUtils.dp2px(8f);
            }

        });
        mTopicListView.setAdapter(adapter);
        mTopicListView.setNestedScrollingEnabled(false);

        // loadTopics
        presenter.loadTopicList(2);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // A pull-down triggers the same reload used by onResume and likes.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadTopics();
    }

    private void loadTopics() {
        // presenter is null until initView runs, so a reload requested before then is skipped.
        if (presenter != null) {
            presenter.loadTopicList(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the first display loads once from initView and again
        // here.
        loadTopics();
    }

    @Override
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {

        Log.i("krtag", "onLoadTopicList: " + records);
        // When the adapter exists, the records replace the list, the empty text is hidden and the
        // refresh spinner stops.
        if (adapter != null) {
            tv_empty.setVisibility(View.GONE);
            adapter.setRecords(records);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLikeResult(boolean isSuccess) {
        // A successful like reloads the whole list. On failure the list is left as it is.
        if (isSuccess) {
            loadTopics();
        }
    }

    @Override
    public void onFollowResult(boolean isSuccess) {

    }

    @Override
    public void showEmpty() {
        // adapter is used without a null check, so initView must have run. The list is cleared and
        // the empty text shown.
        tv_empty.setVisibility(View.VISIBLE);
        adapter.clearRecords();
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean record) {
        if (!LoginChecker.checkLogin(getContext())) {
            return;
        }
        if (presenter != null) {
            // The negation of the current liked flag is sent, so each click toggles the like. The
            // outcome arrives in onLikeResult.
            presenter.likeTopic(record.getId(), record.getUserId(), !record.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean record) {
        Intent intent = new Intent(getContext(), TopicDetailActivity.class);
        // The record goes to the detail screen as Gson JSON under "topicData", with isFollowCall
        // set to true.
        intent.putExtra("topicData", new Gson().toJson(record));
        intent.putExtra("isFollowCall",true);
        startActivity(intent);
    }

    @Override
    public void onFollowClick(TopicRecordListBean.TopicRecordBean record) {

    }
}
