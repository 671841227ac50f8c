/*
 * Assigns DropSportCircleFragment's three bound views from a root view and clears them again.
 * Utils.findRequiredViewAsType fails when an id is missing or has another view type, and unbind
 * nulls target before the fields, so a second unbind hits the check and throws
 * IllegalStateException.
 */
package com.obraren.sociallib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.sociallib.R;

public class DropSportCircleFragment_ViewBinding implements Unbinder {

    private DropSportCircleFragment target;

    @UiThread
    public DropSportCircleFragment_ViewBinding(DropSportCircleFragment target, View source) {
        this.target = target;

        // Reads R.id values, which must match the R2.id ids in the fragment's annotations.
        target.mTopicListView = Utils.findRequiredViewAsType(
                source, R.id.rv_topic_list, "field 'mTopicListView'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.view_refresh_layout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mTopHotListView = Utils.findRequiredViewAsType(
                source, R.id.rv_top_hot, "field 'mTopHotListView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DropSportCircleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulled so the fragment keeps no references to these views after unbinding.
        target.mTopicListView = null;
        target.mRefreshLayout = null;
        target.mTopHotListView = null;
    }

}
