/*
 * Models a list of selectable topics in the status/msg/data envelope, read through
 * getData().getList(). Each row carries an id, name and memo text, a follow field and two counts,
 * all as Strings. Every field has a plain accessor with no checks.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Topics to pick (get_group_list). */
public class TopicTagBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String memo;
            /**
             * Held as a String, unlike the int flags in the fan and interaction rows, so checks on
             * it must compare text rather than numbers.
             */
            private String follow;
            /**
             * Two separate counts are kept; neither is computed from the other here, and both need
             * parsing before arithmetic.
             */
            private String business_user_count;
            private String user_count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getFollow() {
                return follow;
            }

            public void setFollow(String follow) {
                this.follow = follow;
            }

            public String getBusiness_user_count() {
                return business_user_count;
            }

            public void setBusiness_user_count(String business_user_count) {
                this.business_user_count = business_user_count;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }
        }
    }
}
