/*
 * Shows a circle screen with a two-choice question card on top and a pull-to-refresh topic list
 * below it. onCreateView creates a TopicListPresenter and an AnswerPresenter, each with this
 * fragment as its view. The list callbacks fill the rows, and the TaurusAnswerView callbacks
 * switch the card between question mode and result mode. First load and pull-down request both the
 * topics and the question; resume and a successful like or follow refetch only the topics.
 * questionId is set when a question arrives, and every answer submission and detail link sends it.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.activity.TopicDetailActivity;
import com.obraren.sociallib.adapter.TopicListAdapter;
import com.obraren.sociallib.bean.TaurusAnswerPutBean;
import com.obraren.sociallib.bean.TaurusCircleAnswerBean;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TaurusAnswerView;
import com.obraren.sociallib.view.TopicListView;

import java.util.List;

import unnamed.AnswerPresenter;
import unnamed.LoginChecker;
import unnamed.TopicListPresenter;
import unnamed.WebViewLauncher;

/**
 * 描述：金牛圈Fragment（顶部为答题）
 */
public class TaurusCircleFragment extends BaseFragment implements TopicListAdapter.OnTopicActionListener, TaurusAnswerView, TopicListView {

    @BindView(R2.id.rv_topic_list)
    RecyclerView mTopicListView;

    @BindView(R2.id.view_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.tv_question_title)
    TextView tvQuestionTitle;

    @BindView(R2.id.tv_question_answer_title)
    TextView tvQuestionAnswerTitle;

    @BindView(R2.id.iv_pop_tips)
    ImageView ivPopTips;

    /**
     * Panel for question mode; showCircleAnswerResult makes it visible and showAnswerResult hides
     * it, and the two calls do the opposite to rlQuestionAnswerLabel.
     */
    @BindView(R2.id.rl_question_label)
    RelativeLayout rlQuestionLabel;

    @BindView(R2.id.rl_question_answer_label)
    RelativeLayout rlQuestionAnswerLabel;

    @BindView(R2.id.tv_confirm_num)
    TextView tvConfirmNum;

    @BindView(R2.id.tv_wrong_num)
    TextView tvWrongNum;

    @BindView(R2.id.iv_answer_type)
    ImageView ivAnswerType;

    /**
     * Marks the correct answer: the left marker for answer 1 and the right marker for any other
     * value.
     */
    @BindView(R2.id.iv_true_answer_left)
    ImageView ivTrueAnswerLeft;

    @BindView(R2.id.iv_true_answer_right)
    ImageView ivTrueAnswerRight;

    /**
     * Marks the user's choice: the left label for option 1 and the right label for any other
     * value.
     */
    @BindView(R2.id.tv_check_sel_left)
    TextView tvCheckSelLeft;

    @BindView(R2.id.tv_check_sel_right)
    TextView tvCheckSelRight;

    /**
     * Its width is set by layout weight from the right-answer percentage in showAnswerResult, and
     * ivWrongProgress takes the rest.
     */
    @BindView(R2.id.iv_confirm_progress)
    ImageView ivConfirmProgress;

    @BindView(R2.id.iv_wrong_progress)
    ImageView ivWrongProgress;

