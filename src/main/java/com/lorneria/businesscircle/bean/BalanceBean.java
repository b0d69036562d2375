/*
 * All four amounts are kept as strings, so callers have to parse them before doing any arithmetic.
 */
package com.lorneria.businesscircle.bean;

/**
 * biz_money_find 的返回：营销账户余额。
 */
public class BalanceBean {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String money;
        public String lock_money;
        public String balance_money;
        public String ht_chongzhi_money;
    }
}
