/*
 * Binds job-post records into rows showing the post name, its description and whether it is
 * enabled.
 */
package com.lorneria.businesscircle.adapter.employee_manager;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.employee.PostBean;

import java.util.List;

public class PostTypeAdapter extends BaseQuickAdapter<PostBean.DataBean.ListBean, BaseViewHolder> {

    public PostTypeAdapter(@Nullable List<PostBean.DataBean.ListBean> data) {
        super(R.layout.item_post_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean.DataBean.ListBean item) {
        TextView tv_post_name = helper.getView(R.id.tv_post_name);
        TextView use = helper.getView(R.id.tv_use);
        TextView tv_post_desc = helper.getView(R.id.tv_post_desc);
        tv_post_name.setText(item.getProfession_name());

        // Only an is_enable value of "0" counts as not enabled and gets the account_text colour;
        // every other value shows as enabled in the name_text colour. Text and colour are both set
        // on every bind, so a reused row never keeps the earlier state.
        use.setText(item.getIs_enable().equals("0") ? "未启用" : "已启用");
        use.setTextColor(item.getIs_enable().equals("0") ? mContext.getResources().getColor(R.color.account_text) : mContext.getResources().getColor(R.color.name_text));
        tv_post_desc.setText(item.getProfession_desc());
    }
}
