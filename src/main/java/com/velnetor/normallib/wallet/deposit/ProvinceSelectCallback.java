package com.velnetor.normallib.wallet.deposit;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.wallet.bean.BranchInfo;
import com.velnetor.normallib.wallet.utils.SelectSubBankUtils;

class ProvinceSelectCallback implements SelectSubBankUtils.OnSelectSubBank {
    final DepositFragment fragment;

    ProvinceSelectCallback(DepositFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty item is ignored. Choosing a new province hands it (name and code) to the page as a
     * new branch and puts the city back to its placeholder, because the earlier city may not
     * belong to it.
     */
    @Override
    public void onClick(String item, String code) {
        if (StringUtil.isNotEmpty(item)) {
            this.fragment.provinceText.setText(item);
            this.fragment.cityText.setText(this.fragment.getString(R.string.jrmf_w_sub_bank_city));
            BranchInfo branch = new BranchInfo();
            branch.provinceName = item;
            branch.provinceCode = code;
            this.fragment.setBranchInfo(branch);
        }
    }
}
