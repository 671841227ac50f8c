package com.quavafen.base.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A debug screen built from {@link #getLayoutId()}: {@link #initView()} then {@link #initData()};
 * full screen and the title bar as the subclass asks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, while the window has no content yet.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The action bar is null under a theme without one, so it is hidden only when present.
        if (!isToolbarVisible() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(getLayoutId());
        // initView runs after setContentView so that its lookups find the layout's views. initData
        // runs last, when the views already exist.
        initView();
        initData();
    }
}
