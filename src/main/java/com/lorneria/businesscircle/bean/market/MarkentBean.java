/*
 * Holds a response with a status string, a message string and one data object whose nine fields
 * are all Strings, covering balances, incomes, locked money and poundage. No field is parsed or
 * validated, so a caller doing sums must convert each value. The caller must also handle null,
 * since nothing here sets defaults.
 */
package com.lorneria.businesscircle.bean.market;

public class MarkentBean {

    private String status;
    private String msg;
    /**
     * Null until setData runs, so chained calls such as getData().getBalance_money() need a null
     * check on data first.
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
     * Static nested, so it is built and filled on its own and keeps no reference to the enclosing
     * bean.
     */
    public static class DataBean {

        /**
         * Each value is stored exactly as set; the class neither trims nor parses it, and never
         * checks it against the other amounts.
         */
        private String balance_money;
        private String overdue;
        private String score_income;
        private String chongzhi;
        private String task_income;
        private String commission_income;
        private String withdrawal_log;
        private String lock_money;
        /**
         * Like the other amounts, poundage is text here, so comparing or adding it needs a numeric
         * parse first.
         */
        private String poundage;

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getScore_income() {
            return score_income;
        }

        public void setScore_income(String score_income) {
            this.score_income = score_income;
        }

        public String getChongzhi() {
            return chongzhi;
        }

        public void setChongzhi(String chongzhi) {
            this.chongzhi = chongzhi;
        }

        public String getTask_income() {
            return task_income;
        }

        public void setTask_income(String task_income) {
            this.task_income = task_income;
        }

        public String getCommission_income() {
            return commission_income;
        }

        public void setCommission_income(String commission_income) {
            this.commission_income = commission_income;
        }

        public String getWithdrawal_log() {
            return withdrawal_log;
        }

        public void setWithdrawal_log(String withdrawal_log) {
            this.withdrawal_log = withdrawal_log;
        }

        public String getLock_money() {
            return lock_money;
        }

        public void setLock_money(String lock_money) {
            this.lock_money = lock_money;
        }

        public String getPoundage() {
            return poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }
    }
}
