/*
 * Holds a single mutable name, which is null until setName is called or it is filled reflectively.
 */
package com.lorneria.businesscircle.bean.nearshop;

/**
 * 筛选项名称。
 */
public class ScreenBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
