package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TopicRecordListBean;

import java.util.List;

/**
 * List-style view showing topic records with loading and refresh indicators.
 */
public interface TopicListView extends BaseListView{

    void showTopicRecords(List<TopicRecordListBean.TopicRecordBean> topicRecordListBeans);

    void setLoadingState(boolean needLoading);

    void setRefreshState(boolean needRefreshing);

}
