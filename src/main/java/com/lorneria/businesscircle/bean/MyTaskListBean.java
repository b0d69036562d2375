/*
 * Holds two lists of rows, recive and send, whose classes have identical fields but are separate
 * types.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 一个任务的合作订单(get_task_order_list)：recive 为接的，send 为发的。
 */
public class MyTaskListBean {

    public DataBean data;

    public static class DataBean {
        public List<ReciveBean> recive;
        public List<SendBean> send;

        public static class ReciveBean {
            /**
             * Both row types carry the same eight string fields, so code written for one kind
             * cannot take the other without copying.
             */
            public String hall_id;
            /**
             * Times and amounts are strings, so any sorting or summing needs parsing first.
             */
            public String buyer_slid;
            public String begin_time;
            public String end_time;
            public String location_name;
            public String get_money;
            public String price;
            public String finish_num;
        }

        public static class SendBean {
            public String hall_id;
            public String buyer_slid;
            public String begin_time;
            public String end_time;
            public String location_name;
            public String get_money;
            public String price;
            public String finish_num;
        }
    }
}
