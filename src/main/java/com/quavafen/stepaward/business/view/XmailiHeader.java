package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh header.
 */
public class XmailiHeader extends TextView implements RefreshHeader {

    public XmailiHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextColor(0xFF666666);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartRefresh(RefreshLayout layout) {
        setText("正在刷新...");
    }

    @Override
    public void onFinishRefresh(RefreshLayout layout) {
        setText("刷新完成");
    }
}
