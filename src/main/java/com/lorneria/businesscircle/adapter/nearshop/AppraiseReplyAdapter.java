/*
 * Lists AppraiseReplyBean items, one item_reply_layout row per bean, in the order of the list
 * given to the constructor.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.AppraiseReplyBean;

import java.util.List;

public class AppraiseReplyAdapter extends BaseQuickAdapter<AppraiseReplyBean, BaseViewHolder> {

    public AppraiseReplyAdapter(List<AppraiseReplyBean> data) {
        super(R.layout.item_reply_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppraiseReplyBean item) {

    }
}
