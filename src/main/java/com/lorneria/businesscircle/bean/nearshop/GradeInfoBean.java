/*
 * Models one rules response: data holds an id, two int flags and four limit values kept as
 * Strings.
 */
package com.lorneria.businesscircle.bean.nearshop;

/**
 * 门店积分合作规则(getLocationUnionScore)：status 0 为未设置，isUnion 0 为未合作。
 */
public class GradeInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * status and isUnion are primitive ints, so a missing value reads as 0. That is the same
         * value as the unset and not-joined cases named above.
         */
        private int status;
        private int isUnion;
        /**
         * The limit fields are text, so parse them before comparing, e.g. new
         * BigDecimal(max_money).
         */
        private String scoretocash;
        private String max_money;
        private String max_score;
        private String min_hour;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getIsUnion() {
            return isUnion;
        }

        public String getScoretocash() {
            return scoretocash;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getMax_score() {
            return max_score;
        }

        public String getMin_hour() {
            return min_hour;
        }
    }
}
