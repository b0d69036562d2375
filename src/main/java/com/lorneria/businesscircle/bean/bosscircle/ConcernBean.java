/*
 * Models a response envelope of a status, a message and a data object that wraps a list of user
 * rows, which callers reach through getData().getList(). Each level holds a plain String or
 * reference behind a getter and setter with no checks. Each level is therefore null until set and
 * must be null-checked before the caller goes deeper. None of these classes implements
 * Serializable, unlike the comment beans.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Followed users (a user row). */
public class ConcernBean {
    /**
     * Status is held as a String, so it is compared as text rather than as a number.
     */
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
         * A null data object, a null list and an empty list are three distinct states that this
         * bean keeps apart, and callers must handle each of them.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String realname;
            private String icon;
            private String name;
            private String profession_name;
            private String accid;

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProfession_name() {
                return profession_name;
            }

            public void setProfession_name(String profession_name) {
                this.profession_name = profession_name;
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
