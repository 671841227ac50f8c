/*
 * Shows a feed of topic records with like, comment and optional follow controls, choosing a
 * single-picture or multi-picture row for each record. getItemViewType and bindHolder both split
 * the picture string with HashSplitUtils.splitByHash, so the view type and the pictures loaded
 * come from the same split. Taps on the row, the like button and the follow button all go to
 * dispatchClick, which routes them by view id to OnTopicActionListener; like and follow taps share
 * a two-second throttle. setRecords swaps in the caller's list and refreshes, clearRecords empties
 * that same list in place, and setShowFollow takes effect at the next bind.
 */
package com.obraren.sociallib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HashSplitUtils;

public class TopicListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null when none is given; dispatchClick then ignores every tap.
     */
    private OnTopicActionListener listener;
    private List<TopicRecordListBean.TopicRecordBean> records; // 动态列表数据
    /**
     * Shared by the like and follow buttons of all rows, so one accepted tap blocks both for two
     * seconds.
     */
    private boolean canClick = true; // 防重复点击
    /**
     * Read only in bindHolder, so rows already bound keep their follow button until they are
     * rebound.
     */
    private boolean showFollow; // 是否显示关注按钮

    public TopicListAdapter(Context context, OnTopicActionListener listener) {
        this.context = context;
        if (listener != null) {
            this.listener = listener;
        }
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
        // A null split, an empty array or two or more parts give TYPE_MULTIPLE_PIC; only exactly
        // one part gives TYPE_SINGLE_PIC.
        int viewType = ViewTypes.TYPE_MULTIPLE_PIC;
        if (records != null) {
            TopicRecordListBean.TopicRecordBean record = records.get(position);
            String[] imgInfo = HashSplitUtils.splitByHash(record.getPicsUrl());
            if (imgInfo == null) {
                viewType = ViewTypes.TYPE_MULTIPLE_PIC;
            } else
                viewType = imgInfo.length == 1 ? ViewTypes.TYPE_SINGLE_PIC : ViewTypes.TYPE_MULTIPLE_PIC;
        }
        return viewType;
    }

    /**
     * Empties the stored list in place. setRecords keeps the caller's reference, so the caller's
     * list is emptied too. The RecyclerView is not notified.
     */
    public void clearRecords() {
        if (records != null) {
            records.clear();
        }
    }

    @NonNull
    public TopicItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The multi-picture layout is the default for every type except TYPE_SINGLE_PIC.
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
        // The view type is passed on so the holder looks up the second and third picture views
        // only in the multi-picture layout.
        return new TopicItemHolder(itemView, viewType);
    }

    public void bindHolder(@NonNull TopicItemHolder holder, final int position) {
        // Listeners are set again on every bind, so a recycled row reports its current record.
        final TopicRecordListBean.TopicRecordBean record = records.get(position);
        // 条目整体点击
        holder.mTopicItemContainer.setOnClickListener(o -> onContainerClick(record, o));
        // 加载圆形用户头像
        Glide
                .with(context)
                .load(record.getAvatarUrl())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(SizeUtils.dp2px(24))))
                .into(holder.avatarIv);
        // 用户昵称
        holder.nickNameTv.setText(record.getNickName());
        // 话题内容
        holder.contentTv.setText(record.getTopicContent());
        // 话题标签
        holder.labelTv.setText(String.format("#%s", record.getTopicLabel()));
        // 点赞
        holder.likeNumTv.setText(String.valueOf(record.getLikeCount()));
        // The like icon's selected state follows the record. Its tap goes through dispatchClick,
        // where the shared throttle applies.
        holder.likeBtnIv.setSelected(record.isLiked());
        holder.likeBtnIv.setOnClickListener(v -> onLikeClick(record, v));
        // Both branches set the background and the visibility, so a recycled row does not keep a
        // follow button from another record. A followed record shows the selected button with text
        // color 0xffcccccc and "已关注"; otherwise it shows color 0xffffffff and "关注".
        if (showFollow) {
            holder.mTopicItemContainer.setBackgroundResource(R.drawable.bg_fff);
            holder.followBtnTv.setVisibility(View.VISIBLE);
            holder.followBtnTv.setSelected(record.isFollow());
            holder.followBtnTv.setTextColor(record.isFollow() ? 0xffcccccc : 0xffffffff);
            holder.followBtnTv.setText(record.isFollow() ? "已关注" : "关注");
            holder.followBtnTv.setOnClickListener(v -> onFollowClick(record, v));
        } else {
            holder.mTopicItemContainer.setBackgroundResource(R.drawable.bg_fff);
            holder.followBtnTv.setVisibility(View.GONE);
        }
        // 跟帖评论
        holder.commentNumTv.setText(String.valueOf(record.getCommentCount()));
        // 处理图片
        String[] picUrls = HashSplitUtils.splitByHash(record.getPicsUrl());
        // A null or empty split loads nothing. The branch follows the holder's view type, which
        // came from the same split in getItemViewType.
        if (picUrls != null && picUrls.length > 0) {
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                // A non-empty array reaches this case only when the split had two or more parts,
                // so indexes 0 and 1 exist and picIv2 and picIv3 were looked up. Each picture is
                // requested at 109 dp square, converted to pixels. With "a#b" the third view is
                // hidden.
                case ViewTypes.TYPE_MULTIPLE_PIC:
                    // 图片1
                    Glide
                            .with(context)
                            .load(picUrls[0])
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .override(SizeUtils.dp2px(109), SizeUtils.dp2px(109))
                            .into(holder.picIv1);
                    // 图片2
                    Glide
                            .with(context)
                            .load(picUrls[1])
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .override(SizeUtils.dp2px(109), SizeUtils.dp2px(109))
                            .into(holder.picIv2);
                    // 有没有第三张图？
                    if (picUrls.length >= 3) {
                        // The third picture is shown when there are three URLs or more; at most
                        // three pictures appear.
                        holder.picIv3.setVisibility(View.VISIBLE);
                        // 图片3
                        Glide
                                .with(context)
                                .load(picUrls[2])
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                .override(SizeUtils.dp2px(109), SizeUtils.dp2px(109))
                                .into(holder.picIv3);
                    } else {
                        // Hiding is needed because a recycled multi-picture row may still show a
                        // third picture from an earlier record.
                        holder.picIv3.setVisibility(View.GONE);
                    }
                    break;
                // The single layout gets one larger picture, 226 dp square. picIv2 and picIv3 are
                // null in this holder and are not touched.
                case ViewTypes.TYPE_SINGLE_PIC:
                    Glide
                            .with(context)
                            .load(picUrls[0])
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .override(SizeUtils.dp2px(226), SizeUtils.dp2px(226))
                            .into(holder.picIv1);
                    break;
            }
        }
    }

    /**
     * The three tap handlers only forward to dispatchClick, which tells them apart by the id of
     * the tapped view.
     */
    private void onContainerClick(TopicRecordListBean.TopicRecordBean record, View o) {
        dispatchClick(o, record);
    }

    private void onLikeClick(TopicRecordListBean.TopicRecordBean record, View v) {
        dispatchClick(v, record);
    }

    private void onFollowClick(TopicRecordListBean.TopicRecordBean record, View v) {
        dispatchClick(v, record);
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Ignores null or empty lists and keeps the current records; clearRecords is the way to empty
     * the feed. A non-empty list is stored by reference and the whole RecyclerView rebinds.
     */
    public void setRecords(List<TopicRecordListBean.TopicRecordBean> topicBeanList) {
        if (topicBeanList != null && topicBeanList.size() > 0) {
            this.records = topicBeanList;
            notifyDataSetChanged();
        }
    }

    /**
     * Takes effect at the next bind, because no notify call is made here.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    /**
     * Row views are bound by ButterKnife except picIv2 and picIv3, which exist only in the
     * multi-picture layout and are set in the constructor.
     */
    static class TopicItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cl_topic_container)
        ConstraintLayout mTopicItemContainer;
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
        /**
         * Null for single-picture rows.
         */
        ImageView picIv2;
        ImageView picIv3;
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

        public TopicItemHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (viewType == ViewTypes.TYPE_MULTIPLE_PIC) {
                picIv2 = itemView.findViewById(R.id.iv_topic_pic2);
                picIv3 = itemView.findViewById(R.id.iv_topic_pic3);
            }
        }

    }

    private interface ViewTypes {
        int TYPE_MULTIPLE_PIC = 0;
        int TYPE_SINGLE_PIC = 1;
    }

    /**
     * Like and follow taps must pass checkClickThrottle before they reach the listener, while a
     * tap on the row container goes straight to onItemClick. A view with any other id does
     * nothing.
     */
    private void dispatchClick(View v, TopicRecordListBean.TopicRecordBean record) {
        if (listener == null) return;
        int viewId = v.getId();
        if (viewId == R.id.iv_like_btn) {
            // 点赞按钮要防重点击
            if (!checkClickThrottle()) return;
            listener.onLikeClick(record);
        } else if (viewId == R.id.tv_follow_btn) {
            // 关注按钮要防重点击
            if (!checkClickThrottle()) return;
            listener.onFollowClick(record);
        } else if (viewId == R.id.cl_topic_container) {
            listener.onItemClick(record);
        }
    }

    /**
     * When canClick is free, this locks it, returns true and starts a new Timer whose thread
     * unlocks it after 2000 ms; while locked it shows a toast and returns false. For example, a
     * like at 0 s passes, a follow at 1.5 s is refused, and a tap at 2.1 s passes again.
     */
    private boolean checkClickThrottle() {
        if (canClick) {
            canClick = false;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    canClick = true;
                }
            }, 2000);
            return true;
        } else {
            Toast.makeText(context, "你点的太快了, 稍后再试试", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 条目点击接口回调
     */
    public interface OnTopicActionListener {
        /**
         * 点赞事件回调
         *
         * @param record 当前实例
         */
        void onLikeClick(TopicRecordListBean.TopicRecordBean record);

        /**
         * 条目点击事件回调
         *
         * @param record 当前实例
         */
        void onItemClick(TopicRecordListBean.TopicRecordBean record);

        /**
         * 关注事件回调
         *
         * @param record 当前实例
         */
        void onFollowClick(TopicRecordListBean.TopicRecordBean record);
    }

}
