package com.lorneria.businesscircle.bean.market;

import java.util.List;

/**
 * pay_out_list / pay_in_list 的返回：与一家合作门店之间的账单，summarize 里是合计和翻页游标 max。
 */
public class ShopExpendBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        private SummarizeBean summarize;

        public List<ListBean> getList() { return list; }
        public SummarizeBean getSummarize() { return summarize; }

        public static class ListBean {
            private String id;
            private String order_sn;
            private String money;
            private String create_at;

            public String getId() { return id; }
            public String getOrder_sn() { return order_sn; }
            public String getMoney() { return money; }
            public String getCreate_at() { return create_at; }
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
