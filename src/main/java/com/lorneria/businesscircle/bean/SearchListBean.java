package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 按店名查合作门店（get_slids）的回复：门店 id 和名称。
 */
public class SearchListBean {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
