/*
 * Loads pages of topics for a TopicListView and sends like and follow requests, logging each
 * outcome with its ids. A loading flag drops any page request made while one is in flight. Either
 * result clears the flag so the next page can be requested.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicListView;

public class TopicListPresenter {
    private TopicListView view;
    private TopicApi topicApi;
    /**
     * Guards loadTopicList only; like and follow calls run regardless of it.
     */
    private boolean loading = false;

    public TopicListPresenter(Context context, TopicListView view) {
        this.view = view;
        topicApi = new TopicApi(context);
    }

    /** 获取话题列表 */
    public void loadTopicList(int page) {
        // A call made while a page is loading is dropped, not queued: asking for page 2 during
        // page 1's request does nothing, so the caller must ask again after the result.
        if ( loading ){
            return;
        }
        loading = true;
        if ( view != null ){
            view.showLoading();
        }
        topicApi.getTopicList(RequestParamsFactory.buildPageParams(page), new NetworkResultHelper<TopicRecordListBean>() {
            @Override
            public void onSuccess(TopicRecordListBean object) {
                loading = false;
                // An empty page and a failure both show the empty state, so the view cannot tell
                // the end of the list from a network error.
                if ( object != null && object.getTopicRecordList() != null && object.getTopicRecordList().size() > 0 ) {
                    view.showTopicRecords(object.getTopicRecordList());
                }else{
                    view.showEmpty();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                loading = false;
                view.showEmpty();
            }
        });
    }

    /**
     * 点赞
     */
    public void likeTopic(final long topicId, final long publishId, final boolean isLike){
        // The parameters are final so the anonymous callbacks can capture them for the log lines.
        if ( topicApi != null ){
            topicApi.likeTopic(RequestParamsFactory.buildLikeParams(topicId,publishId,isLike), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // Logs the ids on both outcomes.
                    Log.d("SocialTag", "点赞成功! topicId = " + topicId + ", pubUserId = " + publishId + ", like = " + isLike);
                    view.onLikeResult(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    Log.d("SocialTag", "点赞失败! topicId = " + topicId + ", pubUserId = " + publishId + ", like = " + isLike);
                    view.onLikeResult(false);
                }
            });
        }
    }

    /**
     * 关注
     */
    public void followUser(final long publishId, final boolean isFollow){
        // Follow has the same shape as like: it reports a boolean and logs the followed id and
        // direction on both outcomes.
        if ( topicApi != null ){
            topicApi.followUser(RequestParamsFactory.buildFollowParams(publishId,isFollow), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Log.d("SocialTag", "关注成功! followedId = " + publishId + ", follow = " + isFollow);
                    view.onFollowResult(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    Log.d("SocialTag", "关注失败! followedId = " + publishId + ", follow = " + isFollow);
                    view.onFollowResult(false);
                }
            });
        }
    }
}
