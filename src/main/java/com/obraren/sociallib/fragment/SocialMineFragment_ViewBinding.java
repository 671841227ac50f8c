/*
 * Fills SocialMineFragment's topic list, refresh layout and empty-state text from the view passed
 * in, and unbind sets the three fields to null. The list and refresh ids carry the social_mine_
 * prefix of this screen; tv_empty does not.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of SocialMineFragment, assigns its fields (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class SocialMineFragment_ViewBinding implements Unbinder {
  private SocialMineFragment target;

  @UiThread
  public SocialMineFragment_ViewBinding(final SocialMineFragment target, View source) {
    this.target = target;

    target.mTopicListView = Utils.findRequiredViewAsType(source, R.id.social_mine_topic_list_view, "field 'mTopicListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.social_mine_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The field keeps its underscored name tv_empty. Renaming it in the fragment needs the same
    // change here and in unbind.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMineFragment target = this.target;
    // target is already null on a second call, so that call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicListView = null;
    target.mRefreshLayout = null;
    target.tv_empty = null;
  }
}
