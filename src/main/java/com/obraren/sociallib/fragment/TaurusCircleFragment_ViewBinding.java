/*
 * Connects a TaurusCircleFragment to its inflated layout. The constructor looks up sixteen
 * required views by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners to five views, and each listener forwards to onViewClicked. unbind reverses this: it
 * nulls every bound field, removes the five listeners and drops those views, and a second call
 * throws.
 */
package com.obraren.sociallib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.sociallib.R;

/**
 * 描述：绑定TaurusCircleFragment
 */
public class TaurusCircleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null target means the binding has already been released.
     */
    private TaurusCircleFragment target;

    /**
     * These five click targets are kept only so that unbind can remove their listeners.
     */
    private View llMoreView;
    private View questSymbolView;
    private View answerTrueView;
    private View answerFalseView;
    private View checkAnswerDetailView;

    /**
     * Runs on the main thread, once the layout has been inflated.
     */
    @UiThread
    public TaurusCircleFragment_ViewBinding(TaurusCircleFragment target, View source) {
        this.target = target;

        // Reused for each click-target lookup in turn.
        View view;
        // findRequiredViewAsType raises an error when the id is missing or the view has another
        // type; the quoted field name goes into that message.
        target.mTopicListView = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mTopicListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.tvQuestionAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_title, "field 'tvQuestionAnswerTitle'", TextView.class);
        target.ivPopTips = Utils.findRequiredViewAsType(source, R.id.iv_pop_tips, "field 'ivPopTips'", ImageView.class);
        target.rlQuestionLabel = Utils.findRequiredViewAsType(source, R.id.rl_question_label, "field 'rlQuestionLabel'", RelativeLayout.class);
        target.rlQuestionAnswerLabel = Utils.findRequiredViewAsType(source, R.id.rl_question_answer_label, "field 'rlQuestionAnswerLabel'", RelativeLayout.class);
        target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
        target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
        target.ivAnswerType = Utils.findRequiredViewAsType(source, R.id.iv_answer_type, "field 'ivAnswerType'", ImageView.class);
        target.ivTrueAnswerLeft = Utils.findRequiredViewAsType(source, R.id.iv_true_answer_left, "field 'ivTrueAnswerLeft'", ImageView.class);
        target.ivTrueAnswerRight = Utils.findRequiredViewAsType(source, R.id.iv_true_answer_right, "field 'ivTrueAnswerRight'", ImageView.class);
        target.tvCheckSelLeft = Utils.findRequiredViewAsType(source, R.id.tv_check_sel_left, "field 'tvCheckSelLeft'", TextView.class);
        target.tvCheckSelRight = Utils.findRequiredViewAsType(source, R.id.tv_check_sel_right, "field 'tvCheckSelRight'", TextView.class);
        target.ivConfirmProgress = Utils.findRequiredViewAsType(source, R.id.iv_confirm_progress, "field 'ivConfirmProgress'", ImageView.class);
        target.ivWrongProgress = Utils.findRequiredViewAsType(source, R.id.iv_wrong_progress, "field 'ivWrongProgress'", ImageView.class);
        // Click targets are looked up as plain Views because only their listener is needed; the
        // quoted method name is used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        llMoreView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap on an answer button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClicked, which branches on the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_quest_symbol, "method 'onViewClicked'");
        questSymbolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_answer_true, "method 'onViewClicked'");
        answerTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_answer_false, "method 'onViewClicked'");
        answerFalseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_check_answer_detail, "method 'onViewClicked'");
        checkAnswerDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being nulled so its fields can still be cleared;
        // the null check makes a repeated unbind throw.
        TaurusCircleFragment currentCircle = target;
        if (currentCircle == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Dropping the view references lets the old layout be collected while the fragment
        // instance stays alive.
        currentCircle.mTopicListView = null;
        currentCircle.mRefreshLayout = null;
        currentCircle.tvQuestionTitle = null;
        currentCircle.tvQuestionAnswerTitle = null;
        currentCircle.ivPopTips = null;
        currentCircle.rlQuestionLabel = null;
        currentCircle.rlQuestionAnswerLabel = null;
        currentCircle.tvConfirmNum = null;
        currentCircle.tvWrongNum = null;
        currentCircle.ivAnswerType = null;
        currentCircle.ivTrueAnswerLeft = null;
        currentCircle.ivTrueAnswerRight = null;
        currentCircle.tvCheckSelLeft = null;
        currentCircle.tvCheckSelRight = null;
        currentCircle.ivConfirmProgress = null;
        currentCircle.ivWrongProgress = null;

        // Each anonymous listener holds the fragment, so removing it breaks the link from the view
        // back to the fragment.
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        questSymbolView.setOnClickListener(null);
        questSymbolView = null;
        answerTrueView.setOnClickListener(null);
        answerTrueView = null;
        answerFalseView.setOnClickListener(null);
        answerFalseView = null;
        checkAnswerDetailView.setOnClickListener(null);
        checkAnswerDetailView = null;
    }
}
