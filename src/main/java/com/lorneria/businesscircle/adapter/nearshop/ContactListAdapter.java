/*
 * Lists contacts, with each row showing the person's real name, location name, profession name and
 * an avatar loaded through GlideUtils into a round head image.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.Contactlistbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<Contactlistbean.DataBean.ListBean, BaseViewHolder> {

    public ContactListAdapter(@Nullable List<Contactlistbean.DataBean.ListBean> data) {
        super(R.layout.item_layout_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contactlistbean.DataBean.ListBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_shop_name=helper.getView(R.id.tv_shop_name);
        TextView tv_duty=helper.getView(R.id.tv_duty);
        HeadImageView iv_image=helper.getView(R.id.iv_roundImage);
        tv_name.setText(item.getRealname());
        // The bullet is prefixed to the location text, and string concatenation renders a null
        // location as " • null".
        tv_shop_name.setText(" • "+item.getLocation_name());
        tv_duty.setText(item.getUser_profession_name());
        // mContext is the context field inherited from BaseQuickAdapter.
        GlideUtils.setImageAvatar(mContext,item.getAvatar(),iv_image);

    }
}
