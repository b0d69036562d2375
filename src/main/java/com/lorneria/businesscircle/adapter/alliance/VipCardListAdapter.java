/*
 * Fills item_vip_card_list rows from VipListBean.DataBean. The card logo loads through GlideUtils,
 * and each text field is shown with a fixed unit suffix appended, such as "天" for the two
 * expiry-day fields or "元" for mpass and money. Every field is guarded by an empty check, so a
 * missing value leaves that view's current content in place.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class VipCardListAdapter extends BaseQuickAdapter<VipListBean.DataBean, BaseViewHolder> {

    public VipCardListAdapter(@Nullable List<VipListBean.DataBean> data) {
        super(R.layout.item_vip_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipListBean.DataBean item) {
        HeadImageView head_shop_view = helper.getView(R.id.head_shop_view);//头像
        TextView tvName = helper.getView(R.id.tv_shop_name);//名称
        TextView tvDiscount = helper.getView(R.id.tv_discount);//折扣比例
        TextView tvSendGrade = helper.getView(R.id.tv_send_grade);
        TextView tvYueDate = helper.getView(R.id.tv_yue_date);
        TextView tvGradeDate = helper.getView(R.id.tv_grade_date);
        TextView tvMaxPassword = helper.getView(R.id.tv_max_password);
        TextView tvRecharge = helper.getView(R.id.tv_recharge);
        TextView tvTichengRate = helper.getView(R.id.tv_ticheng_rate);

        if (!TextUtils.isEmpty(item.wx_card_logo)) {
            // A logo path with no "http" anywhere in it is treated as relative and gets the fixed
            // site prefix prepended, e.g. "logo/a.png". A path already containing "http" is loaded
            // as is.
            GlideUtils.setImageCover(mContext, item.wx_card_logo.contains("http") ? item.wx_card_logo
                    : "http://www.merchant-site.example/" + item.wx_card_logo, head_shop_view);
        }
        if (!TextUtils.isEmpty(item.name)) {
            tvName.setText(item.name);
        }
        if (!TextUtils.isEmpty(item.discount)) {
            tvDiscount.setText(item.discount + "折");
        }
        if (!TextUtils.isEmpty(item.score_cfg)) {
            // score_cfg is shown as the amount per point earned, so "10" reads as 10 yuan per 1
            // point.
            tvSendGrade.setText(item.score_cfg + "元积1分");
        }
        if (!TextUtils.isEmpty(item.money_expiry_day)) {
            tvYueDate.setText(item.money_expiry_day + "天");
        }


        if (!TextUtils.isEmpty(item.score_expiry_day)) {
            tvGradeDate.setText(item.score_expiry_day + "天");
        }
        if (!TextUtils.isEmpty(item.mpass)) {
            tvMaxPassword.setText(item.mpass + "元");
        }
        if (!TextUtils.isEmpty(item.ticheng)) {
            // ticheng is the only value shown without a suffix.
            tvTichengRate.setText(item.ticheng);
        }

        if (!TextUtils.isEmpty(item.money)) {
            tvRecharge.setText(item.money + "元");
        }
    }

}
