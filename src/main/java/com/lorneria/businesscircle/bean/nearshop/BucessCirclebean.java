/*
 * Holds a single mutable name string, which is null until setName is called.
 */
package com.lorneria.businesscircle.bean.nearshop;

/**
 * 筛选项名称。
 */
public class BucessCirclebean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
