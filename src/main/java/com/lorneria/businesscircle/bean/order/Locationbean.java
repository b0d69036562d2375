/*
 * id and name are read-only, while check defaults to false and is the only field with a setter, so
 * only check can change after loading.
 */
package com.lorneria.businesscircle.bean.order;

/**
 * 门店(登录返回的 locations 一项)。
 */
public class Locationbean {

    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
