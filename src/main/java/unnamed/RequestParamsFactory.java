/*
 * Builds request bodies of the form {"data":{...}} from alternating key and value arguments.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies of the topic and quiz APIs: the fields go under "data".
 */
public final class RequestParamsFactory {

    private RequestParamsFactory() {
    }

    /**
     * Pairs alternate as key, value. An odd count throws ArrayIndexOutOfBounds, and a key that is
     * not a String throws ClassCastException. JSONObject.put with a null value drops that key, so
     * a null field is left out of the body.
     */
    private static JSONObject wrap(Object... pairs) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                data.put((String) pairs[i], pairs[i + 1]);
            }
            return new JSONObject().put("data", data);
        } catch (JSONException e) {
            // JSONException, such as for a NaN or infinite double, becomes an unchecked exception
            // so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    /** A new topic: title, text, "#"-joined picture URLs and its label. */
    public static JSONObject build(String title, String content, String picsUrl, String label) {
        return wrap("topicTitle", title, "topicContent", content, "picsUrl", picsUrl, "topicLabel", label);
    }

    /** A feed page: 0 all topics, 1 from followed users, 2 the user's own. */
    public static JSONObject buildPageParams(int page) {
        // For example, page 1 gives {"data":{"page":1}}.
        return wrap("page", page);
    }

    public static JSONObject buildTopicIdParams(long topicId) {
        return wrap("topicId", topicId);
    }

    public static JSONObject buildLikeParams(long topicId, long publishId, boolean isLike) {
        // buildLikeParams(5, 9, true) gives {"data":{"topicId":5,"publishId":9,"like":true}}.
        return wrap("topicId", topicId, "publishId", publishId, "like", isLike);
    }

    public static JSONObject buildFollowParams(long publishId, boolean isFollow) {
        return wrap("publishId", publishId, "follow", isFollow);
    }

    public static JSONObject buildCommentParams(long topicId, long publishId, String comment) {
        return wrap("topicId", topicId, "publishId", publishId, "comment", comment);
    }

    /** An answer to a quiz question: 1 true, 0 false. */
    public static JSONObject buildAnswerParams(int answer, int questionId) {
        return wrap("answer", answer, "questionId", questionId);
    }
}
