/*
 * Wraps one topic's header details in the status/msg/data envelope; data here is a single object,
 * not a list, holding a name, a memo text and a user count.
 */
package com.lorneria.businesscircle.bean.bosscircle;

/** A topic's head (getGroupDetail). */
public class TopicCoverBean {
    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String memo;
        /**
         * A String, so a caller showing or comparing it as a number must parse it first; a null
         * value stays null.
         */
        private String business_user_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBusiness_user_count() {
            return business_user_count;
        }

        public void setBusiness_user_count(String business_user_count) {
            this.business_user_count = business_user_count;
        }
    }
}
