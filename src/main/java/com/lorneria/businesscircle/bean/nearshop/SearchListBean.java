/*
 * Wraps a search response as status, msg and a list of entries with id, name and distance, all
 * with getters and setters. Both levels implement Serializable, so the whole object, list
 * included, can be serialized.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.io.Serializable;
import java.util.List;

/**
 * 门店搜索联想(search)
 */
public class SearchListBean implements Serializable {

    /**
     * status is a String, so any success check compares text rather than numbers.
     */
    private String status;
    private String msg;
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

    /**
     * Must stay Serializable and static, because a non-serializable element in data would make
     * serializing the outer bean throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String distance;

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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
