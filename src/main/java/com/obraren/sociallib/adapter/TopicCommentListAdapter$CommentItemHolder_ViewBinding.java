/*
 * Fills the four view fields of a comment row's holder from the row view, and unbind sets them
 * back to null. There is no one-argument constructor: the caller passes the row view, which must
 * contain all four ids of the right types or the lookup fails. No listeners are set, so unbind
 * only clears fields.
 */
package com.obraren.sociallib.adapter;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of CommentItemHolder, assigns its fields (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class TopicCommentListAdapter$CommentItemHolder_ViewBinding implements Unbinder {
  private TopicCommentListAdapter.CommentItemHolder target;

  @UiThread
  public TopicCommentListAdapter$CommentItemHolder_ViewBinding(final TopicCommentListAdapter.CommentItemHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickNameTv'", TextView.class);
    target.timeStampTv = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'timeStampTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentListAdapter.CommentItemHolder target = this.target;
    // target is nulled right after this check, so a repeat call fails here with nothing changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.timeStampTv = null;
    target.contentTv = null;
  }
}
