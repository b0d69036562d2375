/*
 * The reply is a bare data array with no status or msg field. Every cashier value is a String.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * getsyy 的回复：门店的收银员。
 */
public class CashierBean {

    public List<DataBean> data;

    public static class DataBean {
        public String realname;
        public String passwd;
        public String sno;
        public String qrcode_url;
        public String sid;
        public String name;
        public String contact;
    }
}
