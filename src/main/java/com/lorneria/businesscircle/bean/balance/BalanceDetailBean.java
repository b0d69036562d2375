/*
 * Read-only holder whose data carries one ledger entry's money, order_sn, time and user name, plus
 * a detail list of DetailBean rows. There are no setters or constructors, so each field stays null
 * unless it is assigned from outside these getters.
 */
package com.lorneria.businesscircle.bean.balance;

import java.util.List;

/**
 * get_money_detail 的返回：一笔余额流水的详情和它涉及的订单。
 */
public class BalanceDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * detail is a List held by reference. The entry's own money is not computed from the rows'
         * money, so the two are independent values.
         */
        private List<DetailBean> detail;
        private String total_price;
        private String create_at;
        private String user_name;
        private String money;
        private String order_sn;

        public List<DetailBean> getDetail() { return detail; }
        public String getTotal_price() { return total_price; }
        public String getCreate_at() { return create_at; }
        public String getUser_name() { return user_name; }
        public String getMoney() { return money; }
        public String getOrder_sn() { return order_sn; }

        public static class DetailBean {
            private String oid;
            private String order_sn;
            private String score;
            private String money;
            private String location_name;

            public String getOid() { return oid; }
            public String getOrder_sn() { return order_sn; }
            public String getScore() { return score; }
            public String getMoney() { return money; }
            public String getLocation_name() { return location_name; }
        }
    }
}
