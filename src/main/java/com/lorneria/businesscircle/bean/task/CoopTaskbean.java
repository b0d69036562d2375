package com.lorneria.businesscircle.bean.task;

import java.util.List;

/**
 * 合作任务的门店行(TaskCooperAdapter)。
 */
public class CoopTaskbean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String location_name;
            public String preview;
            public String price;
            public String finish_num;
            private String total_price;

            public String getTotal_price() {
                return total_price;
            }
        }
    }
}
