package com.lorneria.businesscircle.bean.order;

import java.util.List;

/**
 * new_order_info 的返回：一笔订单的详情（菜品、积分抵扣、操作记录）。
 */
public class OrderListDestailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String business_type;
        private String cashier;
        private String cid;
        private String create_at;
        private String dining_type;
        private String guestnum;
        private String id;
        private String local_money;
        private String local_score;
        private String md_money;
        private String memo;
        private String ml_money;
        private String money;
        private String note;
        private String onum;
        private String pay_name;
        private String price;
        private String real_money;
        private String stoid;
        private String type_id;
        private String union_score;
        private String yh_money;
        private String ys_money;
        private String zffs;
        private String zhifustatusname;
        private String zp_name;
        private String ztname;
        private List<MenuDetailBean> menu_detail;
        private List<LogBean> log;
        private List<Union_score_detailBean> union_score_detail;
        public List<MenuDetailBean> getMenu_detail() { return menu_detail; }
        public List<LogBean> getLog() { return log; }
        public List<Union_score_detailBean> getUnion_score_detail() { return union_score_detail; }
        public static class MenuDetailBean {
            private String name;
            private String pnum;
            private String pprice;
            public String getName() { return name; }
            public String getPnum() { return pnum; }
            public String getPprice() { return pprice; }
        }
        public static class LogBean {
            private String cashier;
            private String name;
            private String date;
            public String getCashier() { return cashier; }
            public String getName() { return name; }
            public String getDate() { return date; }
        }
        public static class Union_score_detailBean {
            private String name;
            private String score;
            private String money;
            public String getName() { return name; }
            public String getScore() { return score; }
            public String getMoney() { return money; }
        }
        public String getBusiness_type() { return business_type; }
        public String getCashier() { return cashier; }
        public String getCid() { return cid; }
        public String getCreate_at() { return create_at; }
        public String getDining_type() { return dining_type; }
        public String getGuestnum() { return guestnum; }
        public String getId() { return id; }
        public String getLocal_money() { return local_money; }
        public String getLocal_score() { return local_score; }
        public String getMd_money() { return md_money; }
        public String getMemo() { return memo; }
        public String getMl_money() { return ml_money; }
        public String getMoney() { return money; }
        public String getNote() { return note; }
        public String getOnum() { return onum; }
        public String getPay_name() { return pay_name; }
        public String getPrice() { return price; }
        public String getReal_money() { return real_money; }
        public String getStoid() { return stoid; }
        public String getType_id() { return type_id; }
        public String getUnion_score() { return union_score; }
        public String getYh_money() { return yh_money; }
        public String getYs_money() { return ys_money; }
        public String getZffs() { return zffs; }
        public String getZhifustatusname() { return zhifustatusname; }
        public String getZp_name() { return zp_name; }
        public String getZtname() { return ztname; }
    }
}
