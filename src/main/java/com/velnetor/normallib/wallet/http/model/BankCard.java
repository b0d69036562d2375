package com.velnetor.normallib.wallet.http.model;

public class BankCard {
    public String bankName;
    public String bankCardNoDesc;
    public String logo_url;
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    public String bankCardNo;
    public String bankNo;
    /** 1 when a transfer to this card has gone through, which fixes its branch province and city. */
    public int isTransferSuc;
}
