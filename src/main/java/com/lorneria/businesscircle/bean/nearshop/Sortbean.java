/*
 * Pairs a name with a code; both are plain mutable Strings that are null until set, with no
 * validation on either.
 */
package com.lorneria.businesscircle.bean.nearshop;

/**
 * 排序方式：显示名和发给服务器的 order 值。
 */
public class Sortbean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
