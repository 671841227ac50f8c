/*
 * Binds SportCircleFragment. The banner, topic list and refresh layout go into its fields. Four
 * text views, for sport statistics, sport analysis, drink statistics and drink analysis, each get
 * a debouncing listener that calls onViewClicked, so onViewClicked must tell them apart from the
 * view it receives. unbind clears the fields, removes and forgets every listener, and throws on a
 * second call.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import com.youth.banner.Banner;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of SportCircleFragment, assigns its fields and routes its clicks (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class SportCircleFragment_ViewBinding implements Unbinder {
  private SportCircleFragment target;

  /**
   * The constructor fills all four slots, and unbind walks every one of them.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public SportCircleFragment_ViewBinding(final SportCircleFragment target, View source) {
    this.target = target;

    // The banner's id is a raw number, not an R.id name.
    target.topBanner = Utils.findRequiredViewAsType(source, 2131429544, "field 'topBanner'", Banner.class);
    target.mTopicListView = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mTopicListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    clickViews[0] = Utils.findRequiredView(source, R.id.tv_sport_statistics, "method 'onViewClicked'");
    clickViews[1] = Utils.findRequiredView(source, R.id.tv_sport_analysis, "method 'onViewClicked'");
    clickViews[2] = Utils.findRequiredView(source, R.id.tv_drink_statistic, "method 'onViewClicked'");
    clickViews[3] = Utils.findRequiredView(source, R.id.tv_drink_analysis, "method 'onViewClicked'");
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
    SportCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.mTopicListView = null;
    target.mRefreshLayout = null;

    // The listeners hold target through the captured parameter. Clearing them lets go of the
    // fragment once its view is gone.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
