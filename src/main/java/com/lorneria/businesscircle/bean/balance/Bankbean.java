/*
 * Read-only holder whose data carries three bank strings. With no setters or constructors, each
 * stays null unless assigned from outside these getters.
 */
package com.lorneria.businesscircle.bean.balance;

/**
 * get_bank 的返回：绑定的银行卡。
 */
public class Bankbean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String bank_user;
        private String bank_info;
        private String bank_name;

        public String getBank_user() { return bank_user; }
        public String getBank_info() { return bank_info; }
        public String getBank_name() { return bank_name; }
    }
}
