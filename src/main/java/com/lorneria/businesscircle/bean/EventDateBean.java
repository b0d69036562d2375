package com.lorneria.businesscircle.bean;

/**
 * 时间筛选结果(DatePickerFragment 经 EventBus 发出)：按月份筛选时只有 month_time，按日期筛选时只有 start_time/stop_time。
 */
public class EventDateBean {

    private String start_time;
    private String stop_time;
    private String month_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getMonth_time() {
        return month_time;
    }

    public void setMonth_time(String month_time) {
        this.month_time = month_time;
    }
}
