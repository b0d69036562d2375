/*
 * Maps an order list response into data, which holds a list of order rows and one statistics
 * block. The statistics keep an amount and a matching count field for each payment channel, plus
 * money and total; each row keeps the order number, time, amounts, payment fields, cashier and
 * status text. data and list are public and also have getters, while statistical is private with
 * only a getter. Only the row type is Serializable.
 */
package com.lorneria.businesscircle.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * order_list / store_pay_order_list 的返回：统计和订单列表。
 */
public class OrderListBean {

    /**
     * Public and also returned by getData, so both routes give the same reference, and it is null
     * if the response lacked data.
     */
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Public, unlike its private sibling statistical, so callers can replace the list
         * directly; getList returns this same reference, not a copy.
         */
        public List<ListBean> list;
        /**
         * Has no setter, so it is only set reflectively and stays null when the response omits it.
         */
        private StatisticalBean statistical;

        public List<ListBean> getList() { return list; }
        public StatisticalBean getStatistical() { return statistical; }

        /**
         * Fields come in pairs such as alipay with alipay_count, where the plain field holds an
         * amount and its count partner holds a count. All of them are Strings, so summing
         * channels, for example alipay "12.50" plus cash "7.50" giving 20.00, needs the caller to
         * parse each value.
         */
        public static class StatisticalBean {
            private String alipay;
            private String alipay_count;
            private String weixinpay;
            private String weixinpay_count;
            private String cash;
            private String cash_count;
            private String score;
            private String score_count;
            private String bankcard;
            private String bankcard_count;
            /**
             * Kept as spelled, loca_score is distinct from the local_score field in
             * OrderListDestailBean; the two classes do not share this name.
             */
            private String loca_score;
            private String loca_score_count;
            private String union_score;
            private String union_score_count;
            private String general_score;
            private String general_score_count;
            private String online_score;
            private String online_score_count;
            /**
             * money and total close the block with no count partner, and nothing here checks that
             * they equal the sum of the channel amounts.
             */
            private String money;
            private String total;

            public String getAlipay() { return alipay; }
            public void setAlipay(String alipay) { this.alipay = alipay; }
            public String getAlipay_count() { return alipay_count; }
            public void setAlipay_count(String alipay_count) { this.alipay_count = alipay_count; }
            public String getWeixinpay() { return weixinpay; }
            public void setWeixinpay(String weixinpay) { this.weixinpay = weixinpay; }
            public String getWeixinpay_count() { return weixinpay_count; }
            public void setWeixinpay_count(String weixinpay_count) { this.weixinpay_count = weixinpay_count; }
            public String getCash() { return cash; }
            public void setCash(String cash) { this.cash = cash; }
            public String getCash_count() { return cash_count; }
            public void setCash_count(String cash_count) { this.cash_count = cash_count; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
            public String getScore_count() { return score_count; }
            public void setScore_count(String score_count) { this.score_count = score_count; }
            public String getBankcard() { return bankcard; }
            public void setBankcard(String bankcard) { this.bankcard = bankcard; }
            public String getBankcard_count() { return bankcard_count; }
            public void setBankcard_count(String bankcard_count) { this.bankcard_count = bankcard_count; }
            public String getLoca_score() { return loca_score; }
            public void setLoca_score(String loca_score) { this.loca_score = loca_score; }
            public String getLoca_score_count() { return loca_score_count; }
            public void setLoca_score_count(String loca_score_count) { this.loca_score_count = loca_score_count; }
            public String getUnion_score() { return union_score; }
            public void setUnion_score(String union_score) { this.union_score = union_score; }
            public String getUnion_score_count() { return union_score_count; }
            public void setUnion_score_count(String union_score_count) { this.union_score_count = union_score_count; }
            public String getGeneral_score() { return general_score; }
            public void setGeneral_score(String general_score) { this.general_score = general_score; }
            public String getGeneral_score_count() { return general_score_count; }
            public void setGeneral_score_count(String general_score_count) { this.general_score_count = general_score_count; }
            public String getOnline_score() { return online_score; }
            public void setOnline_score(String online_score) { this.online_score = online_score; }
            public String getOnline_score_count() { return online_score_count; }
            public void setOnline_score_count(String online_score_count) { this.online_score_count = online_score_count; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getTotal() { return total; }
            public void setTotal(String total) { this.total = total; }
        }

        /**
         * Only this row class implements Serializable. The enclosing DataBean, OrderListBean and
         * StatisticalBean do not, so a single row can be serialized but the whole response cannot.
         */
        public static class ListBean implements Serializable {
            /**
             * id is the only field here that OrderDetailBean.DataBean lacks; the rest overlap,
             * except that this row has no location_name or score.
             */
            private String id;
            private String onum;
            private String create_at;
            /**
             * money and real_money are separate Strings kept as received, with no parsing or
             * rounding.
             */
            private String money;
            private String zffs;
            private String pay_name;
            private String cashier;
            private String real_money;
            /**
             * pay_status_txt is a String like the rest, so any branching on it compares text.
             */
            private String pay_status_txt;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getOnum() { return onum; }
            public void setOnum(String onum) { this.onum = onum; }
            public String getCreate_at() { return create_at; }
            public void setCreate_at(String create_at) { this.create_at = create_at; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getZffs() { return zffs; }
            public void setZffs(String zffs) { this.zffs = zffs; }
            public String getPay_name() { return pay_name; }
            public void setPay_name(String pay_name) { this.pay_name = pay_name; }
            public String getCashier() { return cashier; }
            public void setCashier(String cashier) { this.cashier = cashier; }
            public String getReal_money() { return real_money; }
            public void setReal_money(String real_money) { this.real_money = real_money; }
            public String getPay_status_txt() { return pay_status_txt; }
            public void setPay_status_txt(String pay_status_txt) { this.pay_status_txt = pay_status_txt; }
        }
    }
}
