package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.view.TopicCommentView;

/**
 * Drives the topic detail page: it loads comments and sends like, follow and comment actions. Each
 * action reports its outcome to a different view method.
 */
public class TopicCommentPresenter {
    private TopicCommentView view;
    private TopicApi topicApi;

    public TopicCommentPresenter(Context context, TopicCommentView view) {
        this.view = view;
        topicApi = new TopicApi(context);
    }

    public void loadComments(int topicId){
        // topicId is widened to long for the request parameters.
        topicApi.getTopicDetails(RequestParamsFactory.buildTopicIdParams((long) topicId), new NetworkResultHelper<TopicCommentItemBean>() {
            @Override
            public void onSuccess(TopicCommentItemBean object) {
                // Only a non-empty comment list reaches the view. Null, empty and failed responses
                // leave the view unchanged.
                if ( object != null && object.getUserCommentRecordList() != null && object.getUserCommentRecordList().size() > 0 ){
                    view.showComment(object);
                }
            }

            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }

    /**
     * 点赞
     */
    public void likeTopic(long topicId, long publishId, final boolean isLike){
        if ( topicApi != null ){
            // The like outcome is passed as true or false to setRefreshState.
            topicApi.likeTopic(RequestParamsFactory.buildLikeParams(topicId,publishId,isLike), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.setRefreshState(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.setRefreshState(false);
                }
            });
        }
    }

    /**
     * 关注
     */
    public void followUser(long publishId, final boolean isFollow){
        if ( topicApi != null ){
            // The follow outcome is passed as true or false to setLoadingState.
            topicApi.followUser(RequestParamsFactory.buildFollowParams(publishId,isFollow), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.setLoadingState(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.setLoadingState(false);
                }
            });
        }
    }

    /**
     * 评论
     */
    public void commentTopic(long topicId, long publishId, String text){
        if ( topicApi != null ){
            // The comment outcome is passed as true or false to setEmptyState.
            topicApi.commentTopic(RequestParamsFactory.buildCommentParams(topicId,publishId,text), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.setEmptyState(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.setEmptyState(false);
                }
            });
        }
    }
}
