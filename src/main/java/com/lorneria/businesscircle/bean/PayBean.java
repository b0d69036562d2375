package com.lorneria.businesscircle.bean;

/**
 * 营销账户充值下单（biz_chongzhi）的回复：微信支付的参数。
 */
public class PayBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public ConfigBean config;

        public static class ConfigBean {
            public String out_trade_no;
            public String partnerid;
            public String prepayid;
            public String packagevalue;
            public String noncestr;
            public String sign;
            public String timestamp;
        }
    }
}
