/*
 * Binds SocialDropFragment's tab bar and pager by id. Binding throws at that point if either view
 * is missing or has the wrong type. unbind clears both fields, and it throws IllegalStateException
 * if it is called a second time.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obraren.sociallib.R;

public class SocialDropFragment_ViewBinding implements Unbinder {
  private SocialDropFragment target;

  @UiThread
  public SocialDropFragment_ViewBinding(SocialDropFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDropFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
