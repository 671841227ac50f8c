/*
 * Shows topic records in a RecyclerView, picking a single-picture or multi-picture row layout for
 * each record. getItemViewType splits the record's picture string on "#" to choose the type, and
 * createHolder inflates the matching layout. bindHolder fills the avatar, texts, counts,
 * background, margins and up to three pictures. setRecords keeps the caller's list by reference
 * and does not notify the RecyclerView, so a refresh must be triggered elsewhere. The first and
 * last rows get their own background or margins because binding depends on the position.
 */
package com.obraren.sociallib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.bean.TopicRecordListBean;

import java.util.List;

import unnamed.DimenUtils;

public class FollowListAdapter extends RecyclerView.Adapter {

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Held by reference from setRecords and null until a non-empty list is passed; every row is
     * read from it by position.
     */
    private List<TopicRecordListBean.TopicRecordBean> records;

    public FollowListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((TopicItemHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no records the type is 0, which is TYPE_MULTIPLE_PIC. Otherwise one part means
        // single: "a.jpg" gives one part and TYPE_SINGLE_PIC, and "a.jpg#b.jpg" gives two parts
        // and TYPE_MULTIPLE_PIC. String.split drops trailing empty parts, so "a.jpg#" also counts
        // as one picture.
        if (records != null) {
            TopicRecordListBean.TopicRecordBean record = records.get(position);
            String[] imgInfo = record.getPicsUrl().split("#");
            return imgInfo.length == 1 ? ViewTypes.TYPE_SINGLE_PIC : ViewTypes.TYPE_MULTIPLE_PIC;
        }
        return 0;
    }

    @NonNull
    public TopicItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The multi-picture layout is the default for every view type except TYPE_SINGLE_PIC,
        // which replaces it.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_topic_multiple_pic, parent, false);
        if (context != null) {
            switch (viewType) {
                case ViewTypes.TYPE_SINGLE_PIC:
                    itemView = LayoutInflater.from(context)
                            .inflate(R.layout.item_topic_single_pic, parent, false);
                    break;
            }
        }
        return new TopicItemHolder(itemView);
    }

    public void bindHolder(@NonNull TopicItemHolder holder, final int position) {
        final TopicRecordListBean.TopicRecordBean record = records.get(position);
        // 加载圆形用户头像
        Glide.with(context)
                .load(record.getAvatarUrl())
                .apply(
                        RequestOptions
                                .bitmapTransform(new RoundedCorners(SizeUtils.dp2px(24)))
                )
                .into(holder.avatarIv);
        // 用户昵称
        holder.nickNameTv.setText(record.getNickName());
        // 话题内容
        holder.contentTv.setText(record.getTopicContent());
        // 话题标签
        holder.labelTv.setText(String.format("#%s", record.getTopicLabel()));
        // 点赞
        holder.likeNumTv.setText(String.valueOf(record.getLikeCount()));
        // 跟帖评论
        holder.commentNumTv.setText(String.valueOf(record.getCommentCount()));
        // 背景
        holder.mBgContainer.setBackgroundResource(position == 0 ? R.drawable.bg_fff_top_crn16 : R.drawable.bg_fff);
        // Margins are set again on every bind because holders are recycled between positions. In a
        // three-row list, row 0 gets top 0 and bottom 0, row 1 gets top 10 and bottom 0, and row 2
        // gets top 10 and bottom 10.
        holder.setTopMargin(10);
        if (position == 0) {
            holder.setTopMargin(0);
        }

        if (position == getItemCount() - 1) {
            holder.setBottomMargin(10);
        } else {
            holder.setBottomMargin(0);
        }

        holder.getItemViewType();
        // 图片: up to three; a single-picture row has only the first picture view
        String[] picUrls = record.getPicsUrl().split("#");
        // Each URL is paired with the view id at the same index and looked up in the item view.
        // The loop bound stays inside both arrays, so "a#b#c#d" loads three pictures and ignores
        // the fourth.
        int[] picIds = {R.id.iv_topic_pic1, R.id.iv_topic_pic2, R.id.iv_topic_pic3};
        for (int i = 0; i < Math.min(picUrls.length, picIds.length); i++) {
            Glide.with(context)
                    .load(picUrls[i])
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into((ImageView) holder.itemView.findViewById(picIds[i]));
        }

    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Null or empty input is ignored and the previous list stays, so this method cannot empty the
     * adapter.
     */
    public void setRecords(List<TopicRecordListBean.TopicRecordBean> topicBeanList) {
        if (topicBeanList != null && topicBeanList.size() > 0) {
            this.records = topicBeanList;
        }
    }

    /**
     * Holds the views of one topic row, bound by ButterKnife from whichever layout was inflated,
     * so both topic layouts need every bound id.
     */
    static class TopicItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cl_topic_container)
        ConstraintLayout mBgContainer;
        @BindView(R2.id.iv_avatar)
        ImageView avatarIv;
        @BindView(R2.id.tv_nick_name)
        TextView nickNameTv;
        @BindView(R2.id.tv_topic_label)
        TextView labelTv;
        @BindView(R2.id.tv_topic_content)
        TextView contentTv;
        @BindView(R2.id.iv_topic_pic1)
        ImageView picIv1;
        @BindView(R2.id.iv_like_btn)
        ImageView likeBtnIv;
        @BindView(R2.id.tv_like_num)
        TextView likeNumTv;
        @BindView(R2.id.iv_comment_btn)
        ImageView commentBtnIv;
        @BindView(R2.id.tv_comment_num)
        TextView commentNumTv;
        @BindView(R2.id.tv_follow_btn)
        TextView followBtnTv;

        public TopicItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rewrites only the top margin of the root view's MarginLayoutParams, passing the value
         * through DimenUtils.px with the item's context; left, right and bottom are kept. Nothing
         * changes if the root has no layout params.
         */
        public void setTopMargin(int topMargin) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin,
                        DimenUtils.px(itemView.getContext(), topMargin),
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
            }
        }

        /**
         * Same as setTopMargin, but only the bottom margin is replaced.
         */
        public void setBottomMargin(int bottomMargin) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        DimenUtils.px(itemView.getContext(), bottomMargin));
            }
        }

    }

    /**
     * Type codes returned by getItemViewType and read by createHolder; 0 is also the fallback when
     * no records are set.
     */
    private interface ViewTypes {
        int TYPE_MULTIPLE_PIC = 0;
        int TYPE_SINGLE_PIC = 1;
    }

}
