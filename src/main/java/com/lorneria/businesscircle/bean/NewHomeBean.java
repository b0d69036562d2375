/*
 * weixinpay and score are typed Object, unlike the String totals beside them, so a reader has to
 * check their runtime type before using them.
 */
package com.lorneria.businesscircle.bean;

/**
 * store_pay_today 的返回：今日收款合计。
 */
public class NewHomeBean {

    public DataBean data;

    public static class DataBean {
        public String money;
        public String ids;
        public String alipay;
        public String other;
        public Object weixinpay;
        public Object score;
    }
}
