package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * Reply of biz_money_log_c2b / _c2c / _b2c: one row per partner shop, with the shop names
 * (yname or tname), the order count (ids) and the amount.
 */
public class BddxListBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String from_slid;
            public String to_slid;
            public String yname;
            public String tname;
            public String ids;
            public String money;
        }
    }
}
