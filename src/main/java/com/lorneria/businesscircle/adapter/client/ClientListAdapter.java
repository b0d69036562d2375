/*
 * Binds each member record into a row of the member list, filling name, ID, total spending, phone
 * and avatar views. Every view is set on both branches of its check, to a value or to a blank or
 * placeholder, because BaseQuickAdapter reuses row views and a skipped set would leave the
 * previous row's text showing.
 */
package com.lorneria.businesscircle.adapter.client;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

/**
 * 会员列表
 */
public class ClientListAdapter extends BaseQuickAdapter<VipUserListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Each row is inflated from the vip_user_item2 layout, and the passed list becomes the
     * adapter's backing data.
     */
    public ClientListAdapter(@Nullable List<VipUserListBean.DataBean.ListBean> data) {
        super(R.layout.vip_user_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipUserListBean.DataBean.ListBean item) {

        HeadImageView vipHeadImg = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_head);
        TextView tv_vip_name = helper.getView(R.id.tv_name);
        TextView tv_vip_id = helper.getView(R.id.tv_id);
        TextView tv_fans_num = helper.getView(R.id.tv_fans_num);
        TextView tv_total_money = helper.getView(R.id.tv_total_money);


        if (!TextUtils.isEmpty(item.user_id)) {
            tv_vip_id.setText("ID：" + item.user_id);
        } else {
            tv_vip_id.setText("ID：");
        }
        if (!TextUtils.isEmpty(item.real_name)) {
            tv_vip_name.setText(item.real_name);

            // The round placeholder shows only the first character of the name, e.g. a real_name
            // of "Lin" gives "L"; an empty name takes the else branch, so substring is never
            // called on an empty string.
            tvName.setText(item.real_name.substring(0, 1));

        } else {
            tv_vip_name.setText("");
            tvName.setText("无");

        }
        if (!TextUtils.isEmpty(item.order_sum)) {
            tv_total_money.setText("累次消费:" + item.order_sum);
        } else {
            tv_total_money.setText("");
        }
        if (!TextUtils.isEmpty(item.getTel())) {
            tv_fans_num.setText(item.getTel());

        } else {
            tv_fans_num.setText("");
        }
        // Without an image URL, the pending Glide request on the recycled view is cleared and the
        // drawable removed, so an avatar loaded for an earlier row cannot show here or arrive
        // late.
        if (!TextUtils.isEmpty(item.img)) {
            GlideUtils.setAvatarNoAnimator(mContext, item.img, vipHeadImg);
        } else {
            Glide.with(mContext).clear(vipHeadImg);
            vipHeadImg.setImageDrawable(null);
        }

    }
}
