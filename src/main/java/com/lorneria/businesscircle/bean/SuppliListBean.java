/*
 * Each store row carries only its name; the reply gives no id for a store.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 商户的门店列表（get_supplier_locations）：门店名称。
 */
public class SuppliListBean {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
    }
}
