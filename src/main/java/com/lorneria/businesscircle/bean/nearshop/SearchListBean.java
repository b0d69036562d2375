package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 门店搜索（search，stores）的回复：店名、id 和距离（米）。
 */
public class SearchListBean {

    private String status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }
    }
}
