package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.bean.TopicRecordListBean;

/**
 * Shows comments and records for a topic, and toggles its loading, refresh and empty states.
 */
public interface TopicCommentView {

    void showComment(TopicCommentItemBean topicCommentItemBean);

    void showRecord(TopicRecordListBean.TopicRecordBean topicRecordListBean);

    void setLoadingState(boolean needLoading);

    void setRefreshState(boolean needRefreshing);

    void setEmptyState(boolean isEmpty);

}
