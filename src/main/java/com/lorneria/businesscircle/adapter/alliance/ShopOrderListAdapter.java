/*
 * Binds order log entries to item_complete_layout rows, showing the first line of the log text,
 * the creation date as given and the amount prefixed with a yuan sign.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.DXDetailBean;

import java.util.List;

public class ShopOrderListAdapter extends BaseQuickAdapter<DXDetailBean.DataBean.ListBean, BaseViewHolder> {

    public ShopOrderListAdapter(@Nullable List<DXDetailBean.DataBean.ListBean> data) {
        super(R.layout.item_complete_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DXDetailBean.DataBean.ListBean item) {
        TextView tv_log_info = helper.getView(R.id.tv_log_info);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_date = helper.getView(R.id.tv_date);
        if (!TextUtils.isEmpty(item.log_info)) {
            // Only the text before the first "<br>" is shown. The length check matters because a
            // value made only of "<br>" splits to an empty array: "<br>" gives length 0, which
            // leaves the view untouched.
            String logString[] = item.log_info.split("<br>");
            if (logString.length > 0) {
                tv_log_info.setText(logString[0]);
            }
        }
        if (!TextUtils.isEmpty(item.create_time)) {

            tv_date.setText(item.create_time);
        }
        if (!TextUtils.isEmpty(item.money)) {
            tv_money.setText("¥ " + item.money);
        }
    }

}
