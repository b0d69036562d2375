/*
 * Holds a shop search result as status, msg and data rows of id and name. Every field is public
 * and is also exposed through a getter and setter over the same field.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按名称查到的商家(get_slids)
 */
public class SearchListBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * id is a String, so two ids have to be compared with equals rather than ==.
         */
        public String id;
        public String name;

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
    }
}
