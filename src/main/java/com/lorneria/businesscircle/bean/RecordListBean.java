package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * store_pay_order_list 的返回：已付款订单。
 */
public class RecordListBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String onum;
        public String money;
        public String create_at;
        public String zffs;
        public String pay_name;
    }
}
