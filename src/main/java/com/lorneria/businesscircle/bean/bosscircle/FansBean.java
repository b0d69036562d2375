/*
 * Has the same envelope shape as the followed-user list: status and msg strings plus a data object
 * wrapping a list of rows, read through getData().getList(). The rows differ by carrying an int
 * follow flag where the followed-user rows have a profession name. All the classes are
 * getter/setter holders with no checks, and none is Serializable.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** My fans (my_fans): is_follow 1 = mutual. */
public class FansBean {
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
            private String icon;
            private String realname;
            private String name;
            private String accid;
            /**
             * An int, so a row where it was never set reads 0; no range is enforced here, so any
             * meaning beyond the number lives in the code that reads it.
             */
            private int is_follow;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
