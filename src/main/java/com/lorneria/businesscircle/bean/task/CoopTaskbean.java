package com.lorneria.businesscircle.bean.task;

import java.util.List;

/**
 * 合作任务收入列表：每行一个合作门店的任务。
 */
public class CoopTaskbean {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String location_name;
            public String total_price;
            public String price;
            public String finish_num;
            public String preview;

            public String getTotal_price() { return total_price; }
        }
    }
}
