package com.lorneria.businesscircle.bean;

import java.util.List;

/** Reply of gz_list: the people a bill can be charged to (挂账人). */
public class GuaZhangListBean {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
