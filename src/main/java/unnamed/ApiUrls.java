/*
 * Holds relative endpoint paths, with no host, that AnswerApi and TopicApi pass to the inherited
 * request method. The answer group and the community group sit under different service prefixes.
 */
package unnamed;

public interface ApiUrls {
    //答题模块
    String tabNameUrl = "currency-service-api/api/userTopic/getTabName";
    String indexAnswerUrl = "tool-step-service/api/answer/indexAnswer";
    String selectListUrl = "tool-step-service/api/answer/selectlist";

    //社区模块
    String topicListUrl = "currency-service-api/api/userTopic/getTopicList";
    String pubTopicUrl = "currency-service-api/api/userTopic/pubTopic";
    String topicDetailsUrl = "currency-service-api/api/userTopic/topicDetails";
    String commentTopicUrl = "currency-service-api/api/userTopic/commentTopic";
    String likeOrUnlikeUrl = "currency-service-api/api/userTopic/likeOrUnlike";
    String followUrl = "currency-service-api/api/userTopic/follow";
}
