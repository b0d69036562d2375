package com.lorneria.businesscircle.bean.nearshop;

/** Points cooperation with a shop (getLocationUnionScore). */
public class GradeInfoBean {
    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private int status;
        private int isUnion;
        private String scoretocash;
        private String max_money;
        private String max_score;
        private String min_hour;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsUnion() {
            return isUnion;
        }

        public void setIsUnion(int isUnion) {
            this.isUnion = isUnion;
        }

        public String getScoretocash() {
            return scoretocash;
        }

        public void setScoretocash(String scoretocash) {
            this.scoretocash = scoretocash;
        }

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getMax_score() {
            return max_score;
        }

        public void setMax_score(String max_score) {
            this.max_score = max_score;
        }

        public String getMin_hour() {
            return min_hour;
        }

        public void setMin_hour(String min_hour) {
            this.min_hour = min_hour;
        }
    }
}
