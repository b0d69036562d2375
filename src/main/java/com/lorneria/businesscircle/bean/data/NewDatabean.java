package com.lorneria.businesscircle.bean.data;

import java.util.List;

/**
 * income_statistics191126 的返回：各项营销收入的金额、门店数、笔数，和本店营销的按日曲线。
 */
public class NewDatabean {
    private String status;
    private String msg;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private GroupBean store_marketing;
        private GroupBean union_commission;
        private GroupBean task_income;
        private GroupBean union_income;
        private GroupBean union_spending;
        private List<Store_marketing_chart> store_marketing_chart;

        public GroupBean getStore_marketing() { return store_marketing; }
        public GroupBean getUnion_commission() { return union_commission; }
        public GroupBean getTask_income() { return task_income; }
        public GroupBean getUnion_income() { return union_income; }
        public GroupBean getUnion_spending() { return union_spending; }
        public List<Store_marketing_chart> getStore_marketing_chart() { return store_marketing_chart; }

        /** 一项收入：金额、门店数、笔数。 */
        public static class GroupBean {
            private String money;
            private String location_count;
            private String total;

            public String getMoney() { return money; }
            public String getLocation_count() { return location_count; }
            public String getTotal() { return total; }
        }

        public static class Store_marketing_chart {
            private String date;
            private String money;

            public String getDate() { return date; }
            public String getMoney() { return money; }
        }
    }
}
