/*
 * Holds the partner-shop list as status, msg and a data array of rows. Each field is public and is
 * also wrapped by a getter and setter that read and write the same field with no conversion, so
 * code may use either form. The rows have the same seven fields as the group rows in
 * CooperationListBean, but the types are distinct and converting between them needs a copy.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合作商家列表(local_score_xf_cfg_p2p)
 */
public class HzListBean implements Serializable {

    public String status;
    public String msg;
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

    /**
     * Every value is a String, so callers parse numbers themselves and must allow for null when a
     * key is missing.
     */
    public static class DataBean implements Serializable {

        public String id;
        public String name;
        public String scoretocash;
        public String fanyong;
        public String uptime;
        public String is_effect;
        public String slid;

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

        public String getScoretocash() {
            return scoretocash;
        }

        public void setScoretocash(String scoretocash) {
            this.scoretocash = scoretocash;
        }

        public String getFanyong() {
            return fanyong;
        }

        public void setFanyong(String fanyong) {
            this.fanyong = fanyong;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getIs_effect() {
            return is_effect;
        }

        public void setIs_effect(String is_effect) {
            this.is_effect = is_effect;
        }

        public String getSlid() {
            return slid;
        }

        public void setSlid(String slid) {
            this.slid = slid;
        }
    }
}
