/*
 * Connects the permission-guide screen to its activity. The constructor finds the reward text and
 * the close and open buttons, stores the text view on the activity, and sends both buttons' clicks
 * to the activity's single onClick. unbind() reverses this exactly once. Because the views are
 * found through the decor view, binding must happen after the activity's content view is set.
 */
package com.quavafen.stepaward.module.networkDataUsage.ui;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

/**
 * Looks up the views of FloatWindowPermissionGuideActivity, assigns its fields and routes its clicks (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class FloatWindowPermissionGuideActivity_ViewBinding implements Unbinder {
  private FloatWindowPermissionGuideActivity target;

  /**
   * Holds the close button, then the open button. Both share one onClick, which has to tell them
   * apart by view id.
   */
  private final View[] clickViews = new View[2];

  @UiThread
  public FloatWindowPermissionGuideActivity_ViewBinding(FloatWindowPermissionGuideActivity target) {
    // Searches the whole decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloatWindowPermissionGuideActivity_ViewBinding(final FloatWindowPermissionGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has another view
    // type, so a layout change fails at bind time and not later.
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'rewardTv'", TextView.class);
    clickViews[0] = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    clickViews[1] = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    for (View view : clickViews) {
      // The debouncing listener drops a click that arrives right after another handled click, so a
      // double tap can't run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatWindowPermissionGuideActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardTv = null;

    // Clearing the listeners removes the views' references to the activity via the anonymous
    // listener, letting it be collected.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
