package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 营销账户流水（biz_money_log）：每行的说明和时间。
 */
public class JfRecordBean {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String log_info;
        public String create_time;
    }
}
