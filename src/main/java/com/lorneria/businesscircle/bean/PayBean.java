/*
 * Holds the payment order parameters under data.config, every one of them a String.
 */
package com.lorneria.businesscircle.bean;

/**
 * biz_chongzhi 的返回：微信支付的下单参数。
 */
public class PayBean {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ConfigBean config;

        public static class ConfigBean {
            public String partnerid;
            public String prepayid;
            public String packagevalue;
            public String noncestr;
            /**
             * timestamp is held as a String here, not as a number.
             */
            public String timestamp;
            public String sign;
            public String out_trade_no;
        }
    }
}
