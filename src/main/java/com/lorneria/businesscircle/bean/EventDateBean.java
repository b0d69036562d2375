/*
 * Mutable carrier of a date-filter result, with getters and setters and no other logic.
 */
package com.lorneria.businesscircle.bean;

/**
 * 日期筛选结果(DatePickerFragment 发出)；type 100 表示选了员工(name)。
 */
public class EventDateBean {

    /**
     * type is a primitive int, so an unset type reads 0 rather than null, and 0 does not match the
     * staff-selection value 100. Every other field starts as null.
     */
    private int type;
    private String name;
    private String start_time;
    private String stop_time;
    private String month_time;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getStop_time() { return stop_time; }
    public void setStop_time(String stop_time) { this.stop_time = stop_time; }
    public String getMonth_time() { return month_time; }
    public void setMonth_time(String month_time) { this.month_time = month_time; }
}
