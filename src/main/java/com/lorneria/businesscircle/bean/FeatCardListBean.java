package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * Reply of user_card_type_list_attached: the attached cards of one card type.
 */
public class FeatCardListBean {

    public List<DataBean> data;

    public static class DataBean {
        public String attached_id;
        public String attached_name;
        public String type;
        public String slname;
    }
}
