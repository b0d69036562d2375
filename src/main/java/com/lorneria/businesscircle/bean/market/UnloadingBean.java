/*
 * Models an outgoing log response as a wrapper around a list of entries. Each entry holds id,
 * type, amount, icon, serial, time and name as Strings. Its entry shape matches
 * IncomeDetailBean's, and none of its classes is Serializable.
 */
package com.lorneria.businesscircle.bean.market;

import java.util.List;

/**
 * 转出记录列表（get_money_out_log、get_task_out_log 等）。
 */
public class UnloadingBean {
    /**
     * status and msg have no getters, so callers can reach only data.
     */
    private String status;
    private String msg;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String type;
            private String money;
            private String icon;
            private String sn;
            private String create_at;
            private String name;

            public String getId() { return id; }
            public String getType() { return type; }
            public String getMoney() { return money; }
            public String getIcon() { return icon; }
            public String getSn() { return sn; }
            public String getCreate_at() { return create_at; }
            public String getName() { return name; }
        }
    }
}
