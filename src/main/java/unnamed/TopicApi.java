/*
 * Calls the community endpoints: each method posts a caller-built JSON body to one ApiUrls path
 * via the inherited request and queue, typing the result as a list bean, a detail bean or a plain
 * Object. Callers build bodies with RequestParamsFactory or, for publishing, with the bean's own
 * toJson.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.bean.TopicRecordListBean;

import org.json.JSONObject;

public class TopicApi extends BaseApi {
    public TopicApi(Context context) {
        super(context);
    }

    /**
     * 获取话题列表
     */
    public void getTopicList(JSONObject jsonObject, NetworkResultHelper<TopicRecordListBean> resultHelper) {
        request(ApiUrls.topicListUrl, requestQueue, jsonObject, resultHelper);
    }

    /**
     * 发布话题
     */
    public void pubTopic(JSONObject jsonObject, NetworkResultHelper<Object> resultHelper) {
        // Serves both text-only and image topics; TopicPublisher calls it only after any image
        // URIs have replaced the local paths.
        request(ApiUrls.pubTopicUrl, requestQueue, jsonObject, resultHelper);
    }

    /**
     * 获取话题详情
     */
    public void getTopicDetails(JSONObject jsonObject, NetworkResultHelper<TopicCommentItemBean> resultHelper) {
        request(ApiUrls.topicDetailsUrl, requestQueue, jsonObject, resultHelper);
    }

    /**
     * 发布话题评论
     */
    public void commentTopic(JSONObject jsonObject, NetworkResultHelper<Object> resultHelper) {
        request(ApiUrls.commentTopicUrl, requestQueue, jsonObject, resultHelper);
    }
    public void submitJsonTopic(JsonObject jsonObject, NetworkResultHelper<Object> resultHelper) {

    }

    /**
     * 点赞
     */
    public void likeTopic(JSONObject jsonObject, NetworkResultHelper<Object> resultHelper) {
        // One endpoint serves both like and unlike, and the direction travels in the body built by
        // buildLikeParams.
        request(ApiUrls.likeOrUnlikeUrl, requestQueue, jsonObject, resultHelper);
    }

    /**
     * 关注
     */
    public void followUser(JSONObject jsonObject, NetworkResultHelper<Object> resultHelper) {
        request(ApiUrls.followUrl, requestQueue, jsonObject, resultHelper);
    }
}
