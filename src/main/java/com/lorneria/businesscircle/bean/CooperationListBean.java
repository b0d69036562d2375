/*
 * Holds the cooperation-request reply, with data split into four lists by their SerializedName
 * keys. The four element classes have the same seven fields but are separate types, so a row
 * cannot move to another group without being copied. Every type implements Serializable, so the
 * whole reply or a single row can be put into an Intent or Bundle.
 */
package com.lorneria.businesscircle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 联盟合作申请(other_score_local)：data 按状态分组，"0" 确认中、"1" 已合作、"2" 已拒绝、"4" 全部。
 */
public class CooperationListBean implements Serializable {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Gson maps the numeric JSON keys onto these field names. A key missing from the reply
         * leaves its list null.
         */
        @SerializedName("0")
        public List<PendingBean> pending;
        @SerializedName("1")
        public List<CooperatingBean> cooperating;
        @SerializedName("2")
        public List<RefusedBean> refused;
        @SerializedName("4")
        public List<AllBean> all;

        public static class PendingBean implements Serializable {
            public String id;
            public String name;
            public String scoretocash;
            public String fanyong;
            public String uptime;
            public String is_effect;
            public String slid;
        }

        public static class CooperatingBean implements Serializable {
            public String id;
            public String name;
            public String scoretocash;
            public String fanyong;
            public String uptime;
            public String is_effect;
            public String slid;
        }

        public static class RefusedBean implements Serializable {
            public String id;
            public String name;
            public String scoretocash;
            public String fanyong;
            public String uptime;
            public String is_effect;
            public String slid;
        }

        /**
         * Keys other than 0, 1, 2 and 4 have no matching field, and Gson skips them.
         */
        public static class AllBean implements Serializable {
            public String id;
            public String name;
            public String scoretocash;
            public String fanyong;
            public String uptime;
            public String is_effect;
            public String slid;
        }
    }
}
