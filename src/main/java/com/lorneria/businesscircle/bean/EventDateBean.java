package com.lorneria.businesscircle.bean;

/**
 * 日期筛选的结果：按月(month_time)或按起止日期(start_time/stop_time)，由 DatePickerFragment 发出。
 */
public class EventDateBean {
    private String start_time;
    private String stop_time;
    private String month_time;

    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getStop_time() { return stop_time; }
    public void setStop_time(String stop_time) { this.stop_time = stop_time; }
    public String getMonth_time() { return month_time; }
    public void setMonth_time(String month_time) { this.month_time = month_time; }
}
