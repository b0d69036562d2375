/*
 * Nests one row per cashier under data.list; each row holds realname, money and total as Strings.
 */
package com.lorneria.businesscircle.bean.order;

import java.util.List;

/**
 * cashier_collection_statistical 的返回：每个收银员当天的收款。
 */
public class CashierBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * DataBean has no setter, so list is only filled reflectively, while the rows stay mutable
         * through their own setters.
         */
        private List<Listbean> list;

        public List<Listbean> getList() { return list; }

        public static class Listbean {
            private String realname;
            /**
             * money and total are Strings, so summing across cashiers needs each value parsed
             * first.
             */
            private String money;
            private String total;

            public String getRealname() { return realname; }
            public void setRealname(String realname) { this.realname = realname; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getTotal() { return total; }
            public void setTotal(String total) { this.total = total; }
        }
    }
}
