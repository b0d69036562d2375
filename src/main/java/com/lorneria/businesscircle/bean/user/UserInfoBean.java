/*
 * Request body for updating a friend's info. The top-level fields controller, employee_id and
 * faccid are sent alongside a nested info object. That object holds attach, company name,
 * description, remark and mobile. Any field left unset stays null.
 */
package com.lorneria.businesscircle.bean.user;

/** The update_friend_info request (Gson: field names are the keys). */
public class UserInfoBean {
    private String controller;
    private String employee_id;
    private String faccid;
    /**
     * Serialized as a nested JSON object under the key info, not flattened into the top level.
     */
    private Infobean info;

    public String getController() {
        return controller;
    }

    public void setController(String controller) {
        this.controller = controller;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getFaccid() {
        return faccid;
    }

    public void setFaccid(String faccid) {
        this.faccid = faccid;
    }

    public Infobean getInfo() {
        return info;
    }

    public void setInfo(Infobean info) {
        this.info = info;
    }

    /**
     * Its fields mirror attach, company_name, desc and mobile from FriendBean.DataBean, plus
     * remark, which that profile does not carry.
     */
    public static class Infobean {
        private String attach;
        private String company_name;
        private String desc;
        private String remark;
        private String mobile;

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
