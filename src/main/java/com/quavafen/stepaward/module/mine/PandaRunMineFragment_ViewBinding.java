/*
 * Binds PandaRunMineFragment to its views. The constructor looks up the required views, assigns
 * the fragment's fields and puts a debouncing click listener on every id in CLICK_IDS that calls
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

/**
 * Looks up the fragment's views, assigns its fields and routes every listed click to
 * onViewClicked (ButterKnife's generated shape). unbind undoes all of this.
 */
public class PandaRunMineFragment_ViewBinding implements Unbinder {
  /**
   * clickViews is indexed in step with this array, so an id added here gets a view slot and a
   * listener with no other change.
   */
  private static final int[] CLICK_IDS = {R.id.aboutUsLl, R.id.bgIv, R.id.feedbackLl,
      R.id.privacyPolicyLl, R.id.logoutTv, R.id.userAgreementLl, R.id.healthAnswerLl, R.id.logoutLl,
      R.id.stepStatisticalLl, R.id.login_btn_tv, R.id.tv_mine_title, R.id.tv_change_channel_device};

  private PandaRunMineFragment target;

  /**
   * Kept so unbind can remove each listener it set.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PandaRunMineFragment_ViewBinding(final PandaRunMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here at once instead of later with a null field.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'tvNickName'", TextView.class);
    target.loginBtnTv = Utils.findRequiredViewAsType(source, R.id.login_btn_tv, "field 'loginBtnTv'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.logoutTv, "field 'tvLogout'", TextView.class);
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    target.mActivitySettingDebugInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_channel_device, "field 'mActivitySettingDebugInfo'", TextView.class);
    // Some ids, such as login_btn_tv and logoutTv, are both a field and a click target; the click
    // is bound to the same view.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // The debouncing listener ignores a second click that comes right after the first, so one
      // tap can't run onViewClicked twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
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
    PandaRunMineFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.loginBtnTv = null;
    target.tvLogout = null;
    target.tvMineTitle = null;
    target.mActivitySettingDebugInfo = null;

    // Clearing the listeners and the array stops the views from holding the fragment after it is
    // gone.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
