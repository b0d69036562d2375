/*
 * Handles the account-info response for DepositFragment by writing straight into its
 * package-visible fields and views. When cards are present, it stores the list, shows the card
 * panel, fills it from the first card and sets cardIndex to 0. With no cards, it shows the
 * add-card panel instead. It then uses fragment.mode (0 or 1) to set the time text, the fee tip,
 * the withdrawal cap maxMoney and the limit text, and it stores the province list for the sub-bank
 * picker. A failed call closes the loading dialog and shows a toast.
 */
package com.velnetor.normallib.wallet.deposit;

import android.view.View;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ImageLoadUtil;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.wallet.bean.BranchInfo;
import com.velnetor.normallib.wallet.http.model.BankCard;
import com.velnetor.normallib.wallet.http.model.CardListResponse;

class AccountInfoCallback extends OkHttpModelCallBack<CardListResponse> {
    final DepositFragment fragment;

    AccountInfoCallback(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CardListResponse t) {
        // Closes the loading dialog opened in initData before any early return, so each path below
        // leaves it closed.
        DialogDisplay.getInstance().dialogCloseLoading(this.fragment.activity);
        // Skips all view updates once the activity is finishing.
        if (this.fragment.activity.isFinishing()) return;

        // Treats a null body like a network error.
        if (null == t) {
            ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.jrmf_w_net_error_l));
            return;
        }

        if (t.isSuccess()) {
            if (null != t.accountList && t.accountList.size() > 0) {
                this.fragment.bankCards = t.accountList;

                this.fragment.addCardLayout.setVisibility(View.GONE);
                this.fragment.bankCardLayout.setVisibility(View.VISIBLE);

                // 获取第一张卡的信息
                BankCard bankCard = t.accountList.get(0);

                // In mode 1 the province and city rows are shown. When the first card has
                // isTransferSuc 1, its saved province and city go into the texts and into
                // branchInfo. The rows are then made unclickable so that branch can't be edited.
                if (this.fragment.mode == 1) {
                    this.fragment.subBankProvinceLayout.setVisibility(View.VISIBLE);
                    this.fragment.subBankCityLayout.setVisibility(View.VISIBLE);

                    if (bankCard.isTransferSuc == 1) {
                        this.fragment.provinceText.setText(bankCard.provinceName);
                        this.fragment.cityText.setText(bankCard.cityName);
                        if (null == this.fragment.branchInfo) {
                            this.fragment.branchInfo = new BranchInfo();
                        }
                        this.fragment.branchInfo.provinceName = bankCard.provinceName;
                        this.fragment.branchInfo.provinceCode  = bankCard.provinceCode;
                        this.fragment.branchInfo.cityName = bankCard.cityName;
                        this.fragment.branchInfo.cityCode = bankCard.cityCode;
                        this.fragment.subBankProvinceLayout.setClickable(false);
                        this.fragment.subBankCityLayout.setClickable(false);
                    }
                }

                this.fragment.cardNameText.setText(bankCard.bankName);
                this.fragment.cardTypeText.setText(String.format(this.fragment.getString(R.string.jrmf_w_card_des), bankCard.bankCardNoDesc));
                if (StringUtil.isNotEmpty(bankCard.logo_url)) {
                    ImageLoadUtil.getInstance().loadImage(this.fragment.bankIcon, bankCard.logo_url);
                }
                this.fragment.limitText.setVisibility(View.VISIBLE);
                // Index 0 matches the first card shown above; reqDeposit and getBankNo later read
                // the card at cardIndex.
                this.fragment.cardIndex = 0;
                // isSetPwd is only updated on this path, when at least one card came back.
                this.fragment.isSetPwd = t.isSetPwd;
            } else {
                // With no cards, the sub-bank rows are hidden whatever the mode.
                this.fragment.addCardLayout.setVisibility(View.VISIBLE);
                this.fragment.bankCardLayout.setVisibility(View.GONE);
                this.fragment.limitText.setVisibility(View.INVISIBLE);
                this.fragment.subBankCityLayout.setVisibility(View.GONE);
                this.fragment.subBankProvinceLayout.setVisibility(View.GONE);
            }

            if (this.fragment.mode == 0) {
                this.fragment.timeEdit.setText(t.redeemDesc);
            } else {
                this.fragment.timeEdit.setText(t.redeemDesc1);
            }
            // Keeps charge as a string. In mode 0, getDeposit compares the amount with it, and
            // showFeeDialog puts it in the confirm text.
            this.fragment.charge = t.charge;
            if (this.fragment.mode == 0) {
                this.fragment.overTip.setText(String.format(this.fragment.getString(R.string.jrmf_w_charge),
                        this.fragment.charge));
            } else {
                this.fragment.overTip.setText("免手续费");
            }
            String limitText = this.fragment.getString(R.string.jrmf_w_card_limit);
            // The limit text shows maxRedeemMoney in mode 0 and maxDayQuickRedeemMoney in mode 1.
            // The maxMoney cap set below uses maxRedeemMoney in both modes.
            String  limitMaxMoney  = this.fragment.mode == 0? t.maxRedeemMoney : t.maxDayQuickRedeemMoney;

            if (StringUtil.isNotEmpty(t.balance)) {

                // When the balance is below maxRedeemMoney, the whole balance may be withdrawn;
                // otherwise the cap is maxRedeemMoney. For example, a balance of 50
                // against 1000 gives maxMoney "50".
                if (StringUtil.string2double(t.balance) < StringUtil.string2double(t.maxRedeemMoney)) {
                    this.fragment.maxMoney = t.balance;
                } else {
                    this.fragment.maxMoney = t.maxRedeemMoney;
                }
                this.fragment.limitText.setText(String.format(limitText, t.balance,  limitMaxMoney));
            } else {
                // With no balance, maxMoney becomes "0", so getDeposit rejects any positive amount
                // as over the cap.
                this.fragment.maxMoney = "0";
                this.fragment.limitText.setText(String.format(limitText, this.fragment.maxMoney, limitMaxMoney));
            }

            if (this.fragment.mode == 0) {
                this.fragment.tipText.setText(String.format(this.fragment.getString(R.string.jrmf_w_deposit_fee_tip), t.charge));
            } else {
                this.fragment.tipText.setText(String.format(this.fragment.getString(R.string.jrmf_w_deposit_tip),
                        t.maxQuickRedeemMoney, t.maxQuickRedeemMaxMoney, t.maxDayQuickRedeemMoney));
            }

            // These provinces feed the province picker opened from the sub-bank row.
            this.fragment.provinces = t.provinceList;
        } else {
            // On a non-success response, only the server's respmsg is shown and the page is left
            // as it was.
            ToastUtil.showToast(this.fragment.activity, t.respmsg);
        }
    }

    @Override
    public void onFail(String res) {
        // Closes the loading dialog and shows a generic network error, without checking whether
        // the activity is finishing.
        DialogDisplay.getInstance().dialogCloseLoading(this.fragment.activity);
        ToastUtil.showToast(this.fragment.activity, this.fragment.activity.getString(R.string.jrmf_w_net_error_l));
    }
}
