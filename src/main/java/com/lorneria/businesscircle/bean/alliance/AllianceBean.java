/*
 * Mutable event payload with four string fields and plain accessors. The same type carries both
 * income and expense totals, so a receiver has to read flag to know which one it holds.
 */
package com.lorneria.businesscircle.bean.alliance;

/**
 * 联盟收入/支出合计(EventBus)：flag "in" 为收入。
 */
public class AllianceBean {

    private String incomeMoney;
    private String incomeNum;
    private String location_count;
    /**
     * flag is a String, so it is compared with equals("in"); == would only compare references.
     */
    private String flag;

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getIncomeNum() {
        return incomeNum;
    }

    public void setIncomeNum(String incomeNum) {
        this.incomeNum = incomeNum;
    }

    public String getLocation_count() {
        return location_count;
    }

    public void setLocation_count(String location_count) {
        this.location_count = location_count;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
