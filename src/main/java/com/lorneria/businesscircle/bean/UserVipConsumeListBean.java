/*
 * The count is a String at data.total.total, and the order rows are in data.list.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 会员卡消费记录（user_card_orderlog）的回复：总数和订单行。
 */
public class UserVipConsumeListBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public TotalBean total;
        public List<ListBean> list;

        public static class TotalBean {
            public String total;
        }

        public static class ListBean {
            public String oid;
            public String order_sn;
            public String create_time;
            public String user_name;
            /**
             * CardType and UserCardName are capitalised, unlike the other fields, and have to be
             * referred to with that exact spelling.
             */
            public String CardType;
            public String UserCardName;
            public String money;
            public String total_price;
            public String supplier_location_name;
            /**
             * Each row has its own status string, separate from the reply-level status above.
             */
            public String status;
        }
    }
}
