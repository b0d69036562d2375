/*
 * Reply shape for the stores that accepted a task the user published. data wraps list, with one
 * ListBean per store carrying its name, preview, total price, price and finish count, all kept as
 * Strings.
 */
package com.lorneria.businesscircle.bean.task;

import java.util.List;

/**
 * 接受我发布的任务的门店(get_accept_my_task_list)。
 */
public class MypulishTaskBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String location_name;
            public String preview;
            public String total_price;
            public String price;
            public String finish_num;
        }
    }
}
