/*
 * Fills PandaSportCircleFragment's refresh layout and topic list, and unbind clears them. The ids
 * are written as raw numbers rather than R.id names, so a change to the layout's ids is not
 * followed here.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of PandaSportCircleFragment, assigns its fields (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class PandaSportCircleFragment_ViewBinding implements Unbinder {
  private PandaSportCircleFragment target;

  @UiThread
  public PandaSportCircleFragment_ViewBinding(final PandaSportCircleFragment target, View source) {
    // FreeTakingPictureFragment extends PandaSportCircleFragment and so inherits these two fields.
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131430087, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTopicListView = Utils.findRequiredViewAsType(source, 2131429250, "field 'mTopicListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PandaSportCircleFragment target = this.target;
    // target is nulled right after this check, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTopicListView = null;
  }
}
