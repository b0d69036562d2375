/*
 * Models a store list response: data wraps a list. Each entry gives a store's id, name, rating,
 * address, partner flag, distance, average price, category, member count and preview image. All
 * values are Strings with getters only.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 附近的店列表(stores)，distance 单位为米。
 */
public class NearDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String avg_point;
            private String address;
            /**
             * isUnion is a String here, while GradeInfoBean holds its isUnion as an int. In this
             * class, compare by text, e.g. "0".equals(isUnion).
             */
            private String isUnion;
            /**
             * A String, so it must be parsed before sorting or formatting; for example "1500"
             * metres divided by 1000 shows as 1.5 km.
             */
            private String distance;
            private String ref_avg_price;
            private String deal_cate_name;
            private String member_count;
            private String preview;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvg_point() {
                return avg_point;
            }

            public String getAddress() {
                return address;
            }

            public String getIsUnion() {
                return isUnion;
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

            public String getMember_count() {
                return member_count;
            }

            public String getPreview() {
                return preview;
            }
        }
    }
}
