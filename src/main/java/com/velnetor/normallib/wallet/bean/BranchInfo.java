package com.velnetor.normallib.wallet.bean;

/** The bank branch a quick withdrawal goes to. */
public class BranchInfo {
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    public String subBankName;
}
