package com.obraren.sceneadsdk.lockscreen.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.lockscreen.DSActivity;

/** Stand-in for the ad SDK's lock-screen base activity. */
public class BaseLockScreenActivity extends FragmentActivity {
    /** Whether the lock screen was opened by the SDK on its own (extra {@link DSActivity#autoOpenKey}). */
    protected boolean autoOpen;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoOpen = getIntent() != null && getIntent().getBooleanExtra(DSActivity.autoOpenKey, false);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public boolean isDestory() {
        return destroyed;
    }
}
