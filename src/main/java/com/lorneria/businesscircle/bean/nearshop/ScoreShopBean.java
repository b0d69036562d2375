/*
 * Maps one list of stores, each with address, location name, rating, distance, average price,
 * category name and preview, all kept as Strings. There are no setters or constructors, so fields
 * stay null unless filled reflectively, and a key absent from the response leaves its getter
 * returning null.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 合作门店列表(out_score_stores / in_score_stores)。
 */
public class ScoreShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String location_name;
        /**
         * avg_point, distance and ref_avg_price are Strings, so callers must parse them before
         * sorting or doing arithmetic.
         */
        private String avg_point;
        private String distance;
        private String ref_avg_price;
        private String deal_cate_name;
        private String preview;

        public String getAddress() {
            return address;
        }

        public String getLocation_name() {
            return location_name;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public String getDistance() {
            return distance;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public String getDeal_cate_name() {
            return deal_cate_name;
        }

        public String getPreview() {
            return preview;
        }
    }
}
