/*
 * Maps a task list response as status, msg and data.list of task rows, with every level public and
 * also wrapped in getters and setters. All three classes implement Serializable, so the full
 * object, rows included, serializes as one graph. Each row carries id, location_name, total_price,
 * price, finish_num and preview as Strings.
 */
package com.lorneria.businesscircle.bean.task;

import java.io.Serializable;
import java.util.List;

/**
 * 合作任务列表(get_task_order_list)
 */
public class CoopTaskbean implements Serializable {

    /**
     * Fields are both public and behind accessors, so a write through either route changes the
     * same value, and neither route validates anything.
     */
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

    /**
     * Is static and Serializable, so it serializes without the outer object; without Serializable
     * here, serializing CoopTaskbean would throw NotSerializableException whenever data is set.
     */
    public static class DataBean implements Serializable {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            public String id;
            public String location_name;
            /**
             * total_price, price and finish_num are Strings, so any arithmetic across them, such
             * as "5" times "10" giving 50, needs parsing first; nothing here checks one against
             * another.
             */
            public String total_price;
            public String price;
            public String finish_num;
            public String preview;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(String finish_num) {
                this.finish_num = finish_num;
            }

            public String getPreview() {
                return preview;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }
        }
    }
}
