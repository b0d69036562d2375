/*
 * Maps one detailed order under data as 27 String fields plus three lists of nested rows:
 * menu_detail, log and union_score_detail. The scalar fields have getters and setters, but the
 * three lists and data itself have getters only, so they are filled reflectively and may be null.
 * It overlaps OrderDetailBean, which maps a smaller set of keys; onum, money, real_money, cashier,
 * create_at, pay_name and zffs appear in both.
 */
package com.lorneria.businesscircle.bean.order;

import java.util.List;

/**
 * new_order_info 的返回：订单详情(菜品、联盟积分明细、日志)。
 */
public class OrderListDestailBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The identifier fields onum, cid, id, type_id and stoid are all Strings, with no format
         * checks here.
         */
        private String onum;
        private String cid;
        private String id;
        private String type_id;
        private String pay_name;
        private String create_at;
        /**
         * business_type and dining_type are kept as raw Strings, and this class maps neither of
         * them to labels.
         */
        private String business_type;
        private String dining_type;
        private String zhifustatusname;
        private String zp_name;
        private String ztname;
        /**
         * guestnum is a String, so it can arrive empty and must be parsed before it is used as a
         * number.
         */
        private String guestnum;
        private String cashier;
        private String memo;
        /**
         * price, ys_money, money, real_money and the other money fields below are each an
         * independent String. No field here is derived from another, and no subtraction or check
         * ties them together, so any total shown is whatever the response sent.
         */
        private String price;
        private String ys_money;
        private String money;
        private String zffs;
        private String real_money;
        /**
         * union_score is a single String, while union_score_detail holds separate rows, and
         * nothing checks that those rows add up to this value.
         */
        private String union_score;
        private String local_score;
        private String local_money;
        private String yh_money;
        private String ml_money;
        private String md_money;
        private String note;
        private String stoid;
        /**
         * The three lists have no setters and are not copied: each getter returns the stored
         * reference, so a caller's edits change this bean, and an absent key leaves null rather
         * than an empty list.
         */
        private List<MenuDetailBean> menu_detail;
        private List<LogBean> log;
        private List<Union_score_detailBean> union_score_detail;

        public String getOnum() { return onum; }
        public void setOnum(String onum) { this.onum = onum; }
        public String getCid() { return cid; }
        public void setCid(String cid) { this.cid = cid; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getType_id() { return type_id; }
        public void setType_id(String type_id) { this.type_id = type_id; }
        public String getPay_name() { return pay_name; }
        public void setPay_name(String pay_name) { this.pay_name = pay_name; }
        public String getCreate_at() { return create_at; }
        public void setCreate_at(String create_at) { this.create_at = create_at; }
        public String getBusiness_type() { return business_type; }
        public void setBusiness_type(String business_type) { this.business_type = business_type; }
        public String getDining_type() { return dining_type; }
        public void setDining_type(String dining_type) { this.dining_type = dining_type; }
        public String getZhifustatusname() { return zhifustatusname; }
        public void setZhifustatusname(String zhifustatusname) { this.zhifustatusname = zhifustatusname; }
        public String getZp_name() { return zp_name; }
        public void setZp_name(String zp_name) { this.zp_name = zp_name; }
        public String getZtname() { return ztname; }
        public void setZtname(String ztname) { this.ztname = ztname; }
        public String getGuestnum() { return guestnum; }
        public void setGuestnum(String guestnum) { this.guestnum = guestnum; }
        public String getCashier() { return cashier; }
        public void setCashier(String cashier) { this.cashier = cashier; }
        public String getMemo() { return memo; }
        public void setMemo(String memo) { this.memo = memo; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getYs_money() { return ys_money; }
        public void setYs_money(String ys_money) { this.ys_money = ys_money; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getZffs() { return zffs; }
        public void setZffs(String zffs) { this.zffs = zffs; }
        public String getReal_money() { return real_money; }
        public void setReal_money(String real_money) { this.real_money = real_money; }
        public String getUnion_score() { return union_score; }
        public void setUnion_score(String union_score) { this.union_score = union_score; }
        public String getLocal_score() { return local_score; }
        public void setLocal_score(String local_score) { this.local_score = local_score; }
        public String getLocal_money() { return local_money; }
        public void setLocal_money(String local_money) { this.local_money = local_money; }
        public String getYh_money() { return yh_money; }
        public void setYh_money(String yh_money) { this.yh_money = yh_money; }
        public String getMl_money() { return ml_money; }
        public void setMl_money(String ml_money) { this.ml_money = ml_money; }
        public String getMd_money() { return md_money; }
        public void setMd_money(String md_money) { this.md_money = md_money; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public String getStoid() { return stoid; }
        public void setStoid(String stoid) { this.stoid = stoid; }

        public List<MenuDetailBean> getMenu_detail() { return menu_detail; }
        public List<LogBean> getLog() { return log; }
        public List<Union_score_detailBean> getUnion_score_detail() { return union_score_detail; }

        /**
         * pnum and pprice are Strings, so any arithmetic on them, such as "2" times "15.5" giving
         * 31.0, requires parsing first.
         */
        public static class MenuDetailBean {
            private String name;
            private String pnum;
            private String pprice;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPnum() { return pnum; }
            public void setPnum(String pnum) { this.pnum = pnum; }
            public String getPprice() { return pprice; }
            public void setPprice(String pprice) { this.pprice = pprice; }
        }

        /**
         * Holds one log entry of cashier, name and date, all Strings; date is not parsed, so
         * ordering by it depends on its text format.
         */
        public static class LogBean {
            private String cashier;
            private String name;
            private String date;

            public String getCashier() { return cashier; }
            public void setCashier(String cashier) { this.cashier = cashier; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDate() { return date; }
            public void setDate(String date) { this.date = date; }
        }

        /**
         * Holds one row of name, score and money as Strings; like the other nested types it is
         * static and holds no reference to the enclosing DataBean.
         */
        public static class Union_score_detailBean {
            private String name;
            private String score;
            private String money;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
        }
    }
}
