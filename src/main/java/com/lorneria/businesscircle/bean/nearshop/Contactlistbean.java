/*
 * Models an employee contact list response: data wraps a list of entries with real name, location
 * name, profession name and avatar, all read-only Strings.
 */
package com.lorneria.businesscircle.bean.nearshop;

import java.util.List;

/**
 * 门店员工(employees)。
 */
public class Contactlistbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String realname;
            private String location_name;
            private String user_profession_name;
            /**
             * A plain String that is null when not set; nothing here checks it.
             */
            private String avatar;

            public String getRealname() {
                return realname;
            }

            public String getLocation_name() {
                return location_name;
            }

            public String getUser_profession_name() {
                return user_profession_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
