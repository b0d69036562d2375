/*
 * Shows published tasks in rows of item_task_list: location name, total price, per-task reward,
 * update time, and an avatar loaded through GlideUtils. Each text field falls back to an empty
 * string when its bean value is empty, so reused rows are fully overwritten.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class MyPublishAdapter extends BaseQuickAdapter<TaskListBean.DataBean.ListBean, BaseViewHolder> {

    public MyPublishAdapter(@Nullable List<TaskListBean.DataBean.ListBean> dataBeen) {
        super(R.layout.item_task_list, dataBeen);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.ListBean bean) {
        TextView name = helper.getView(R.id.tv_name);
        TextView price = helper.getView(R.id.tv_price);
        TextView reward = helper.getView(R.id.tv_reward);
        TextView num = helper.getView(R.id.tv_num);
        HeadImageView headerImg = helper.getView(R.id.img_head);

        if(!TextUtils.isEmpty(bean.total_price)){
            price.setText("¥ "+bean.total_price);
        }else {
            price.setText("");
        }

        if (!TextUtils.isEmpty(bean.price)){
            reward.setText("单个奖金: ¥"+bean.price);
        }else {
            reward.setText("");
        }
        if (!TextUtils.isEmpty(bean.location_name)){
            name.setText(bean.location_name);
        }else {
            name.setText("");
        }
        // The update time goes into the tv_num slot of the shared row layout, where MytaskAdapter
        // and TaskCooperAdapter put a completion count instead.
        if (!TextUtils.isEmpty(bean.Uptime)){
            num.setText(bean.Uptime);
        }else {
            num.setText("");
        }
        // icon is always treated as a relative path and joined to a fixed server base, whereas
        // TaskCenterAdapter first checks whether the value already starts with http.
        GlideUtils.setImageSimpleNoImage(mContext,"http://www.app-server.example/" + bean.icon,headerImg);
    }
}
