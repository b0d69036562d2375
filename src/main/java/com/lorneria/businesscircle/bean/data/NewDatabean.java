/*
 * Models one response: a status string, a message and a data block holding five money summaries
 * and a chart series. DataBean keeps the five summaries as separate fields of the shared Item
 * type. The chart points are a list, each point a date with an amount. Every class in the tree
 * implements Serializable, so the whole response can be serialized in one piece.
 */
package com.lorneria.businesscircle.bean.data;

import java.io.Serializable;
import java.util.List;

/**
 * 联盟数据总览(income_statistics191126)：各项合计与本店营销金额曲线
 */
public class NewDatabean implements Serializable {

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

    /**
     * Each nested type implements Serializable too. Java serialization throws
     * NotSerializableException on a non-null field whose class lacks it, so any new nested type
     * added here needs the same interface.
     */
    public static class DataBean implements Serializable {

        /**
         * All five totals use the same Item shape, so code that shows them can treat them alike
         * and only pick a different field.
         */
        private Item store_marketing;
        private Item union_commission;
        private Item task_income;
        private Item union_income;
        private Item union_spending;
        /**
         * Points stay in the order they were set; nothing here sorts them by date. The List object
         * itself must be a Serializable implementation for the response to serialize.
         */
        private List<Store_marketing_chart> store_marketing_chart;

        public Item getStore_marketing() {
            return store_marketing;
        }

        public void setStore_marketing(Item store_marketing) {
            this.store_marketing = store_marketing;
        }

        public Item getUnion_commission() {
            return union_commission;
        }

        public void setUnion_commission(Item union_commission) {
            this.union_commission = union_commission;
        }

        public Item getTask_income() {
            return task_income;
        }

        public void setTask_income(Item task_income) {
            this.task_income = task_income;
        }

        public Item getUnion_income() {
            return union_income;
        }

        public void setUnion_income(Item union_income) {
            this.union_income = union_income;
        }

        public Item getUnion_spending() {
            return union_spending;
        }

        public void setUnion_spending(Item union_spending) {
            this.union_spending = union_spending;
        }

        public List<Store_marketing_chart> getStore_marketing_chart() {
            return store_marketing_chart;
        }

        public void setStore_marketing_chart(List<Store_marketing_chart> store_marketing_chart) {
            this.store_marketing_chart = store_marketing_chart;
        }

        /**
         * money, location_count and total are all Strings, so any sum or comparison needs parsing
         * first, e.g. new BigDecimal("12.50"). An absent field stays null rather than zero.
         */
        public static class Item implements Serializable {

            private String money;
            private String location_count;
            private String total;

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

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }

        public static class Store_marketing_chart implements Serializable {

            private String date;
            private String money;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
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
