/*
 * Mutable row for a payment-method cell, with getters and setters only.
 */
package com.lorneria.businesscircle.bean;

/**
 * 支付方式：筛选格子(id、选中)和统计格子(金额 num、笔数 count)。
 */
public class PayTypeBean {

    private String id;
    private String name;
    /**
     * num and count are stored exactly as given, with no formatting or parsing.
     */
    private String num;
    private String count;
    /**
     * check is a primitive boolean, so a new instance starts unchecked until setCheck(true) is
     * called.
     */
    private boolean check;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
