package com.lorneria.businesscircle.bean;

/**
 * 营销账户余额（biz_money_find）：账户余额、积分营销余额和锁定保证金。
 */
public class BalanceBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public String money;
        public String lock_money;
        public String balance_money;
        public String ht_chongzhi_money;
    }
}
