/*
 * InfoBean serves twice, reached as data.daysInfo.info and as data.scoreInfo; every field is
 * public and may be null.
 */
package com.lorneria.businesscircle.bean.order;

/**
 * daily_report 的返回：某天的收款(daysInfo)和积分(scoreInfo)。
 */
public class HomeOrderBean {

    public DataBean data;

    public static class DataBean {
        public DaysInfoBean daysInfo;
        public InfoBean scoreInfo;
    }

    public static class DaysInfoBean {
        public String date;
        public InfoBean info;
    }

    public static class InfoBean {
        public String total_money;
        public String fee;
        public String money;
    }
}
