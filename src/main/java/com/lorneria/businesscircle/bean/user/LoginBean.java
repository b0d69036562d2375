/*
 * Reply shape for logging in and for switching store. data carries the supplier and employee IDs,
 * display fields such as name, realname, icon, preview and city, the codes self_code, sno and
 * qrcode_url, and the account's list of locations. There are only getters, so nothing in this
 * class sets the values; they come from whatever builds the object from the reply.
 */
package com.lorneria.businesscircle.bean.user;

import com.lorneria.businesscircle.bean.order.Locationbean;

import java.util.List;

/**
 * 登录、切换门店的返回。
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IDs arrive as Strings, so callers that need numbers must parse them and handle
         * non-numeric values.
         */
        private String supplier_id;
        private String name;
        private String cate_name;
        private String slid;
        private String mobile;
        private String preview;
        private String realname;
        private String city_name;
        private String user_profession_name;
        private String self_code;
        private String icon;
        private String employee_id;
        private String sno;
        private String qrcode_url;
        /**
         * Stays null when nothing fills it, so check for null before iterating.
         */
        private List<Locationbean> locations;

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getName() {
            return name;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getSlid() {
            return slid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPreview() {
            return preview;
        }

        public String getRealname() {
            return realname;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getUser_profession_name() {
            return user_profession_name;
        }

        public String getSelf_code() {
            return self_code;
        }

        public String getIcon() {
            return icon;
        }

        public String getEmployee_id() {
            return employee_id;
        }

        public String getSno() {
            return sno;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public List<Locationbean> getLocations() {
            return locations;
        }
    }
}
