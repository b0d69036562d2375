package com.lorneria.businesscircle.bean.employee;

import java.io.Serializable;
import java.util.List;

/**
 * 员工列表(get_employees)。
 */
public class EmployeeBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private String id;
            private String sno;
            private String realname;
            private String sname;
            private String tel;
            private String icon;
            private String profession_name;
            private String user_profession;
            private String boxcode;
            private String contact_show;
            private String isdisable;
            private String pay_code;
            private String speaker_id;
            private boolean check;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getSno() { return sno; }
            public void setSno(String sno) { this.sno = sno; }
            public String getRealname() { return realname; }
            public void setRealname(String realname) { this.realname = realname; }
            public String getSname() { return sname; }
            public void setSname(String sname) { this.sname = sname; }
            public String getTel() { return tel; }
            public void setTel(String tel) { this.tel = tel; }
            public String getIcon() { return icon; }
            public void setIcon(String icon) { this.icon = icon; }
            public String getProfession_name() { return profession_name; }
            public void setProfession_name(String profession_name) { this.profession_name = profession_name; }
            public String getUser_profession() { return user_profession; }
            public void setUser_profession(String user_profession) { this.user_profession = user_profession; }
            public String getBoxcode() { return boxcode; }
            public void setBoxcode(String boxcode) { this.boxcode = boxcode; }
            public String getContact_show() { return contact_show; }
            public void setContact_show(String contact_show) { this.contact_show = contact_show; }
            public String getIsdisable() { return isdisable; }
            public void setIsdisable(String isdisable) { this.isdisable = isdisable; }
            public String getPay_code() { return pay_code; }
            public void setPay_code(String pay_code) { this.pay_code = pay_code; }
            public String getSpeaker_id() { return speaker_id; }
            public void setSpeaker_id(String speaker_id) { this.speaker_id = speaker_id; }
            public boolean isCheck() { return check; }
            public void setCheck(boolean check) { this.check = check; }
        }
    }
}
