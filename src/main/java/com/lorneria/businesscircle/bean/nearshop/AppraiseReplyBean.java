/*
 * Models one review detail response in a single DataBean: the review's own fields, its images,
 * reply time and content, and a nested LocationInfoBean for the store. All fields have getters
 * only. No class here implements Serializable or Parcelable.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 单条评价详情(comment_detail)：评价、图片、门店和商家回复。
 */
public class AppraiseReplyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String create_time_format;
        private String content;
        private String point;
        private String user_avatar;
        private List<String> images_cache;
        /**
         * reply_time_format and reply_content are plain Strings that stay null when not set, so
         * check them before display.
         */
        private String reply_time_format;
        private String reply_content;
        private LocationInfoBean location_info;

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time_format() {
            return create_time_format;
        }

        public String getContent() {
            return content;
        }

        public String getPoint() {
            return point;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public List<String> getImages_cache() {
            return images_cache;
        }

        public String getReply_time_format() {
            return reply_time_format;
        }

        public String getReply_content() {
            return reply_content;
        }

        public LocationInfoBean getLocation_info() {
            return location_info;
        }

        public static class LocationInfoBean {
            /**
             * A primitive double, so a missing value reads as 0.0, not null. Here distance is
             * numeric, while the store list beans hold it as a String.
             */
            private double distance;
            private String deal_cate_name;
            private String name;
            /**
             * Kept as text, unlike distance, so it needs parsing for numeric use.
             */
            private String avg_point;
            private String preview;

            public double getDistance() {
                return distance;
            }

            public String getDeal_cate_name() {
                return deal_cate_name;
            }

            public String getName() {
                return name;
            }

            public String getAvg_point() {
                return avg_point;
            }

            public String getPreview() {
                return preview;
            }
        }
    }
}
