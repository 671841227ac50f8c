/*
 * Connects MineFragment's view fields and click handling to a layout root. The constructor fills
 * each field of the target using the source view, and attaches a DebouncingOnClickListener to nine
 * views, each forwarding to target.onViewClicked. The views that carry listeners are also kept in
 * private fields so unbind can detach the listeners later. unbind may run only once; afterwards
 * the target's fields are null and the binding keeps no reference to the fragment.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.c;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.obraren.sceneadsdk.support.functions.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null marks the binding as already cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other View fields below
   * serve the same purpose for their views.
   */
  private View goSignView;

  private View mineTitleView;

  private View enterInviteCodeView;

  private View guideWithdrawBtnView;

  private View withdrawComplaintView;

  private View newUserSignView;

  private View settingView;

  private View withdrawDetailView;

  private View withdrawProblemView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener: each time it is reassigned, typed into the
    // field if one exists, saved in its own private field and given a listener, in that order.
    View view;
    target.mm_view = c.b(source, R.id.mm_view, "field 'mm_view'", RelativeLayout.class);
    target.llWithdrawContent = c.b(source, R.id.ll_withdraw_content, "field 'llWithdrawContent'", LinearLayout.class);
    target.tvCoin = c.b(source, R.id.tv_coin, "field 'tvCoin'", TickerView.class);
    target.rlNewUserWithdrawTips = c.b(source, R.id.rl_new_user_withdraw_tips, "field 'rlNewUserWithdrawTips'", RelativeLayout.class);
    // For views that are both a field and a click target, the view is first obtained as a plain
    // View, then passed again with its concrete class for the typed field.
    view = c.a(source, R.id.tv_go_sign, "field 'tvGoSign' and method 'onViewClicked'");
    target.tvGoSign = c.c(view, R.id.tv_go_sign, "field 'tvGoSign'", TextView.class);
    goSignView = view;
    // Each listener calls target.onViewClicked with the clicked view, so the fragment must tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransferMoney = c.b(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
    target.tvNewUserSignTips = c.b(source, R.id.tv_new_user_sign_tips, "field 'tvNewUserSignTips'", TextView.class);
    target.ivRedPackage = c.b(source, R.id.iv_red_package, "field 'ivRedPackage'", ImageView.class);
    view = c.a(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
    target.tvMineTitle = c.c(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    mineTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flAdContainer = c.b(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.ivGoldPigAward = c.b(source, R.id.iv_gold_pig_award, "field 'ivGoldPigAward'", ImageView.class);
    target.llRedPackageBox = c.b(source, R.id.ll_red_package_box, "field 'llRedPackageBox'", LinearLayout.class);
    target.activityEntranceConfigView = c.b(source, R.id.activity_entrance_config, "field 'activityEntranceConfigView'", ActivityEntranceConfigView.class);
    view = c.a(source, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode' and method 'onViewClicked'");
    target.tvEnterInviteCode = c.c(view, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode'", TextView.class);
    enterInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGuideWithdraw = c.b(source, R.id.rl_guide_withdraw, "field 'rlGuideWithdraw'", RelativeLayout.class);
    target.tvGuideWithdrawContent = c.b(source, R.id.tv_guide_withdraw_content, "field 'tvGuideWithdrawContent'", TextView.class);
    target.tvGuideWithdrawProgressContent = c.b(source, R.id.tv_guide_withdraw_progress_content, "field 'tvGuideWithdrawProgressContent'", TextView.class);
    target.progressBarGuideWithdraw = c.b(source, R.id.progress_guide_withdraw, "field 'progressBarGuideWithdraw'", ProgressBar.class);
    view = c.a(source, R.id.ll_guide_withdraw_btn, "field 'llGuideWithdrawBtn' and method 'onViewClicked'");
    target.llGuideWithdrawBtn = c.c(view, R.id.ll_guide_withdraw_btn, "field 'llGuideWithdrawBtn'", LinearLayout.class);
    guideWithdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuideWithdrawBtnContent = c.b(source, R.id.tv_guide_withdraw_btn_content, "field 'tvGuideWithdrawBtnContent'", TextView.class);
    target.tvGuideWithdrawBtnCountDown = c.b(source, R.id.tv_guide_withdraw_btn_count_down, "field 'tvGuideWithdrawBtnCountDown'", TextView.class);
    target.tvGuideWithdrawTitle = c.b(source, R.id.tv_guide_withdraw_title, "field 'tvGuideWithdrawTitle'", TextView.class);
    target.jindouFloatView = c.b(source, R.id.fl_jindou, "field 'jindouFloatView'", JindouFloatView.class);
    target.tvGuideWithdrawTitleGroup = c.b(source, R.id.tv_guide_withdraw_title_group, "field 'tvGuideWithdrawTitleGroup'", TextView.class);
    target.tvGuideWithdrawContentGroup = c.b(source, R.id.tv_guide_withdraw_content_group, "field 'tvGuideWithdrawContentGroup'", TextView.class);
    target.llProgressGuideWithdraw = c.b(source, R.id.ll_progress_guide_withdraw, "field 'llProgressGuideWithdraw'", LinearLayout.class);
    target.tvMarquee = c.b(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
    view = c.a(source, R.id.ll_withdraw_complaint, "field 'llWithdrawComplaint' and method 'onViewClicked'");
    target.llWithdrawComplaint = c.c(view, R.id.ll_withdraw_complaint, "field 'llWithdrawComplaint'", LinearLayout.class);
    withdrawComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mStatusBar is stored without a concrete class argument, unlike the other fields.
    target.mStatusBar = c.a(source, R.id.bar_status_bar, "field 'mStatusBar'");
    // The four views from here on only carry a click listener; no fragment field is set for them,
    // so only the private View fields keep them for unbind.
    view = c.a(source, R.id.tv_new_user_sign, "method 'onViewClicked'");
    newUserSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c.a(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c.a(source, R.id.tv_withdraw_detail, "method 'onViewClicked'");
    withdrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c.a(source, R.id.iv_withdraw_problem, "method 'onViewClicked'");
    withdrawProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    MineFragment target = this.target;
    // A second unbind throws instead of clearing twice, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so the view tree is not
    // held through the fragment after unbind.
    target.mm_view = null;
    target.llWithdrawContent = null;
    target.tvCoin = null;
    target.rlNewUserWithdrawTips = null;
    target.tvGoSign = null;
    target.tvTransferMoney = null;
    target.tvNewUserSignTips = null;
    target.ivRedPackage = null;
    target.tvMineTitle = null;
    target.flAdContainer = null;
    target.ivGoldPigAward = null;
    target.llRedPackageBox = null;
    target.activityEntranceConfigView = null;
    target.tvEnterInviteCode = null;
    target.rlGuideWithdraw = null;
    target.tvGuideWithdrawContent = null;
    target.tvGuideWithdrawProgressContent = null;
    target.progressBarGuideWithdraw = null;
    target.llGuideWithdrawBtn = null;
    target.tvGuideWithdrawBtnContent = null;
    target.tvGuideWithdrawBtnCountDown = null;
    target.tvGuideWithdrawTitle = null;
    target.jindouFloatView = null;
    target.tvGuideWithdrawTitleGroup = null;
    target.tvGuideWithdrawContentGroup = null;
    target.llProgressGuideWithdraw = null;
    target.tvMarquee = null;
    target.llWithdrawComplaint = null;
    target.mStatusBar = null;

    // Listeners are removed before the saved views are dropped, because each listener captures the
    // target fragment and would keep it reachable through the view.
    goSignView.setOnClickListener(null);
    goSignView = null;
    mineTitleView.setOnClickListener(null);
    mineTitleView = null;
    enterInviteCodeView.setOnClickListener(null);
    enterInviteCodeView = null;
    guideWithdrawBtnView.setOnClickListener(null);
    guideWithdrawBtnView = null;
    withdrawComplaintView.setOnClickListener(null);
    withdrawComplaintView = null;
    newUserSignView.setOnClickListener(null);
    newUserSignView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    withdrawDetailView.setOnClickListener(null);
    withdrawDetailView = null;
    withdrawProblemView.setOnClickListener(null);
    withdrawProblemView = null;
  }
}
