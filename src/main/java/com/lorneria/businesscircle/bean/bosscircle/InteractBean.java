/*
 * Represents a response whose data is a list of user rows held directly. The follower and fan
 * beans instead wrap their list in a data object, so callers here read the rows with getData()
 * alone. Status and msg are Strings, and each row carries name fields, an icon, a profession name
 * and an int flag.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Who liked or shared (interaction_list). */
public class InteractBean {
    private String status;
    private String msg;
    /**
     * Because data is a List here, the source must supply an array under data, whereas the sibling
     * beans expect an object that holds a list; it is null until set.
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

    public static class DataBean {
        private String realname;
        private String icon;
        private String name;
        private String profession_name;
        /**
         * An int that reads 0 until set; no values are enforced here.
         */
        private int is_guan;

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

        public int getIs_guan() {
            return is_guan;
        }

        public void setIs_guan(int is_guan) {
            this.is_guan = is_guan;
        }
    }
}
