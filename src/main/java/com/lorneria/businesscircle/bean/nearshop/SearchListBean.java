package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 门店搜索结果(search)。
 */
public class SearchListBean {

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
