package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 会员消费记录(分页)。
 */
public class UserVipConsumeListBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String oid;
            public String order_sn;
            public String create_time;
            public String user_name;
            public String CardType;
            public String UserCardName;
            public String money;
            public String supplier_location_name;
            public String status;
        }
    }
}
