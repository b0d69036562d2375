package com.lorneria.businesscircle.bean.order;

import java.util.List;

/**
 * 订单详情（new_order_info）的回复：订单字段、菜品、联盟积分明细和操作日志，都是文字。
 */
public class OrderListDestailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String onum;
        private String cid;
        private String id;
        private String type_id;
        private String pay_name;
        private String create_at;
        private String business_type;
        private String dining_type;
        private String zhifustatusname;
        private String zp_name;
        private String ztname;
        private String guestnum;
        private String cashier;
        private String memo;
        private String price;
        private String ys_money;
        private String money;
        private String zffs;
        private String real_money;
        private String union_score;
        private String local_score;
        private String local_money;
        private String yh_money;
        private String ml_money;
        private String md_money;
        private String note;
        private String stoid;

        public String getOnum() {
            return onum;
        }

        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getDining_type() {
            return dining_type;
        }

        public String getZhifustatusname() {
            return zhifustatusname;
        }

        public String getZp_name() {
            return zp_name;
        }

        public String getZtname() {
            return ztname;
        }

        public String getGuestnum() {
            return guestnum;
        }

        public String getCashier() {
            return cashier;
        }

        public String getMemo() {
            return memo;
        }

        public String getPrice() {
            return price;
        }

        public String getYs_money() {
            return ys_money;
        }

        public String getMoney() {
            return money;
        }

        public String getZffs() {
            return zffs;
        }

        public String getReal_money() {
            return real_money;
        }

        public String getUnion_score() {
            return union_score;
        }

        public String getLocal_score() {
            return local_score;
        }

        public String getLocal_money() {
            return local_money;
        }

        public String getYh_money() {
            return yh_money;
        }

        public String getMl_money() {
            return ml_money;
        }

        public String getMd_money() {
            return md_money;
        }

        public String getNote() {
            return note;
        }

        public String getStoid() {
            return stoid;
        }

        private List<MenuDetailBean> menu_detail;
        private List<LogBean> log;
        private List<Union_score_detailBean> union_score_detail;

        public List<MenuDetailBean> getMenu_detail() {
            return menu_detail;
        }

        public List<LogBean> getLog() {
            return log;
        }

        public List<Union_score_detailBean> getUnion_score_detail() {
            return union_score_detail;
        }

        public static class MenuDetailBean {
            private String name;
            private String pnum;
            private String pprice;

            public String getName() {
                return name;
            }

            public String getPnum() {
                return pnum;
            }

            public String getPprice() {
                return pprice;
            }
        }

        public static class LogBean {
            private String cashier;
            private String name;
            private String date;

            public String getCashier() {
                return cashier;
            }

            public String getName() {
                return name;
            }

            public String getDate() {
                return date;
            }
        }

        public static class Union_score_detailBean {
            private String name;
            private String score;
            private String money;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
