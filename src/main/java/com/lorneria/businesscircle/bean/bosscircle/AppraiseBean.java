/*
 * Holds a reply of a status, a msg and a List of DataBean rows, where each row is a comment with
 * its own ids, author names, topic_id and content. All fields are plain Strings set through
 * setters, with no checks or defaults. Unlike the alliance and circle feed types, neither class
 * here implements Serializable.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Reply of reply: the post's replies, the new one last. */
public class AppraiseBean {
    private String status;
    private String msg;
    /**
     * The list may be null or empty, so code that takes the last element must check the size
     * first, because get(size() - 1) on an empty list throws IndexOutOfBoundsException.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same eight String fields as CircleBean.ListBean.ReplyBean but is a separate,
     * non-serializable type, so moving a row between the two means copying each field.
     */
    public static class DataBean {
        private String id;
        /**
         * reply_id, reply_user_id and reply_user_name are set apart from id, user_id and
         * user_name, and nothing here checks that they match any row in data.
         */
        private String reply_id;
        private String reply_user_id;
        private String reply_user_name;
        private String user_name;
        private String topic_id;
        private String user_id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }

        public void setReply_user_name(String reply_user_name) {
            this.reply_user_name = reply_user_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
