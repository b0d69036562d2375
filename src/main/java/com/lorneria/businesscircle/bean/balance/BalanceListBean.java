/*
 * Read-only holder whose data carries a list of rows, a max String and a SummarizeBean with total
 * and money. No setters exist, so values arrive only by field assignment from outside these
 * getters.
 */
package com.lorneria.businesscircle.bean.balance;

import java.util.List;

/**
 * get_money_log 的返回：营销账户流水，max 是翻页游标，summarize 是合计。
 */
public class BalanceListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Here max sits beside list on DataBean, not inside the summary object as it does in the
         * alliance list beans.
         */
        private String max;
        private SummarizeBean summarize;

        public List<ListBean> getList() { return list; }
        public String getMax() { return max; }
        public SummarizeBean getSummarize() { return summarize; }

        public static class ListBean {
            private String id;
            private String order_sn;
            private String money;
            private String create_at;
            /**
             * Each row's locations is a List of plain Strings, returned by reference, and it may
             * be null or empty.
             */
            private List<String> locations;

            public String getId() { return id; }
            public String getOrder_sn() { return order_sn; }
            public String getMoney() { return money; }
            public String getCreate_at() { return create_at; }
            public List<String> getLocations() { return locations; }
        }

        public static class SummarizeBean {
            private String total;
            private String money;

            public String getTotal() { return total; }
            public String getMoney() { return money; }
        }
    }
}
