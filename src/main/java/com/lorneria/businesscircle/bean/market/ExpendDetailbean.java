package com.lorneria.businesscircle.bean.market;

import java.util.List;

/**
 * pay_in_detail / pay_out_detail 的返回：一笔联盟账单和它的积分抵扣明细。
 */
public class ExpendDetailbean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String total_price;
        private String pname;
        private String location_name;
        private String create_at;
        private String money;
        private String order_sn;
        private List<DetailBean> detail;

        public String getTotal_price() { return total_price; }
        public String getPname() { return pname; }
        public String getLocation_name() { return location_name; }
        public String getCreate_at() { return create_at; }
        public String getMoney() { return money; }
        public String getOrder_sn() { return order_sn; }
        public List<DetailBean> getDetail() { return detail; }

        public static class DetailBean {
            private String oid;
            private String order_sn;
            private String score;
            private String money;
            private String name;
            private String create_at;

            public String getOid() { return oid; }
            public String getOrder_sn() { return order_sn; }
            public String getScore() { return score; }
            public String getMoney() { return money; }
            public String getName() { return name; }
            public String getCreate_at() { return create_at; }
        }
    }
}
