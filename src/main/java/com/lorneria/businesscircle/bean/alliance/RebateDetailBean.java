/*
 * Holds a reply made of a status, a msg and one DataBean, with every value stored as a String
 * exactly as it was set. Nothing here validates, converts or defaults anything, so each getter
 * returns null until its setter has run. Both the outer class and DataBean implement Serializable,
 * so the whole reply can be written out as one object graph.
 */
package com.lorneria.businesscircle.bean.alliance;

import java.io.Serializable;

/**
 * 营销/返佣账单详情
 */
public class RebateDetailBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData runs, so callers must check it before reading any detail field.
     */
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

    /**
     * This class is Serializable too, because writing a RebateDetailBean with ObjectOutputStream
     * also writes this object and would otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Every amount and time here is a String, so arithmetic needs a parse first, and
         * Double.parseDouble throws NumberFormatException for "" or null.
         */
        private String total_price;
        private String location_name;
        private String create_at;
        private String money;
        private String order_sn;
        /**
         * The loca_ fields are a second money, order number and time kept beside money, order_sn
         * and create_at, and nothing here links or compares the two sets.
         */
        private String loca_money;
        private String loca_order_sn;
        private String loca_create_at;
        private String fanyong;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getLoca_money() {
            return loca_money;
        }

        public void setLoca_money(String loca_money) {
            this.loca_money = loca_money;
        }

        public String getLoca_order_sn() {
            return loca_order_sn;
        }

        public void setLoca_order_sn(String loca_order_sn) {
            this.loca_order_sn = loca_order_sn;
        }

        public String getLoca_create_at() {
            return loca_create_at;
        }

        public void setLoca_create_at(String loca_create_at) {
            this.loca_create_at = loca_create_at;
        }

        public String getFanyong() {
            return fanyong;
        }

        public void setFanyong(String fanyong) {
            this.fanyong = fanyong;
        }
    }
}
