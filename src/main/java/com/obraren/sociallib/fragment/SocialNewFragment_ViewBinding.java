/*
 * Binds SocialNewFragment's tab layout and view pager from a source view by id, failing when
 * either is missing or has the wrong type. unbind nulls both fields and drops the fragment
 * reference, so a second unbind throws.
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

public class SocialNewFragment_ViewBinding implements Unbinder {
    private SocialNewFragment fragment;

    @UiThread
    public SocialNewFragment_ViewBinding(SocialNewFragment fragment, View source) {
        // The fragment is kept so that unbind can clear its fields later.
        this.fragment = fragment;
        // Required view fields
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_title,
                "field 'mTabLayout'", TabLayout.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_viewpager,
                "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialNewFragment fragment = this.fragment;
        // A null reference means unbind already ran once.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Required view field bindings
        fragment.mTabLayout = null;
        fragment.mViewPager = null;
    }
}
