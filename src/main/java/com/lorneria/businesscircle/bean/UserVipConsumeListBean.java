package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 会员消费记录列表。
 */
public class UserVipConsumeListBean {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String oid;
            public String CardType;
            public String UserCardName;
            public String create_time;
            public String money;
            public String order_sn;
            public String status;
            public String supplier_location_name;
            public String user_name;
        }
    }
}
