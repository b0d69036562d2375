/*
 * The record count sits at data.total.total, as a String inside its own object, and the rows sit
 * in data.list.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 积分发放记录（biz_user_score_log）：总数和发放行。
 */
public class JfffBeans {

    public String status;
    public DataBean data;

    public static class DataBean {

        public TotalBean total;
        public List<ListBean> list;

        public static class TotalBean {
            /**
             * The count is a String, so it has to be parsed before it can be compared with the
             * number of rows loaded.
             */
            public String total;
        }

        public static class ListBean {
            public String oid;
            public String create_time;
            public String user_name;
            public String money;
            public String score;
            public String local_score;
            public String supplier_location_name;
        }
    }
}
