/*
 * Holds the per-partner income summary. data.list has one row per partner location, and
 * data.summarize has the totals. Every field is private and reached only through getters and
 * setters, unlike most holders here. AllianceMoneyInbean extends this class without adding
 * anything, so code written against IncomeBean also accepts that subclass.
 */
package com.lorneria.businesscircle.bean.alliance;

import java.io.Serializable;
import java.util.List;

/**
 * 联盟收入(按合作商家汇总，pay_in_summarize)
 */
public class IncomeBean implements Serializable {

    private String status;
    private String msg;
    /**
     * The expense holder inherits these fields, so any change here changes its shape as well.
     */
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

    /**
     * Java serialization needs every object reached from a serialized IncomeBean to be
     * Serializable. That is why DataBean, the rows and summarize all implement it.
     */
    public static class DataBean implements Serializable {

        private List<ListBean> list;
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
         * Each row is Serializable on its own, so a single partner row can be passed to another
         * screen.
         */
        public static class ListBean implements Serializable {

            private String location_id;
            private String location_name;
            private String total;
            private String money;
            private String preview;

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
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

            public String getPreview() {
                return preview;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }
        }

        public static class SummarizeBean implements Serializable {

            /**
             * These totals are stored exactly as they arrive and are not computed from list. They
             * keep the values the reply set even when the rows are filtered on the client.
             */
            private String total;
            private String money;
            private String location_count;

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

            public String getLocation_count() {
                return location_count;
            }

            public void setLocation_count(String location_count) {
                this.location_count = location_count;
            }
        }
    }
}
