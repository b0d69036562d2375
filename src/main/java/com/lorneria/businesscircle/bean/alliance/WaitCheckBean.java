/*
 * Holds a reply whose data is a List of DataBean rows directly, rather than an object wrapping a
 * list, with each row a set of String values. Every field in both classes is public, so code may
 * read or assign them without the accessors, which only get and set with no checks.
 */
package com.lorneria.businesscircle.bean.alliance;

import java.io.Serializable;
import java.util.List;

/**
 * 联盟合作请求列表
 */
public class WaitCheckBean implements Serializable {

    public String status;
    public String msg;
    /**
     * getData hands back this very List, so removing a row through it changes this bean too. The
     * list may be null or empty, and both cases need a check before indexing.
     */
    public List<DataBean> data;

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

    public static class DataBean implements Serializable {

        public String id;
        public String slid;
        public String name;
        /**
         * scoretocash, max_money, max_score and min_hour are numeric-looking values kept as text,
         * so any limit check against them needs a parse, which throws NumberFormatException on ""
         * or null.
         */
        public String scoretocash;
        public String max_money;
        public String max_score;
        public String min_hour;
        public String uptime;
        public String preview;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSlid() {
            return slid;
        }

        public void setSlid(String slid) {
            this.slid = slid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScoretocash() {
            return scoretocash;
        }

        public void setScoretocash(String scoretocash) {
            this.scoretocash = scoretocash;
        }

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getMax_score() {
            return max_score;
        }

        public void setMax_score(String max_score) {
            this.max_score = max_score;
        }

        public String getMin_hour() {
            return min_hour;
        }

        public void setMin_hour(String min_hour) {
            this.min_hour = min_hour;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }
    }
}
