/*
 * Models an employee list response: data wraps a list, and each ListBean describes one employee
 * with profile fields, a selection flag and a list of CodeBean entries. Only ListBean implements
 * Serializable, so a single employee can be serialized on its own while the outer wrappers cannot.
 * Most fields have only getters, so the shown code never changes them after the object is built.
 */
package com.lorneria.businesscircle.bean.employee;

import java.io.Serializable;
import java.util.List;

/**
 * 员工列表(get_employees)；一个员工作为 "code" 放进 Intent 去修改。
 */
public class EmployeeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String sno;
            private String sname;
            /**
             * This is a String, not a boolean, so it must be read by its text value. It is null
             * when not set.
             */
            private String isdisable;
            private String tel;
            private String realname;
            /**
             * Defaults to false. Unlike most fields it has a setter, so it can be flipped after
             * the list is loaded.
             */
            private boolean check;
            private String profession_name;
            private String contact_show;
            private String user_profession;
            private String speaker_id;
            private String boxcode;
            private String icon;
            /**
             * Serializing a ListBean also serializes this list. That works because CodeBean is
             * Serializable, as long as the list object itself is too.
             */
            private List<CodeBean> pay_code;

            public String getId() {
                return id;
            }

            public String getSno() {
                return sno;
            }

            public String getSname() {
                return sname;
            }

            public String getIsdisable() {
                return isdisable;
            }

            public String getTel() {
                return tel;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getProfession_name() {
                return profession_name;
            }

            public String getContact_show() {
                return contact_show;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public String getSpeaker_id() {
                return speaker_id;
            }

            public String getBoxcode() {
                return boxcode;
            }

            public String getIcon() {
                return icon;
            }

            public List<CodeBean> getPay_code() {
                return pay_code;
            }
        }
    }
}
