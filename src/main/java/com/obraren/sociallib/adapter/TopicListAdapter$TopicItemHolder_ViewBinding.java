/*
 * Fills the eleven view fields of a topic row's holder from the row view passed in. These cover
 * the container, the author, the label, the text, the first picture, and the like, comment and
 * follow controls. No taps are wired here. unbind nulls the same eleven fields and throws on a
 * second call.
 */
package com.obraren.sociallib.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of TopicItemHolder, assigns its fields (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class TopicListAdapter$TopicItemHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.TopicItemHolder target;

  /**
   * source must be the inflated row. A missing id, or a view of another type, makes the lookup
   * fail while the holder is being built.
   */
  @UiThread
  public TopicListAdapter$TopicItemHolder_ViewBinding(final TopicListAdapter.TopicItemHolder target, View source) {
    this.target = target;

    target.mTopicItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_topic_container, "field 'mTopicItemContainer'", ConstraintLayout.class);
    // iv_avatar and tv_nick_name are the same ids the comment row uses. Each holder searches only
    // its own row view, so the shared names do not clash.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickNameTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_label, "field 'labelTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'contentTv'", TextView.class);
    target.picIv1 = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic1, "field 'picIv1'", ImageView.class);
    target.likeBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_like_btn, "field 'likeBtnIv'", ImageView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'likeNumTv'", TextView.class);
    target.commentBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_btn, "field 'commentBtnIv'", ImageView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    target.followBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'followBtnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.TopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail before any field is touched.
    this.target = null;

    // The fields are cleared in the order they were bound. When a view is added or removed in the
    // constructor, change this list to match.
    target.mTopicItemContainer = null;
    target.avatarIv = null;
    target.nickNameTv = null;
    target.labelTv = null;
    target.contentTv = null;
    target.picIv1 = null;
    target.likeBtnIv = null;
    target.likeNumTv = null;
    target.commentBtnIv = null;
    target.commentNumTv = null;
    target.followBtnTv = null;
  }
}
