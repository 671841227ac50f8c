/*
 * Connects FloatWindowPermissionAwardDialogActivity to its layout. The constructor looks up each
 * required view by id, stores it in the activity's matching field, and routes clicks on the close,
 * claim, double and give-up views to onViewClicked. References to those four clickable views are
 * kept so unbind can detach their listeners. unbind also nulls every view field and may run only
 * once.
 */
package com.quavafen.stepaward.module.networkDataUsage.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;

public class FloatWindowPermissionAwardDialogActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the bindings as already cleared.
   */
  private FloatWindowPermissionAwardDialogActivity target;

  /**
   * Kept only so unbind can remove the listener, because the close button has no field in the
   * activity.
   */
  private View closeButtonView;

  private View getCoinButtonView;

  private View doubleButtonView;

  private View giveUpButtonView;

  @UiThread
  public FloatWindowPermissionAwardDialogActivity_ViewBinding(
      FloatWindowPermissionAwardDialogActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloatWindowPermissionAwardDialogActivity_ViewBinding(
      final FloatWindowPermissionAwardDialogActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.mFlAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_coin_award_ad_layout, "field 'mFlAdLayout'", FrameLayout.class);
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_coin_award_dialog_light, "field 'mIvLight'", ImageView.class);
    target.mTvCoinTitleReward = Utils.findRequiredViewAsType(source, R.id.tv_coin_award_dialog_title, "field 'mTvCoinTitleReward'", TickerView.class);
    target.mTvCoinTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_award_dialog_title_left, "field 'mTvCoinTitleLeft'", TextView.class);
    target.mTvCoinTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_coin_award_dialog_title_right, "field 'mTvCoinTitleRight'", TextView.class);
    // Fetched as a plain View first, so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_coin_award_dialog_get_coin_btn, "field 'mTvButton' and method 'onViewClicked'");
    target.mTvButton = Utils.castView(view, R.id.tv_coin_award_dialog_get_coin_btn, "field 'mTvButton'", TextView.class);
    getCoinButtonView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not finish the activity or request the award twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_btn, "field 'mTvDouble' and method 'onViewClicked'");
    target.mTvDouble = Utils.castView(view, R.id.tv_double_btn, "field 'mTvDouble'", TextView.class);
    doubleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onViewClicked'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    giveUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only a listener is wired here, since the close image has no matching field.
    view = Utils.findRequiredView(source, R.id.iv_coin_award_dialog_close, "method 'onViewClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatWindowPermissionAwardDialogActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so this instance no longer holds the activity afterwards.
    this.target = null;

    target.mFlAdLayout = null;
    target.mIvLight = null;
    target.mTvCoinTitleReward = null;
    target.mTvCoinTitleLeft = null;
    target.mTvCoinTitleRight = null;
    target.mTvButton = null;
    target.mTvDouble = null;
    target.tvGiveUp = null;
    target.tvTitle = null;

    // Detaching the listeners drops their anonymous classes' hold on target, so the views no
    // longer reach the activity.
    getCoinButtonView.setOnClickListener(null);
    getCoinButtonView = null;
    doubleButtonView.setOnClickListener(null);
    doubleButtonView = null;
    giveUpButtonView.setOnClickListener(null);
    giveUpButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
