/*
 * Text view that stays hidden unless DebugConfig reports debug mode. In that case it shows whether
 * the test or the release server is in use and opens DebugActivity when tapped.
 */
package com.quavafen.base.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.test.debug.DebugActivity;
import com.quavafen.stepaward.business.test.DebugConfig;

public class TestEnvironmentView extends AppCompatTextView {

    /**
     * Each constructor hides the view, so it is gone by default; only onFinishInflate can reveal
     * it.
     */
    public TestEnvironmentView(@NonNull Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public TestEnvironmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public TestEnvironmentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    /**
     * The framework calls this only after XML inflation, so a view built in code stays hidden even
     * in debug mode.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!DebugConfig.isDebug()) {
            return;
        }

        // The label reads test or release followed by switchable, chosen by
        // DebugConfig.isTestServer().
        setText(DebugConfig.isTestServer() ? "测试 可切换" : "正式 可切换");

        // Padding values are raw pixels, not dp.
        setPadding(20, 10, 20, 10);
        setBackgroundColor(Color.parseColor("#ffffff"));
        setVisibility(View.VISIBLE);
        setGravity(Gravity.CENTER);

        setOnClickListener(v -> openDebugActivity(v));
    }

    @SensorsDataInstrumented
    private void openDebugActivity(View v) {
        Intent intent = new Intent(getContext(), DebugActivity.class);
        // NEW_TASK is needed because the view's context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
