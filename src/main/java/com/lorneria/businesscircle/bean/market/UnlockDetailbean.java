/*
 * Models one order detail response: status, message and a flat data block describing the customer,
 * store, order number, staff member, time, and money and score figures. Unlike the bill detail
 * beans it has no nested row list; each value is a single String field. Both classes implement
 * Serializable, so the detail can be serialized as one object.
 */
package com.lorneria.businesscircle.bean.market;

import java.io.Serializable;

/**
 * 解锁/积分订单详情(unlock_detail 等)
 */
public class UnlockDetailbean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String user_name;
        /**
         * A plain String; nothing here checks that it holds a usable address.
         */
        private String img;
        private String location_name;
        private String order_sn;
        private String employee_name;
        /**
         * Kept as text in whatever format it arrived.
         */
        private String log_time;
        /**
         * total_price, exchange_money and real_pay are three separate Strings, and no method here
         * checks how they relate. Any arithmetic on them needs parsing first, e.g. new
         * BigDecimal(real_pay).
         */
        private String total_price;
        private String exchange_money;
        private String real_pay;
        /**
         * score and local_score are distinct fields, each null if not set, so code must pick one
         * explicitly rather than treat them as the same value.
         */
        private String score;
        /**
         * Kept as raw text; nothing here parses it into a date or compares it with the current
         * time.
         */
        private String local_expire_at;
        private String local_score;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getReal_pay() {
            return real_pay;
        }

        public void setReal_pay(String real_pay) {
            this.real_pay = real_pay;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLocal_expire_at() {
            return local_expire_at;
        }

        public void setLocal_expire_at(String local_expire_at) {
            this.local_expire_at = local_expire_at;
        }

        public String getLocal_score() {
            return local_score;
        }

        public void setLocal_score(String local_score) {
            this.local_score = local_score;
        }
    }
}
