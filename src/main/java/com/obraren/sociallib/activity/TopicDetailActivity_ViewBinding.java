/*
 * Binds TopicDetailActivity to its layout. Eight views are found by id and stored in its fields,
 * and the back view img_back gets a debouncing listener that forwards every tap to onViewClicked.
 * img_back has no field of its own and is held only in clickViews. unbind clears the fields and
 * then the listener, and throws if called twice.
 */
package com.obraren.sociallib.activity;

import android.view.View;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of TopicDetailActivity, assigns its fields and routes its clicks (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * There is one slot, and no index lookup is needed because a single method takes every tap.
   */
  private final View[] clickViews = new View[1];

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The search starts at the activity's decor view, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    target.flTopicContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_container, "field 'flTopicContainer'", FrameLayout.class);
    target.llLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_like_container, "field 'llLikeContainer'", LinearLayout.class);
    // The field name and the id differ: tvPubBtn holds publish_comment_btn. That view gets no
    // click binding here.
    target.tvPubBtn = Utils.findRequiredViewAsType(source, R.id.publish_comment_btn, "field 'tvPubBtn'", TextView.class);
    target.etPostComment = Utils.findRequiredViewAsType(source, R.id.et_post_comment, "field 'etPostComment'", EditText.class);
    target.mCommentListView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mCommentListView'", RecyclerView.class);
    target.ivLikeBtn = Utils.findRequiredViewAsType(source, R.id.iv_like_btn, "field 'ivLikeBtn'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    clickViews[0] = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicContainer = null;
    target.llLikeContainer = null;
    target.tvPubBtn = null;
    target.etPostComment = null;
    target.mCommentListView = null;
    target.ivLikeBtn = null;
    target.titleTv = null;
    target.tvLikeNum = null;

    // Removing the listener releases the activity that the anonymous listener holds through the
    // captured target.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
