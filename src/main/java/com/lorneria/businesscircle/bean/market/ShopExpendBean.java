/*
 * Models one order list response: status, message and data holding a list of orders plus a summary
 * block. Each ListBean is one order with id, order number, amount and time. SummarizeBean gives
 * max, total and money figures. Everything is a String and Serializable, so the response can be
 * serialized whole.
 */
package com.lorneria.businesscircle.bean.market;

import java.io.Serializable;
import java.util.List;

/**
 * 与某合作商家的订单列表(pay_in_list 等)
 */
public class ShopExpendBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;
        /**
         * The summary arrives as its own object and nothing here recomputes it from the list, so
         * the two can disagree if either is changed through its setter.
         */
        private SummarizeBean summarize;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public SummarizeBean getSummarize() {
            return summarize;
        }

        public void setSummarize(SummarizeBean summarize) {
            this.summarize = summarize;
        }

        /**
         * One order row. money is a String, so convert it before summing: "8.00" + "2.50" as
         * Strings gives "8.002.50", while parsed values give 10.50.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String order_sn;
            private String money;
            private String create_at;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }
        }

        /**
         * max, total and money are kept as text and are null when absent. No check here ties them
         * to the list above.
         */
        public static class SummarizeBean implements Serializable {

            private String max;
            private String total;
            private String money;

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
