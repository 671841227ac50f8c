/*
 * Holds a topic's comment list. Each entry has a nickname, an avatar URL, the comment text and a
 * creation time. The list is null if it was never filled.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/**
 * A topic's comments, newest first.
 */
public class TopicCommentItemBean {

    private List<UserCommentRecordListBean> userCommentRecordList;

    public List<UserCommentRecordListBean> getUserCommentRecordList() {
        return userCommentRecordList;
    }

    /** One comment: its author, text and time (epoch ms). */
    public static class UserCommentRecordListBean {
        private String nickName;
        private String avatarUrl;
        private String topicComment;
        /**
         * A long, since epoch milliseconds outgrow an int.
         */
        private long ctime;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getTopicComment() {
            return topicComment;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
