/*
 * Fills SocialFragment's tab bar and ViewPager2 from the view passed in, and unbind sets both to
 * null. Both lookups are required, so a layout missing tb_title or social_viewpager makes the
 * constructor throw. unbind throws if called twice.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of SocialFragment, assigns its fields (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  @UiThread
  public SocialFragment_ViewBinding(final SocialFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
