package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in for SmartRefreshLayout 1.x's header contract: a view told when a refresh starts and ends. */
public interface RefreshHeader {
    View getView();

    void onStartRefresh(RefreshLayout layout);

    void onFinishRefresh(RefreshLayout layout);
}
