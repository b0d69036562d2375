/*
 * Holds one comment with the replies nested under it, as a plain mutable bean. Each private field
 * has a getter that returns the stored value and a setter that replaces it, with no checks and no
 * copying. The outer class and the nested reply class both implement Serializable, so a comment
 * and its replies can be written as one object graph. That only succeeds if the List placed in the
 * reply field is itself serializable. Neither class declares a serialVersionUID, so the JVM
 * derives one from the class shape, and adding or renaming a field changes it.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.io.Serializable;
import java.util.List;

/** One comment of a post with its replies. */
public class CommentListBean implements Serializable {
    private String id;
    private String icon;
    private String user_name;
    private String content;
    /**
     * The count is kept as a String, not a number, so callers must parse it before any arithmetic;
     * a null or non-numeric value is stored exactly as given.
     */
    private String fav_count;
    /**
     * An int, so it reads 0 until set; nothing here limits it to particular values.
     */
    private int fav_status;
    /**
     * Null until set, not an empty list; getRepltlist hands back this same list object, so changes
     * made through it show up in this bean.
     */
    private List<ReplyListBean> repltlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public int getFav_status() {
        return fav_status;
    }

    public void setFav_status(int fav_status) {
        this.fav_status = fav_status;
    }

    public List<ReplyListBean> getRepltlist() {
        return repltlist;
    }

    public void setRepltlist(List<ReplyListBean> repltlist) {
        this.repltlist = repltlist;
    }

    /**
     * Static nested, so a reply can exist without an outer comment instance; its content and
     * fav_status are separate from the outer fields of the same names.
     */
    public static class ReplyListBean implements Serializable {
        private String reply_id;
        private String reply_user_name;
        private String content;
        private String reply_accid;
        private String reply_icon;
        private int fav_status;

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }

        public void setReply_user_name(String reply_user_name) {
            this.reply_user_name = reply_user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_accid() {
            return reply_accid;
        }

        public void setReply_accid(String reply_accid) {
            this.reply_accid = reply_accid;
        }

        public String getReply_icon() {
            return reply_icon;
        }

        public void setReply_icon(String reply_icon) {
            this.reply_icon = reply_icon;
        }

        public int getFav_status() {
            return fav_status;
        }

        public void setFav_status(int fav_status) {
            this.fav_status = fav_status;
        }
    }
}
