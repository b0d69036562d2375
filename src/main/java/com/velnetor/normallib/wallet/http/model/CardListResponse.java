package com.velnetor.normallib.wallet.http.model;

import java.util.List;

/** Account info for the withdrawal page: the bound cards, balance, limits, fee and provinces. */
public class CardListResponse extends CheckResponse {
    public List<BankCard> accountList;
    public int isSetPwd;
    public String redeemDesc;
    public String redeemDesc1;
    public String charge;
    public String maxRedeemMoney;
    public String maxDayQuickRedeemMoney;
    public String maxQuickRedeemMoney;
    public String maxQuickRedeemMaxMoney;
    public String balance;
    public List<Province2> provinceList;
}
