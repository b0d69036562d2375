/*
 * Same layout as JfffBeans: a String count at data.total.total and the rows in data.list, with
 * every row value a String.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 积分使用记录：总数和使用行。
 */
public class JfsyBeans {

    public String status;
    public DataBean data;

    public static class DataBean {

        public TotalBean total;
        public List<ListBean> list;

        public static class TotalBean {
            public String total;
        }

        public static class ListBean {
            public String oid;
            /**
             * These rows use log_time instead of create_time. They also add fanyong, the two _show
             * fields, log_info and location_from.
             */
            public String log_time;
            public String user_name;
            public String money;
            public String score;
            public String fanyong;
            public String style_show;
            public String type_show;
            public String log_info;
            public String location_from;
        }
    }
}
