/*
 * Binds employee records into item_employee_layout rows, showing the avatar, real name, job title
 * and an ID label.
 */
package com.lorneria.businesscircle.adapter.employee_manager;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.employee.EmployeeBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class EmployeeListAdapter extends BaseQuickAdapter<EmployeeBean.DataBean.ListBean, BaseViewHolder> {

    public EmployeeListAdapter(@Nullable List<EmployeeBean.DataBean.ListBean> data) {
        super(R.layout.item_employee_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeBean.DataBean.ListBean item) {
        TextView tv_employee_name = helper.getView(R.id.tv_employee_name);
        HeadImageView headView = helper.getView(R.id.head_view);
        TextView mPostTypeView = helper.getView(R.id.tv_post_type);
        TextView mIdView = helper.getView(R.id.tv_employee_id);

        // The icon URL goes to GlideUtils.setAvatarNoAnimator as given, with no empty check made
        // here before the load.
        GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), headView);

        tv_employee_name.setText(item.getRealname());
        mPostTypeView.setText(item.getProfession_name());
        // The id follows a fixed "ID:" prefix with no space, e.g. an id of 12 shows as "ID:12".
        mIdView.setText("ID:" + item.getId());


    }
}
