/*
 * The reply-level fields and two row fields are public. money, sn and icon are private and have
 * getters only.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * biz_money_log 的返回：充值记录。
 */
public class JfRecordBean {
    public String status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * There are no setters, so code outside this class cannot assign money, sn or icon and
         * only reads them through the getters.
         */
        private String money;
        private String sn;
        public String create_time;
        private String icon;
        public String log_info;

        public String getMoney() { return money; }
        public String getSn() { return sn; }
        public String getCreate_time() { return create_time; }
        public String getIcon() { return icon; }
    }
}
