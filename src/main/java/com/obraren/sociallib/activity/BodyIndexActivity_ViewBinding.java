/*
 * Wires BodyIndexActivity to its layout. The constructor looks up each required view, assigns the
 * activity's fields and routes clicks on back, male, female and save to onViewClicked. unbind
 * reverses this once, clearing the fields and detaching the four listeners.
 */
package com.obraren.sociallib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

public class BodyIndexActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private BodyIndexActivity target;

  /**
   * Click targets are kept so unbind can remove their listeners; back and save have no field on
   * the activity.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewTvMan;

  private View viewTvFemale;

  @UiThread
  public BodyIndexActivity_ViewBinding(BodyIndexActivity target) {
    // With no source view given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyIndexActivity_ViewBinding(final BodyIndexActivity target, View source) {
    this.target = target;

    View view;
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    // The description string names the field and method in the error raised if the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    viewTvMan = view;
    // DebouncingOnClickListener ignores a click delivered before the main thread has run the reset
    // posted by the previous one, which suppresses several clicks in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    viewTvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBirthDate = Utils.findRequiredViewAsType(source, R.id.et_birth_date, "field 'etBirthDate'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStatusBar = null;
    target.tvMan = null;
    target.tvFemale = null;
    target.etBirthDate = null;
    target.etHeight = null;
    target.etWeight = null;

    // Removing the listeners releases the anonymous classes that still hold the activity.
    viewTvMan.setOnClickListener(null);
    viewTvMan = null;
    viewTvFemale.setOnClickListener(null);
    viewTvFemale = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
