/*
 * Shows a fixed list of hot sport-circle entries, each with a background resource and a title.
 * Tapping an entry opens a full-screen web page for it through ARouter. The list is given once in
 * the constructor and kept by reference, so later changes by the caller appear at the next bind.
 */
package com.obraren.sociallib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sociallib.R;
import com.obraren.sociallib.bean.SportCircleItem;

import java.util.List;

public class SportCircleHotAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<SportCircleItem> items;

    public SportCircleHotAdapter(Context context, List<SportCircleItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotItemHolder) holder, position);
    }

    @NonNull
    public HotItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(context).inflate(R.layout.item_sport_circle_hot, parent, false);
        return new HotItemHolder(itemView);
    }

    public void bindHolder(@NonNull HotItemHolder holder, final int position) {
        final SportCircleItem item = items.get(position);
        holder.hotLayout.setBackgroundResource(item.getBackgroundResId());
        holder.hotText.setText(item.getTitle());
        // Set on every bind because holders are recycled; the lambda captures this position's
        // item, so a reused row opens its current entry.
        holder.itemView.setOnClickListener(v -> openWebPage(item, v));
    }

    /**
     * Builds the route with the entry's title and HTML and with the full-screen flag set to true;
     * the view argument is not read.
     */
    private static void openWebPage(SportCircleItem item, View v) {
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", item.getTitle())
                .withString("html", item.getHtml())
                .withBoolean("isFullScreen", true)
                .navigation();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the background layout and the title text once per inflated row.
     */
    static class HotItemHolder extends RecyclerView.ViewHolder {

        private final LinearLayout hotLayout;
        private final TextView hotText;

        public HotItemHolder(@NonNull View itemView) {
            super(itemView);
            hotLayout = itemView.findViewById(R.id.ll_hot_layout);
            hotText = itemView.findViewById(R.id.tv_hot_txt);
        }

    }

}
