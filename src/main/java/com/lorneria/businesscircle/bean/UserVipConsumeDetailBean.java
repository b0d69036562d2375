/*
 * Splits the detail reply into order_info for the order header, memu_info with one row per item,
 * and menu_total. Every value is a String.
 */
package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 会员卡消费的订单详情（order_detail）：订单信息、菜品行和合计行。
 */
public class UserVipConsumeDetailBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public OrderInfoBean order_info;
        /**
         * memu_info and MemuInfoBean keep that spelling, while MenuTotalBean and MenuInfoBean use
         * menu. MemuInfoBean and MenuInfoBean differ by one letter yet are distinct types.
         */
        public List<MemuInfoBean> memu_info;
        public MenuTotalBean menu_total;

        public static class OrderInfoBean {
            public String id;
            public String onum;
            public String otime;
            public String uname;
            public String wsno;
            public String zhuotainame;
            public String guestnum;
            public String price;
            public String yh_money;
            public String md_money;
            public String ml_money;
            public String money;
        }

        public static class MemuInfoBean {
            public String id;
            public String name;
            public String barcode;
            public String pnum;
            public String wsno;
            public String pprice;
            public String pmoney;
        }

        /** 合计行：shou 为收银合计 */
        public static class MenuTotalBean {
            public MenuInfoBean shou;
        }

        /**
         * Carries name, pnum, pprice and pmoney only, without the id, barcode and wsno found in an
         * item row.
         */
        public static class MenuInfoBean {
            public String name;
            public String pnum;
            public String pprice;
            public String pmoney;
        }
    }
}
