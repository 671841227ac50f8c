/*
 * Shows topic records in a RecyclerView with a single-picture or multi-picture row layout. Each
 * row gets only the avatar, nickname, content, label, like and comment counts and a background; no
 * pictures, margins or listeners are bound. getItemViewType chooses the layout by splitting the
 * picture string on "#", createHolder inflates it, and bindHolder reads the record at the same
 * position. setRecords stores the caller's list by reference without notifying the RecyclerView.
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

public class MineListAdapter extends RecyclerView.Adapter {

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Null until setRecords gets a non-empty list; getItemCount returns 0 until then, so
     * bindHolder is not reached without it.
     */
    private List<TopicRecordListBean.TopicRecordBean> records;

    public MineListAdapter(Context context) {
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
        // One "#"-separated part picks TYPE_SINGLE_PIC and any other count picks
        // TYPE_MULTIPLE_PIC: "x" gives one part and single, while "x#y#z" gives three parts and
        // multiple. Without records the result is 0, the multi-picture code.
        if (records != null) {
            TopicRecordListBean.TopicRecordBean record = records.get(position);
            String[] imgInfo = record.getPicsUrl().split("#");
            return imgInfo.length == 1 ? ViewTypes.TYPE_SINGLE_PIC : ViewTypes.TYPE_MULTIPLE_PIC;
        }
        return 0;
    }

    @NonNull
    public TopicItemHolder createHolder(@NonNull ViewGroup parent, int type) {
        // Inflated first as the default, so every type except TYPE_SINGLE_PIC gets the
        // multi-picture layout.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_topic_multiple_pic, parent, false);
        if (context != null) {
            switch (type) {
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
        Glide
                .with(context)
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
        holder.getItemViewType();

    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Ignores null and empty lists and keeps the previous records; it does not call
     * notifyDataSetChanged.
     */
    public void setRecords(List<TopicRecordListBean.TopicRecordBean> topicBeanList) {
        if (topicBeanList != null && topicBeanList.size() > 0) {
            this.records = topicBeanList;
        }
    }

    /**
     * Views of one row bound by ButterKnife; both row layouts need each bound id.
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

    }

    /**
     * Type codes shared by getItemViewType and createHolder.
     */
    private interface ViewTypes {
        int TYPE_MULTIPLE_PIC = 0;
        int TYPE_SINGLE_PIC = 1;
    }

}
