/*
 * Read-only holder whose data wraps a List of ListBean rows, each with five Strings. No setters
 * exist, so nothing here fills or checks them.
 */
package com.lorneria.businesscircle.bean.balance;

import java.util.List;

/**
 * get_cash_log 的返回：提现记录。
 */
public class DrawRecordbean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String bank_name;
            private String money;
            private String create_at;
            /**
             * Each row carries its own msg and status, and unlike the alliance beans this class
             * has no top-level status or msg.
             */
            private String msg;
            private String status;

            public String getBank_name() { return bank_name; }
            public String getMoney() { return money; }
            public String getCreate_at() { return create_at; }
            public String getMsg() { return msg; }
            public String getStatus() { return status; }
        }
    }
}
