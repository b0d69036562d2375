/*
 * Reply shape for the finished orders of one task: data wraps list, with one ListBean per order
 * and every value kept as a String.
 */
package com.lorneria.businesscircle.bean.task;

import java.io.Serializable;
import java.util.List;

/**
 * 一个任务的完成订单(get_task_my_finish)；一条作为 "listBean" 放进 Intent 看详情。
 */
public class MyTaskGetListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable rather than Parcelable, so one whole row can go into an Intent extra. Every
         * field must stay a Serializable type for that to keep working.
         */
        public static class ListBean implements Serializable {
            public String order_sn;
            public String ctime;
            public String money;
            public String price;
            public String user_id;
            public String score_time;
            public String score_onum;
            public String task_onum;
            public String order_id;
            public String task_current_month;
        }
    }
}
