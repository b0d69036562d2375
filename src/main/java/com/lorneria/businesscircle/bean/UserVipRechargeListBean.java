/*
 * Plain data holder shaped like a recharge-list reply: a status, a total summary and the recharge
 * rows, with every field a string except attached_type.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

public class UserVipRechargeListBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public TotalBean total;
        public List<ListBean> list;

        /**
         * Summary figures for the whole result: a record count plus the pay_amount and addmoney
         * totals, each kept as text.
         */
        public static class TotalBean {
            public String total;
            public String pay_amount;
            public String addmoney;
        }

        /**
         * One recharge row: amounts, the balance before it, payment method code and display text,
         * card type, and operator, user and store names.
         */
        public static class ListBean {

            public String oid;
            public String create_time;
            public String money;
            public String user_name;
            public String uname;
            public String syy_name;
            public String desc;
            public String addmoney;
            public String oldmoney;
            public String status;
            public String zffs;
            public String zffs_show;
            public String wsno;
            public String user_id;
            public String user_mobile;
            public String uuser_name;
            public String uuser_mobile;
            public String CardType;
            public String UserCardName;
            public String supplier_id;
            public String location_id;
            public String attached_cid;
            public String cid;
            public int attached_type;
            public String supplier_location_name;
        }
    }
}
