/*
 * Loads a topic's comments and sends like, follow and comment requests for a TopicCommentView,
 * reporting each action to the view as true or false. Each request body comes from
 * RequestParamsFactory. The presenter keeps no state beyond the view and its TopicApi.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.view.TopicCommentView;

public class TopicCommentPresenter {
    private TopicCommentView view;
    private TopicApi topicApi;

    public TopicCommentPresenter(Context context, TopicCommentView view) {
        this.view = view;
        topicApi = new TopicApi(context);
    }

    public void loadComments(int topicId){
        topicApi.getTopicDetails(RequestParamsFactory.buildTopicIdParams((long) topicId), new NetworkResultHelper<TopicCommentItemBean>() {
            @Override
            public void onSuccess(TopicCommentItemBean object) {
                // Only a topic with at least one comment reaches the view. An empty or null list,
                // like any failure, leaves the view as it was and shows no empty state.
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
        // The view gets only success or failure, with the server error and response dropped, so
        // with several requests in flight it cannot tell them apart from the result alone.
        if ( topicApi != null ){
            topicApi.likeTopic(RequestParamsFactory.buildLikeParams(topicId,publishId,isLike), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.onLikeResult(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.onLikeResult(false);
                }
            });
        }
    }

    /**
     * 关注
     */
    public void followUser(long publishId, final boolean isFollow){
        if ( topicApi != null ){
            topicApi.followUser(RequestParamsFactory.buildFollowParams(publishId,isFollow), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.onFollowResult(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.onFollowResult(false);
                }
            });
        }
    }

    /**
     * 评论
     */
    public void commentTopic(long topicId, long publishId, String text){
        if ( topicApi != null ){
            // The comment text is passed as given, so empty or null text is sent without a check
            // here.
            topicApi.commentTopic(RequestParamsFactory.buildCommentParams(topicId,publishId,text), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.onCommentResult(true);
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.onCommentResult(false);
                }
            });
        }
    }
}
