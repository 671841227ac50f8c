package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * This stub has none of the library's view helpers such as setText or getView.
     */
    public BaseViewHolder(View view) {
        super(view);
    }
}
