package com.lorneria.businesscircle.bean.alliance;

/**
 * 返佣/营销账单详情（commission_detail、get_fanyong_out_detail、get_task_out_detail、store_marketing_detail）。
 */
public class RebateDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String total_price;
        private String location_name;
        private String create_at;
        private String money;
        private String order_sn;
        private String loca_money;
        private String loca_order_sn;
        private String loca_create_at;
        private String fanyong;

        public String getTotal_price() { return total_price; }
        public String getLocation_name() { return location_name; }
        public String getCreate_at() { return create_at; }
        public String getMoney() { return money; }
        public String getOrder_sn() { return order_sn; }
        public String getLoca_money() { return loca_money; }
        public String getLoca_order_sn() { return loca_order_sn; }
        public String getLoca_create_at() { return loca_create_at; }
        public String getFanyong() { return fanyong; }
    }
}
