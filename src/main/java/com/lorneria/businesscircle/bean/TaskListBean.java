/*
 * Holds an int total beside the list of task rows. Only ListBean is Serializable, so a single task
 * can go into an Intent but the list holder cannot.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务大厅列表(get_task_list)；一条任务作为 "listBean" 放进 Intent。
 */
public class TaskListBean {

    public DataBean data;

    public static class DataBean {
        public int total;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public String id;
            public String slid;
            public String supplier_id;
            public String name;
            public String location_name;
            public String icon;
            public String description;
            public String price;
            public String total_price;
            public String price_type;
            public String yongjin_type;
            public String task_num;
            public String finish_num;
            public String hnum;
            public String is_effect;
            public String islocked;
            public String checked_status;
            public String begin_time;
            public String end_time;
            /**
             * Uptime is capitalised, unlike the other fields, and code has to refer to it with
             * that exact spelling.
             */
            public String Uptime;
        }
    }
}
