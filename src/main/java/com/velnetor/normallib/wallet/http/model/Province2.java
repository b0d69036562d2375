/*
 * The name and code of one province, as listed in account info and offered by the branch picker.
 */
package com.velnetor.normallib.wallet.http.model;

public class Province2 {
    public String provinceName;
    public String provinceCode;
}
