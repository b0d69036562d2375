/*
 * Plain data holder for a list of card types, with every field held as a string.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and DataBean implement Serializable because Java serialization needs every
 * object in the graph to be serializable, including each DataBean in the list.
 */
public class VipListBean implements Serializable{

    public String status;
    public List<DataBean> data;


       public static class DataBean implements Serializable {

        public String id;
        public String sid;
        public String type;
        public String slid;
        public String money;
        public String discount;
        public String name;
        public String mpass;
        public String wx_card_id;
        public String wx_card_logo;
        public String wx_card_bg;
        public String upval;
        public String ticheng;
        public String wx_desc;
        public String score_expiry_day;
        public String local_score_expiry_day;
        public String wx_location_name;
        public String money_expiry_day;
        public String score_cfg;
        public String is_update;
        public String slname;
    }
}
