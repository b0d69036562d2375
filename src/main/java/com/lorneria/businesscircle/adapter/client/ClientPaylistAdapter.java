/*
 * Binds consumption and payment records into item_pay_record rows, showing order number, time,
 * member name, card name, amount, store name and payment status. Each text view is set in both
 * branches of its check, so a reused row never keeps an earlier record's text.
 */
package com.lorneria.businesscircle.adapter.client;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.UserVipConsumeListBean;

import java.util.List;

public class ClientPaylistAdapter extends BaseQuickAdapter<UserVipConsumeListBean.DataBean.ListBean, BaseViewHolder> {
    public ClientPaylistAdapter(List<UserVipConsumeListBean.DataBean.ListBean> datas) {
        super(R.layout.item_pay_record, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVipConsumeListBean.DataBean.ListBean item) {
        TextView tvLocationName = helper.getView(R.id.tv_name);
        TextView tv_pay_status = helper.getView(R.id.tv_pay_status);
        TextView tv_vip_username = helper.getView(R.id.tv_vip_username);
        TextView tv_order = helper.getView(R.id.tv_order);
        TextView tv_vip_type = helper.getView(R.id.tv_vip_type);
        TextView tv_pay_time = helper.getView(R.id.tv_pay_time);
        TextView tv_ll_num = helper.getView(R.id.tv_ll_num);

        if (!TextUtils.isEmpty(item.order_sn)) {
            tv_order.setText(item.order_sn);
        } else {
            tv_order.setText("");
        }
        if (!TextUtils.isEmpty(item.create_time)) {
            tv_pay_time.setText(item.create_time);
        } else {
            tv_pay_time.setText("");
        }
        if (!TextUtils.isEmpty(item.user_name)){
            tv_vip_username.setText(item.user_name);
        }else {
            tv_vip_username.setText("");
        }
        // CardType codes "1", "2" and "3" are replaced on the item itself by their card-kind
        // labels. A later bind of the same item sees the label, matches no case and leaves it as
        // it is; any other code is also left unchanged.
        if (!TextUtils.isEmpty(item.CardType)){
            switch (item.CardType){
                case "1":
                    item.CardType = "余额卡";
                    break;
                case "2":
                    item.CardType = "次卡";
                    break;
                case "3":
                    item.CardType = "时卡";
                    break;
            }

        }
        if (!TextUtils.isEmpty(item.UserCardName)){
            tv_vip_type.setText(item.UserCardName);
        }else {
            tv_vip_type.setText("");
        }
        if (!TextUtils.isEmpty(item.money)){
            // The amount gets a yuan sign and a space in front, e.g. money "25.00" shows as "¥
            // 25.00".
            tv_ll_num.setText("¥ " + item.money);
        }else {
            tv_ll_num.setText("");
        }
        if (!TextUtils.isEmpty(item.supplier_location_name)){
            tvLocationName.setText(item.supplier_location_name);
        }else {
            tvLocationName.setText("");
        }
        // Only a status of exactly "1" counts as paid; any other value, and an empty or null
        // status, shows as unpaid.
        if (!TextUtils.isEmpty(item.status)){
            if (item.status.equals("1")){
                tv_pay_status.setText("已付款");
            }else {
                tv_pay_status.setText("未付款");
            }
        }else {
            tv_pay_status.setText("未付款");
        }
    }
}
