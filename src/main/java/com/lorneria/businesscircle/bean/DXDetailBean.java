/*
 * Holds an offset or order detail reply: status, msg, and data.list of rows carrying log_info,
 * create_time, money, oid and current_month. Each field is public and most also have a getter and
 * setter over the same field, so both ways of access read the same value. oid and current_month
 * have no accessors and can only be reached through the fields.
 */
package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抵消/订单明细：log_info 以 <br> 分行
 */
public class DXDetailBean implements Serializable {

    public String status;
    public String msg;
    public DataBean data;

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

    public static class DataBean implements Serializable {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * A plain TextView shows the <br> markers as literal text. They have to be replaced,
             * or the text rendered as HTML, before it is shown.
             */
            public String log_info;
            public String create_time;
            public String money;
            public String oid;
            public String current_month;

            public String getLog_info() {
                return log_info;
            }

            public void setLog_info(String log_info) {
                this.log_info = log_info;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
