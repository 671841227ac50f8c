/*
 * Lists the comments on a topic; each row shows the commenter's avatar, nickname, comment text and
 * formatted time. setRecords keeps the list by reference and refreshes the whole RecyclerView.
 * createHolder inflates one layout for every row, and bindHolder reads the record at the bound
 * position.
 */
package com.obraren.sociallib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.bean.TopicCommentItemBean;

import java.util.List;

public class TopicCommentListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until a non-empty list is set; getItemCount returns 0 until then, which keeps
     * bindHolder from reading it.
     */
    private List<TopicCommentItemBean.UserCommentRecordListBean> records;

    public TopicCommentListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentItemHolder) holder, position);
    }

    /**
     * The type argument is ignored: every row uses the same comment layout.
     */
    @NonNull
    public CommentItemHolder createHolder(@NonNull ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_topic_comment, parent, false);
        return new CommentItemHolder(itemView);
    }

    /**
     * The avatar is cropped with rounded corners of 24 dp converted to pixels. ctime is passed as
     * milliseconds to TimeUtils.millis2String and printed in the yyyy/MM/dd HH:mm pattern, year
     * first and with 24-hour time.
     */
    public void bindHolder(@NonNull CommentItemHolder holder, final int position) {
        final TopicCommentItemBean.UserCommentRecordListBean data = records.get(position);
        // 加载圆形用户头像
        Glide
                .with(context)
                .load(data.getAvatarUrl())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(SizeUtils.dp2px(24))))
                .into(holder.avatarIv);
        // 评论内容
        holder.contentTv.setText(data.getTopicComment());
        // 用户昵称
        holder.nickNameTv.setText(data.getNickName());
        // 评论时间
        holder.timeStampTv.setText(TimeUtils.millis2String(data.getCtime(), "yyyy/MM/dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * Null or empty lists are ignored, so the old comments stay shown; a non-empty list replaces
     * them and triggers a full rebind.
     */
    public void setRecords(List<TopicCommentItemBean.UserCommentRecordListBean> commentRecords) {
        if (commentRecords != null && commentRecords.size() > 0) {
            this.records = commentRecords;
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife binds the four row views, so the comment layout must contain each id.
     */
    static class CommentItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_avatar)
        ImageView avatarIv;
        @BindView(R2.id.tv_nick_name)
        TextView nickNameTv;
        @BindView(R2.id.tv_time_stamp)
        TextView timeStampTv;
        @BindView(R2.id.tv_comment_content)
        TextView contentTv;

        public CommentItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
