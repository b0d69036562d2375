package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/** Task list (get_task_list): data.list rows; a row travels as the "listBean" extra. */
public class TaskListBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public int total;

        public static class ListBean implements Serializable {
            public String id;
            public String slid;
            public String supplier_id;
            public String icon;
            public String name;
            public String location_name;
            public String description;
            public String total_price;
            public String task_num;
            public String price;
            public String price_type;
            public String yongjin_type;
            public String finish_num;
            public String hnum;
            public String Uptime;
            public String begin_time;
            public String end_time;
            public String is_effect;
            public String islocked;
            public String checked_status;
        }
    }

    public DataBean getData() {
        return data;
    }
}

