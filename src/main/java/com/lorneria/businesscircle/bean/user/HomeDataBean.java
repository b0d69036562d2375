/*
 * Reply shape for the alliance income statistics. data holds five Item totals: union income, union
 * commission, union spending, store marketing and task income. Each Item carries a money amount, a
 * store count and a transaction count, all as Strings.
 */
package com.lorneria.businesscircle.bean.user;

/**
 * 联盟数据(income_statistics)：五组合计，各为金额、商家数、笔数
 */
public class HomeDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Item union_income;
        private Item union_commission;
        private Item union_spending;
        private Item store_marketing;
        private Item task_income;

        public Item getUnion_income() {
            return union_income;
        }

        public Item getUnion_commission() {
            return union_commission;
        }

        public Item getUnion_spending() {
            return union_spending;
        }

        public Item getStore_marketing() {
            return store_marketing;
        }

        public Item getTask_income() {
            return task_income;
        }
    }

    /**
     * One shape shared by all five groups in DataBean, so changing it changes every total at once.
     */
    public static class Item {
        private String money;
        private String location_count;
        private String total;

        public String getMoney() {
            return money;
        }

        public String getLocation_count() {
            return location_count;
        }

        public String getTotal() {
            return total;
        }
    }
}
