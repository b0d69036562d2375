/*
 * Models a review list response: data wraps dp_list. Each entry carries the review id, score,
 * text, formatted time, reviewer name and avatar, and a list of image strings. All fields have
 * getters only.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 门店评价列表(comments)。
 */
public class Appraisbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DpListBean> dp_list;

        public List<DpListBean> getDp_list() {
            return dp_list;
        }

        public static class DpListBean {
            private String id;
            /**
             * point is a String, so numeric use needs parsing first, e.g. Float.parseFloat("4.5").
             */
            private String point;
            private String content;
            private String create_time_format;
            private String user_name;
            private String user_avatar;
            /**
             * Null when not set, so check for null as well as empty before iterating.
             */
            private List<String> images_cache;

            public String getId() {
                return id;
            }

            public String getPoint() {
                return point;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_format() {
                return create_time_format;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public List<String> getImages_cache() {
                return images_cache;
            }
        }
    }
}
