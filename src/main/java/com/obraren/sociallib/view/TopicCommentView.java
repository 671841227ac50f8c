package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.bean.TopicRecordListBean;

/**
 * Shows comments and records for a topic, and the results of following, liking and commenting.
 */
public interface TopicCommentView {

    void showComment(TopicCommentItemBean topicCommentItemBean);

    void showRecord(TopicRecordListBean.TopicRecordBean topicRecordListBean);

    void onFollowResult(boolean isSuccess);

    void onLikeResult(boolean isSuccess);

    void onCommentResult(boolean isSuccess);

}
