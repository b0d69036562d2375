/*
 * Uses code and message rather than the status and msg used by the other replies, and carries the
 * member inside a data list.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员详情（/api/user/usercarddetail）：code 为 "0" 时 data[0] 是这位会员。
 */
public class VipDetailBean implements Serializable {

    public String code;
    public String message;
    /**
     * data is a list even for a single member, so a reader checks that it is non-null and
     * non-empty before taking index 0.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String user_id;
        public String img;
        public String real_name;
        public String tel;
        /**
         * All totals and counts below are held as strings.
         */
        public String money_sum;
        public String score_sum;
        public String all_score_sum;
        public String coupon_sum;
        public String order_sum;
        public String order_times;
        public String online_order_times;
        public String refund_order_times;
        public String recharge_times;
        public String avg_price;
        /** "1" 为正常，其它为已冻结 */
        public String isdisable;
        public String age;
        public String sex;
    }
}
