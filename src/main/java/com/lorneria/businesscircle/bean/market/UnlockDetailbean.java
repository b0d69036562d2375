package com.lorneria.businesscircle.bean.market;

/**
 * unlock_detail / out_detail 的返回：一笔解锁或发放记录的详情。
 */
public class UnlockDetailbean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String user_name;
        private String img;
        private String location_name;
        private String order_sn;
        private String log_time;
        private String total_price;
        private String real_pay;
        private String exchange_money;
        private String score;
        private String local_score;
        private String local_expire_at;
        private String employee_name;

        public String getUser_name() { return user_name; }
        public String getImg() { return img; }
        public String getLocation_name() { return location_name; }
        public String getOrder_sn() { return order_sn; }
        public String getLog_time() { return log_time; }
        public String getTotal_price() { return total_price; }
        public String getReal_pay() { return real_pay; }
        public String getExchange_money() { return exchange_money; }
        public String getScore() { return score; }
        public String getLocal_score() { return local_score; }
        public String getLocal_expire_at() { return local_expire_at; }
        public String getEmployee_name() { return employee_name; }
    }
}
