/*
 * Supplies AllianceShopFragment with a different row adapter and a different request action, and
 * leaves all other behaviour to the parent.
 */
package com.lorneria.businesscircle.fragment.alliance;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.adapter.alliance.ShopAllianceListAdapter;
import com.lorneria.businesscircle.bean.alliance.WaitCheckBean;

import java.util.ArrayList;

/**
 * 我发起的联盟合作申请：列出本店发出、待对方审核的请求(is_effect 10)；列表与审核同 AllianceShopFragment。
 */
public class ShopAllianceFragment extends AllianceShopFragment {

    public static ShopAllianceFragment newInstance(String param1, String param2) {
        return new ShopAllianceFragment();
    }

    @Override
    protected BaseQuickAdapter<WaitCheckBean.DataBean, BaseViewHolder> createAdapter() {
        // The adapter starts on an empty mutable list for the parent to fill, and the second
        // argument is the fixed status string that this subclass passes to the row adapter.
        return new ShopAllianceListAdapter(new ArrayList<>(), "10");
    }

    @Override
    protected String listAction() {
        return "local_score_xf_cfg_p2p";
    }
}