    /**
     * Taken from the inflater and passed to both presenters, the refresh header, the typeface
     * lookup and intents.
     */
    private Context context;
    private TopicListAdapter topicAdapter;
    private TopicListPresenter topicPresenter;
    private AnswerPresenter answerPresenter;
    /**
     * Id of the question currently shown. It is 0 until showCircleAnswerResult receives data and
     * is never reset afterwards.
     */
    private int questionId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_taurus_circle, container, false);
        context = inflater.getContext();
        // Both presenters get the same context and this fragment as their callback target.
        topicPresenter = new TopicListPresenter(context, this);
        answerPresenter = new AnswerPresenter(context, this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which dereferences the bound list, refresh layout and
        // labels.
        ButterKnife.bind(this, view);
        initView();
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 列表初始化
        topicAdapter = new TopicListAdapter(getContext(), this);
        topicAdapter.setShowFollow(true);
        mTopicListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 1dp below every row, so the rows are drawn almost edge to edge.
                outRect.bottom = SizeUtils.dp2px(1);
            }
        });
        mTopicListView.setAdapter(topicAdapter);
        // 禁止嵌套滑动
        mTopicListView.setNestedScrollingEnabled(false);
        // 刷新初始化
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Each pull-down calls onRefresh, which reloads both the list and the question.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Applies the bundled bold font to the two percentage labels only.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
        tvConfirmNum.setTypeface(typeface);
        tvWrongNum.setTypeface(typeface);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Refetches both the topic list and the question; only showTopicRecords stops the spinner.
        requestTopics();
        requestAnswer();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        requestTopics();
        requestAnswer();
    }

    /**
     * 请求话题
     */
    private void requestTopics() {
        if (topicPresenter != null) {
            topicPresenter.loadTopicList(0);
        }
    }

    /**
     * 请求题目
     */
    private void requestAnswer() {
        // Null-checked like requestTopics; the question data is expected back through
        // showCircleAnswerResult.
        if (answerPresenter != null) {
            answerPresenter.loadCircleAnswer();
        }
    }

    @Override
    public void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> records) {
        if (topicAdapter != null) {
            topicAdapter.setRecords(records);
            topicAdapter.notifyDataSetChanged();
            // Ends the pull-down spinner once rows arrive, whether the refresh came from a pull or
            // from another reload.
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFollowResult(boolean isSuccess) {
        if (isSuccess) {
            // On a successful follow, the whole list is refetched; a failed follow changes
            // nothing.
            requestTopics();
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
        // Resume refetches only the topics, so a card showing a result stays in result mode until
        // the next pull-down.
        super.onResume();
        requestTopics();
    }

    /**
     * No-op; rows stay on screen while a reload is in progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onFragmentShow() {

    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onLikeClick(TopicRecordListBean.TopicRecordBean bean) {
        // When checkLogin returns false, the tap is dropped and nothing is sent.
        boolean logined = LoginChecker.checkLogin(getContext());
        if (!logined) {
            return;
        }

        if (topicPresenter != null) {
            // Sends the opposite of the row's liked flag, so each tap toggles it.
            topicPresenter.likeTopic(bean.getId(), bean.getUserId(), !bean.isLiked());
        }
    }

    @Override
    public void onItemClick(TopicRecordListBean.TopicRecordBean bean) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The record is passed to the detail screen as a Gson JSON string under "topicData".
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
            // Toggles follow for the record's author by sending the opposite of isFollow.
            topicPresenter.followUser(bean.getUserId(), !bean.isFollow());
        }
    }

    @OnClick({R2.id.ll_more, R2.id.iv_quest_symbol, R2.id.iv_answer_true, R2.id.iv_answer_false,
            R2.id.iv_check_answer_detail})
    public void onViewClicked(View view) {
        // ll_more and iv_check_answer_detail open the same titled web page for the current
        // questionId; before any question has loaded, the id appended is 0.
        if (view.getId() == R.id.ll_more) {
            WebViewLauncher.openWebViewWithTitle(getContext(),
                    "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=" + questionId,
                    true, "健康答");
        } else if (view.getId() == R.id.iv_quest_symbol) {
            // The question-mark icon switches the tip image between VISIBLE and GONE.
            if (ivPopTips.getVisibility() == View.VISIBLE) {
                ivPopTips.setVisibility(View.GONE);
            } else {
                ivPopTips.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_answer_true) {
            // The true button submits 1 and the false button submits 0, each with the current
            // questionId; answerPresenter already exists here because onCreateView runs before any
            // view is bound.
            answerPresenter.submitAnswer(1, questionId);
        } else if (view.getId() == R.id.iv_answer_false) {
            answerPresenter.submitAnswer(0, questionId);
        } else if (view.getId() == R.id.iv_check_answer_detail) {
            WebViewLauncher.openWebViewWithTitle(getContext(),
                    "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=" + questionId,
                    true, "健康答");
        }
    }

    @Override
    public void showCircleAnswerResult(TaurusCircleAnswerBean bean) {
        // A response without data leaves both the card and questionId unchanged.
        if (bean.getData() == null) {
            return;
        }
        // Kept for answer submission and for the two detail links.
        questionId = bean.getData().getId();
        // 显示题目
        rlQuestionLabel.setVisibility(View.VISIBLE);
        // Switches the card back to question mode and hides any earlier result panel.
        rlQuestionAnswerLabel.setVisibility(View.GONE);
        LogUtils.e("abcTag" + bean.getData().getTitleContent());
        tvQuestionTitle.setText(bean.getData().getTitleContent());
    }

    @Override
    public void showAnswerResult(TaurusAnswerPutBean bean) {
        TaurusAnswerPutBean.FirstDataBean dataBean = bean.getData();
        // 答题结果展示
        rlQuestionLabel.setVisibility(View.GONE);
        rlQuestionAnswerLabel.setVisibility(View.VISIBLE);
        // All four markers are hidden first, so only the ones chosen below show, even if an
        // earlier result was on screen.
        ivTrueAnswerLeft.setVisibility(View.GONE);
        ivTrueAnswerRight.setVisibility(View.GONE);
        tvCheckSelLeft.setVisibility(View.GONE);
        tvCheckSelRight.setVisibility(View.GONE);
        tvQuestionAnswerTitle.setText(dataBean.getTitleContent());
        // 选择和实际不符
        if (dataBean.getChooseOption() != (dataBean.getAnswerContent())) {
            // The wrong icon shows when the chosen option differs from the correct one, for
            // example choice 1 with answer 0; equal values show the confirm icon.
            ivAnswerType.setImageResource(R.drawable.icon_taurus_answer_wrong);
        } else {
            ivAnswerType.setImageResource(R.drawable.icon_taurus_answer_confirm);
        }
        // 选择从左
        if (dataBean.getChooseOption() == 1) {
            // Option 1 marks the left side; any other value, 0 included, marks the right side.
            tvCheckSelLeft.setVisibility(View.VISIBLE);
        } else {
            tvCheckSelRight.setVisibility(View.VISIBLE);
        }
        // 答案从左
        if (dataBean.getAnswerContent() == 1) {
            // Same mapping for the correct answer: 1 marks the left side, and anything else marks
            // the right side.
            ivTrueAnswerLeft.setVisibility(View.VISIBLE);
        } else {
            ivTrueAnswerRight.setVisibility(View.VISIBLE);
        }
        // 设置数量
        int sum = dataBean.getRightNum() + dataBean.getWrongNum();
        // The percentages are skipped when no one has answered, which avoids dividing by zero; the
        // labels and bars keep their earlier values.
        if (sum > 0) {
            // 答对人数百分比
            long confirmNum = Math.round(dataBean.getRightNum() * 100.0 / sum);
            // Rounded share of right answers: 2 right and 1 wrong gives round(66.67) = 67, so the
            // labels read 67% and 33%. The wrong share is 100 minus that value, so the pair always
            // sums to 100.
            tvConfirmNum.setText(confirmNum + "%");
            tvWrongNum.setText((100 - confirmNum) + "%");
            // Zero width with weights confirmNum and 100 - confirmNum splits the parent
            // LinearLayout in that ratio, for example 67:33; a weight of 0 collapses that bar.
            LinearLayout.LayoutParams confirmLayout = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) confirmNum);
            LinearLayout.LayoutParams wrongLayout = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, (float) (100 - confirmNum));
            ivConfirmProgress.setLayoutParams(confirmLayout);
            ivWrongProgress.setLayoutParams(wrongLayout);
        }
    }
}
