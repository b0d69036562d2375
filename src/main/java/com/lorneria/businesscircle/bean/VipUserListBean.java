/*
 * Holds the member-card reply with two kinds of count: data.total as a String and total_result
 * with further counts. Only ListBean is Serializable, so a single row can go into an Intent but
 * the holder cannot.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡列表（user_cards_list）的回复：总数、今日统计和会员行。
 */
public class VipUserListBean {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String total;
        public TotalResultBean total_result;
        public List<ListBean> list;

        /** 会员总数、今日新增、今日到店 */
        public static class TotalResultBean {
            public String today_add;
            public String total;
            public String today_check;
        }

        /** 一张会员卡；放进 Intent 传给详情页 */
        public static class ListBean implements Serializable {
            public String id;
            public String type_id;
            public String type;
            public String user_id;
            public String user_no;
            public String real_name;
            public String tel;
            public String card_name;
            public String uname;
            /**
             * money, score1 and the sums are strings, so amounts have to be parsed before any
             * arithmetic.
             */
            public String money;
            public String score1;
            public String record_sum;
            public String order_sum;
            public String opencard_money;
            public String reg_time;
            public String last_consume_time;
            public String order_times;
            public String last_consume_money;
            public String img;

            /**
             * tel is the only field with a getter; every other field is read directly.
             */
            public String getTel() {
                return tel;
            }
        }
    }
}
