/*
 * The outer holder is not Serializable but each DataBean is. That is what lets one order travel in
 * an Intent while the list holder itself cannot.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店收款订单列表(store_pay_order_list)；一条订单作为 "info" 放进 Intent。pay_time 为秒。
 */
public class RecordListBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String user_id;
        public String user_name;
        public String user_mobile;
        public String money;
        public String pay_time;
        public String order_sn;
        public String name;
        public String onum;
        public String create_at;
        public String zffs;
        public String pay_name;
    }
}
