/*
 * Models one bill detail response: status, message and a data block describing an order, with a
 * list of DetailBean rows beneath it. The order level gives total price, a name, location, time,
 * amount and order number. Each row repeats an order number and adds its own id, score, amount,
 * name and time. All values are Strings and every class implements Serializable, so the whole
 * detail can be serialized as one object.
 */
package com.lorneria.businesscircle.bean.market;

import java.io.Serializable;
import java.util.List;

/**
 * 联盟账单详情(pay_in_detail、pay_out_detail)
 */
public class ExpendDetailbean implements Serializable {

    private String status;
    private String msg;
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
     * order_sn exists both here and in each DetailBean, and nothing in this class keeps the two in
     * step.
     */
    public static class DataBean implements Serializable {

        /**
         * total_price and money are separate Strings, and no rule here links them. Parse each
         * before adding or comparing, e.g. new BigDecimal("30.00").
         */
        private String total_price;
        private String pname;
        private String location_name;
        /**
         * Kept as text in whatever format it arrived; nothing here parses it into a date.
         */
        private String create_at;
        private String money;
        private String order_sn;
        /**
         * Null until set. The list must be a Serializable implementation for the object to
         * serialize.
         */
        private List<DetailBean> detail;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One line of the bill. score and money are Strings and are null when absent, so convert
         * them before doing sums over the rows.
         */
        public static class DetailBean implements Serializable {

            private String oid;
            private String order_sn;
            private String score;
            private String money;
            private String name;
            private String create_at;

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }
        }
    }
}
