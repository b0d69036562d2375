/*
 * Plain data holder shaped like a reply whose data is a list of member-card records, with every
 * field held as a string.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

public class VipInfoBean {

    public String status;
    public List<DataBean> data;

    /**
     * One card record: holder details, balance, three score fields, discount, expiry settings,
     * order and record counts, and last-consume and registration times.
     */
    public static class DataBean {

        public String id;
        public String type_id;
        public String type;
        public String user_id;
        public String real_name;
        public String user_no;
        public String card_name;
        public String tel;
        public String expiry;
        public String money;
        public String score1;
        public String score2;
        public String score3;
        public String discount;
        public String times;
        public String opencard_money;
        public String money_expiry_day;
        public String score_expiry_day;
        public String score_cfg;
        public String order_sum;
        public String record_sum;
        public String last_consume_time;
        public String reg_time;
    }
}
