/*
 * Request body for the employee's own info update. controller and employee_id name the call and
 * the employee, while name, gender and sign are optional edits. A setter left uncalled leaves its
 * field null.
 */
package com.lorneria.businesscircle.bean.user;

/**
 * update_info 请求体：只发送设置了的字段(Gson 省略 null)。
 */
public class PersonInfoBean {

    private String name;
    private String controller;
    private String employee_id;
    private String gender;
    private String sign;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getController() { return controller; }
    public void setController(String controller) { this.controller = controller; }
    public String getEmployee_id() { return employee_id; }
    public void setEmployee_id(String employee_id) { this.employee_id = employee_id; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
