/*
 * Exposes one flat DataBean of ten String fields under data, each with a getter and a setter,
 * while data itself has no setter. It shares onum, money, real_money, cashier, create_at,
 * pay_name, zffs and pay_status_txt with OrderListBean.ListBean, adds location_name and score, and
 * has no id.
 */
package com.lorneria.businesscircle.bean.order;

/**
 * new_order_info 的返回(账单详情用到的字段)。
 */
public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String pay_status_txt;
        /**
         * Amounts are Strings exactly as received; no parsing or rounding happens here, so
         * formatting is left to callers.
         */
        private String money;
        private String cashier;
        private String create_at;
        private String onum;
        private String location_name;
        private String pay_name;
        /**
         * score sits beside the amounts with no type conversion, and it is null when the response
         * omits it.
         */
        private String score;
        private String zffs;
        private String real_money;

        public String getPay_status_txt() { return pay_status_txt; }
        public void setPay_status_txt(String pay_status_txt) { this.pay_status_txt = pay_status_txt; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getCashier() { return cashier; }
        public void setCashier(String cashier) { this.cashier = cashier; }
        public String getCreate_at() { return create_at; }
        public void setCreate_at(String create_at) { this.create_at = create_at; }
        public String getOnum() { return onum; }
        public void setOnum(String onum) { this.onum = onum; }
        public String getLocation_name() { return location_name; }
        public void setLocation_name(String location_name) { this.location_name = location_name; }
        public String getPay_name() { return pay_name; }
        public void setPay_name(String pay_name) { this.pay_name = pay_name; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getZffs() { return zffs; }
        public void setZffs(String zffs) { this.zffs = zffs; }
        public String getReal_money() { return real_money; }
        public void setReal_money(String real_money) { this.real_money = real_money; }
    }
}
