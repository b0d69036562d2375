/*
 * Takes the city chosen in the sub-bank picker, shows it and stores its name and code in the
 * fragment's branchInfo. An empty item is ignored. branchInfo must already exist at this point.
 */
package com.velnetor.normallib.wallet.deposit;

import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.wallet.utils.SelectSubBankUtils;

class CitySelectCallback implements SelectSubBankUtils.OnSelectSubBank {
    final DepositFragment fragment;

    CitySelectCallback(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String item, String code) {
        if (StringUtil.isNotEmpty(item)) {
            this.fragment.cityText.setText(item);
            this.fragment.branchInfo.cityName = item;
            this.fragment.branchInfo.cityCode = code;
        }
    }
}
