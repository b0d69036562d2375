/*
 * Adapter over ProtocolShopBean items whose row layout is chosen by the caller. convert binds no
 * data, so rows show the layout as it was inflated.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.bean.alliance.ProtocolShopBean;

import java.util.List;

public class ProtocolShopListAdapter extends BaseQuickAdapter<ProtocolShopBean, BaseViewHolder> {
    public ProtocolShopListAdapter(int layoutResId, @Nullable List<ProtocolShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolShopBean item) {

    }
}
