/*
 * Base screen whose onCreate fixes the setup order: window features and immersive mode come first,
 * then the layout, then ARouter extras and ButterKnife views. Only after that does the subclass's
 * initView run, so it can use both the extras and the views. onDestroy releases the ButterKnife
 * bindings.
 */
package com.quavafen.stepaward.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.ImmersiveUtils;

/**
 * A screen built from {@link #getLayoutId()}: route extras are injected and the views bound
 * before {@link #initView()} runs. A dialog-style screen has no title bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected boolean isDialogStyle() {
        return false;
    }

    /** Whether the screen draws under a transparent status bar. */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (isDialogStyle()) {
            // Window features must be requested before setContentView, which is why this step
            // comes first.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isImmersiveEnabled()) {
            ImmersiveUtils.setImmersive(this);
        }
        setContentView(getLayoutId());
        ARouter.getInstance().inject(this);
        // Kept so that onDestroy can unbind the views; it stays null only if onCreate did not get
        // this far.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
