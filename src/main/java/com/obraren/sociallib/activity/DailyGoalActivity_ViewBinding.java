/*
 * Connects DailyGoalActivity to its layout. The constructor assigns the status bar and the three
 * goal text views, and sends clicks from back, the six plus and minus buttons and save to
 * onViewClicked. unbind clears those fields, detaches all eight listeners and can run only once.
 */
package com.obraren.sociallib.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

public class DailyGoalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check there makes a repeat call throw IllegalStateException.
   */
  private DailyGoalActivity target;

  /**
   * Eight clickable views, none of them an activity field, kept only so unbind can detach their
   * listeners.
   */
  private View viewIvBack;

  private View viewIvCountStepReduce;

  private View viewIvCountStepAdd;

  private View viewIvDistanceReduce;

  private View viewIvDistanceAdd;

  private View viewIvEnergyReduce;

  private View viewTvSave;

  private View viewIvEnergyAdd;

  @UiThread
  public DailyGoalActivity_ViewBinding(DailyGoalActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGoalActivity_ViewBinding(final DailyGoalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view is
    // not of the given type.
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.tvCountStep = Utils.findRequiredViewAsType(source, R.id.tv_count_step, "field 'tvCountStep'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    // Each clickable view gets its own debouncing listener, but all call the same onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_count_step_reduce, "method 'onViewClicked'");
    viewIvCountStepReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_count_step_add, "method 'onViewClicked'");
    viewIvCountStepAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_distance_reduce, "method 'onViewClicked'");
    viewIvDistanceReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_distance_add, "method 'onViewClicked'");
    viewIvDistanceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_energy_reduce, "method 'onViewClicked'");
    viewIvEnergyReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_energy_add, "method 'onViewClicked'");
    viewIvEnergyAdd = view;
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
    DailyGoalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at once instead of touching released
    // views.
    this.target = null;

    target.rlStatusBar = null;
    target.tvCountStep = null;
    target.tvDistance = null;
    target.tvEnergy = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, and the cleared
    // fields let the views be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCountStepReduce.setOnClickListener(null);
    viewIvCountStepReduce = null;
    viewIvCountStepAdd.setOnClickListener(null);
    viewIvCountStepAdd = null;
    viewIvDistanceReduce.setOnClickListener(null);
    viewIvDistanceReduce = null;
    viewIvDistanceAdd.setOnClickListener(null);
    viewIvDistanceAdd = null;
    viewIvEnergyReduce.setOnClickListener(null);
    viewIvEnergyReduce = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvEnergyAdd.setOnClickListener(null);
    viewIvEnergyAdd = null;
  }
}
