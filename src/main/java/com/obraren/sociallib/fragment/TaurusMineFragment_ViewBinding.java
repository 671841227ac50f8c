/*
 * Attaches TaurusMineFragment's view fields and click handlers to an inflated root view, and
 * releases them again. The constructor looks up each id in source; ButterKnife's Utils throws if
 * an id is missing or has the wrong type. It then assigns the typed fields on the target and gives
 * each clickable view a debouncing listener that forwards to onViewClicked. Every clickable view
 * is also kept in a private field so unbind can detach its listener. unbind may run only once,
 * because it clears target first and a second call throws.
 */
package com.obraren.sociallib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

public class TaurusMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker for whether bindings were
   * already cleared.
   */
  private TaurusMineFragment target;

  /**
   * One field per clickable view, ten in all, held only so unbind can remove their listeners.
   */
  private View viewMineTitle;

  private View viewLogout;

  private View viewLoginBtn;

  private View viewHealthAnswerLl;

  private View viewLlLogout;

  private View viewLlHealthAnswer;

  private View viewPrivacyPolicy;

  private View viewFollowUs;

  private View viewUserAgreement;

  private View viewChangeChannelDevice;

  @UiThread
  public TaurusMineFragment_ViewBinding(final TaurusMineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each lookup that needs both a field and a listener, or a
    // listener alone.
    View view;
    // Finds and casts in one step; the quoted description names the field in the exception if the
    // view is missing or of another type.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'tvNickName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'ivAvatar'", ImageView.class);
    // Looked up untyped first so the same View can be cast for the field and also kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
    target.tvMineTitle = Utils.castView(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    viewMineTitle = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tapped view,
    // whose id onViewClicked dispatches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTv, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.logoutTv, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_channel_device, "field 'mActivitySettingDebugInfo' and method 'onViewClicked'");
    target.mActivitySettingDebugInfo = Utils.castView(view, R.id.tv_change_channel_device, "field 'mActivitySettingDebugInfo'", TextView.class);
    viewChangeChannelDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_tv, "field 'loginBtnTv' and method 'onViewClicked'");
    target.loginBtnTv = Utils.castView(view, R.id.login_btn_tv, "field 'loginBtnTv'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only view: no cast and no field on the target, just the listener and the reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.healthAnswerLl, "method 'onViewClicked'");
    viewHealthAnswerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_answer, "method 'onViewClicked'");
    viewLlHealthAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyLl, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
    viewFollowUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreementLl, "method 'onViewClicked'");
    viewUserAgreement = view;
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
    TaurusMineFragment target = this.target;
    // Guards against a second unbind, since the cleared target means the views were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above fires on any later call.
    this.target = null;

    // Dropping the view fields keeps the fragment from holding views of a layout that is being
    // discarded.
    target.tvCoin = null;
    target.tvNickName = null;
    target.ivAvatar = null;
    target.tvMineTitle = null;
    target.tvLogout = null;
    target.mActivitySettingDebugInfo = null;
    target.loginBtnTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back to the fragment.
    viewMineTitle.setOnClickListener(null);
    viewMineTitle = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewChangeChannelDevice.setOnClickListener(null);
    viewChangeChannelDevice = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewHealthAnswerLl.setOnClickListener(null);
    viewHealthAnswerLl = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
    viewLlHealthAnswer.setOnClickListener(null);
    viewLlHealthAnswer = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewFollowUs.setOnClickListener(null);
    viewFollowUs = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
