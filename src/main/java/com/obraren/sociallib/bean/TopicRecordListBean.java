/*
 * Holds a page of topic records. Most fields are read-only, but likeCount, liked and follow have
 * setters, so a caller can change them on the record it holds.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/**
 * A page of the topic feed.
 */
public class TopicRecordListBean {

    private List<TopicRecordBean> topicRecordList;

    public List<TopicRecordBean> getTopicRecordList() {
        return topicRecordList;
    }

    /**
     * One topic: who published it, its title, text, label and pictures ("#"-joined URLs), and the
     * counts and the reader's like and follow state.
     */
    public static class TopicRecordBean {
        private int id;
        private long userId;
        private String nickName;
        private String avatarUrl;
        private String topicTitle;
        private String topicContent;
        private String topicLabel;
        private String picsUrl;
        private int likeCount;
        private int commentCount;
        private boolean liked;
        private boolean follow;

        public int getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public String getTopicLabel() {
            return topicLabel;
        }

        public String getPicsUrl() {
            return picsUrl;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * The like setters change only this object. Update liked and likeCount together: liking a
         * topic that has 4 likes sets liked to true and likeCount to 5.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean isFollow() {
            return follow;
        }

        /**
         * This changes only this record, so other records with the same userId keep their old
         * follow state.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
