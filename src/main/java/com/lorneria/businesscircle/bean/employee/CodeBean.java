/*
 * Holds a single code identifier and is Serializable, so it can sit inside serialized employee
 * records.
 */
package com.lorneria.businesscircle.bean.employee;

import java.io.Serializable;

/**
 * 员工的一个收款码(pay_code)，id 为码的编号。
 */
public class CodeBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
