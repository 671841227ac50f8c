/*
 * Connects HealthFragment to its inflated layout. The constructor stores four views in the
 * fragment's fields and gives each of nine clickable views a listener that forwards to
 * onViewClicked. Each clickable view is also kept in a field here, so that unbind can detach its
 * listener later. unbind clears the fragment's fields and these references. It may run only once:
 * a second call throws IllegalStateException.
 */
package com.obraren.sociallib.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HealthFragment target;

  /**
   * Held only so unbind can remove the listener. The same holds for the eight view fields below.
   */
  private View keepFitView;

  private View recipesDataView;

  private View dailyGoldView;

  private View bodyIndexView;

  private View stepAnalysisView;

  private View drinkView;

  private View knownProteinView;

  private View knownFatView;

  private View goSignView;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, naming the field in the message. A layout mismatch therefore fails at bind
    // time rather than on first use.
    target.rlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rlTopLayout'", RelativeLayout.class);
    target.tvReminderText = Utils.findRequiredViewAsType(source, R.id.tv_reminder_text, "field 'tvReminderText'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvWaterDate = Utils.findRequiredViewAsType(source, R.id.tv_water_date, "field 'tvWaterDate'", TextView.class);
    // The description names the target method, for the error message that is raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_keep_fit, "method 'onViewClicked'");
    keepFitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recipes_data, "method 'onViewClicked'");
    recipesDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_gold, "method 'onViewClicked'");
    dailyGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_index, "method 'onViewClicked'");
    bodyIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step_analysis, "method 'onViewClicked'");
    stepAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'onViewClicked'");
    drinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_known_protein, "method 'onViewClicked'");
    knownProteinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_known_fat, "method 'onViewClicked'");
    knownFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_sign, "method 'onViewClicked'");
    goSignView = view;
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
    // Copying the field to a local before nulling it lets the rest of the method use the target,
    // while any later call sees null and throws.
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after they have been released.
    target.rlTopLayout = null;
    target.tvReminderText = null;
    target.tvDescribe = null;
    target.tvWaterDate = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    keepFitView.setOnClickListener(null);
    keepFitView = null;
    recipesDataView.setOnClickListener(null);
    recipesDataView = null;
    dailyGoldView.setOnClickListener(null);
    dailyGoldView = null;
    bodyIndexView.setOnClickListener(null);
    bodyIndexView = null;
    stepAnalysisView.setOnClickListener(null);
    stepAnalysisView = null;
    drinkView.setOnClickListener(null);
    drinkView = null;
    knownProteinView.setOnClickListener(null);
    knownProteinView = null;
    knownFatView.setOnClickListener(null);
    knownFatView = null;
    goSignView.setOnClickListener(null);
    goSignView = null;
  }
}
