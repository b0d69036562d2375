/*
 * Mutable carrier of order filter values, all strings with plain getters and setters. Any field
 * that is never set stays null.
 */
package com.lorneria.businesscircle.bean;

/**
 * 订单筛选条件(DateSelectorActivity 发出)：日期区间或月份、支付方式、员工。
 */
public class EventDataParmsBean {

    /**
     * Name and id have independent setters, so a sender has to set both to keep them in step.
     */
    private String shoperName;
    private String shoperid;
    /**
     * None of the setters check or convert their input; dates are stored exactly as the sender
     * formats them.
     */
    private String start_time;
    private String end_time;
    private String month_time;
    private String payType_code;
    private String sname;

    public String getShoperName() { return shoperName; }
    public void setShoperName(String shoperName) { this.shoperName = shoperName; }
    public String getShoperid() { return shoperid; }
    public void setShoperid(String shoperid) { this.shoperid = shoperid; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getEnd_time() { return end_time; }
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    public String getMonth_time() { return month_time; }
    public void setMonth_time(String month_time) { this.month_time = month_time; }
    public String getPayType_code() { return payType_code; }
    public void setPayType_code(String payType_code) { this.payType_code = payType_code; }
    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
}
