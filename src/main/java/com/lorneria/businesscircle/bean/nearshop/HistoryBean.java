/*
 * Extending LitePalSupport gives each instance save and delete methods, with name stored as its
 * column.
 */
package com.lorneria.businesscircle.bean.nearshop;

import org.litepal.crud.LitePalSupport;

/**
 * 门店搜索历史，存在本地数据库(LitePal)。
 */
public class HistoryBean extends LitePalSupport {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
