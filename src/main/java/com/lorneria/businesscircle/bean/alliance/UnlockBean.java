package com.lorneria.businesscircle.bean.alliance;

import java.util.List;

/**
 * unlock_list 的返回：到期解锁/发放锁定记录，summarize 里是合计和翻页游标 max。
 */
public class UnlockBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        private SummarizeBean summarize;

        public List<ListBean> getList() { return list; }
        public SummarizeBean getSummarize() { return summarize; }

        public static class ListBean {
            private String id;
            private String info;
            private String create_at;
            private String money;

            public String getId() { return id; }
            public String getInfo() { return info; }
            public String getCreate_at() { return create_at; }
            public String getMoney() { return money; }
        }

        public static class SummarizeBean {
            private String max;
            private String total;
            private String money;

            public String getMax() { return max; }
            public String getTotal() { return total; }
            public String getMoney() { return money; }
        }
    }
}
