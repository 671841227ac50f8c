package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TopicRecordListBean;

import java.util.List;

/**
 * List-style view showing topic records and the results of following and liking.
 */
public interface TopicListView extends BaseListView{

    void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> topicRecordListBeans);

    void onFollowResult(boolean isSuccess);

    void onLikeResult(boolean isSuccess);

}
