/*
 * Models the reply to a like toggle: the usual status/msg envelope around a data object. That
 * object carries an int action, a count, a likes string and a list of user rows. Callers read
 * getData() and then its fields. Every level is null until set, and no class checks or converts
 * what it holds.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Reply of like: action 1 = liked, -1 = unliked, the new count and likers. */
public class PraiseBean {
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
        /**
         * An int that reads 0 until set; nothing here limits it to particular values, so callers
         * must be ready for any number.
         */
        private int action;
        /**
         * Both count and likes are Strings, so a caller that needs a number must parse it, and a
         * null or non-numeric value is kept as given.
         */
        private String count;
        private String likes;
        /**
         * Null until set; each row holds a name and three ids, all as Strings.
         */
        private List<ListBean> list;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String name;
            private String employee_id;
            private String user_id;
            private String accid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(String employee_id) {
                this.employee_id = employee_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }
        }
    }
}
