/*
 * Binds withdrawal records to item_draw_money_record rows, showing bank name, amount with a yuan
 * sign, date, and a status message whose color is picked from the status code.
 */
package com.lorneria.businesscircle.adapter.balance;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.balance.DrawRecordbean;

import java.util.List;

public class DrawMoneyRecoidAdapter extends BaseQuickAdapter<DrawRecordbean.DataBean.ListBean, BaseViewHolder> {

    public DrawMoneyRecoidAdapter(@Nullable List<DrawRecordbean.DataBean.ListBean> data) {
        super(R.layout.item_draw_money_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecordbean.DataBean.ListBean item) {
        TextView tvBank = helper.getView(R.id.tv_bank_name);
        TextView tvmoney = helper.getView(R.id.tv_money_num);
        TextView tvstatus = helper.getView(R.id.tv_record_status);
        TextView tvdate = helper.getView(R.id.tv_record_date);

        tvBank.setText(item.getBank_name());
        tvmoney.setText("¥" + item.getMoney());
        tvdate.setText(item.getCreate_at());

        tvstatus.setText(item.getMsg());
        // The status code, not the message, chooses the color: "0" and "1" each have their own
        // color resource, and any other value falls to account_text. getStatus() must not be null,
        // since equals is called on it and a null would throw NullPointerException.
        if (item.getStatus().equals("0")) {

            tvstatus.setTextColor(mContext.getResources().getColor(R.color.color_delete));
        } else if (item.getStatus().equals("1")) {

            tvstatus.setTextColor(mContext.getResources().getColor(R.color.name_text));
        } else {

            tvstatus.setTextColor(mContext.getResources().getColor(R.color.account_text));
        }
    }

}
