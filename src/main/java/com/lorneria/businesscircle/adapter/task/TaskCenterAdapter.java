/*
 * Drives the task center list: each TaskListBean entry becomes an item_layout_task_list row with a
 * cover image, shop name, total and single reward, quota, publish time and a review status badge.
 * Text fields are cleared when their value is empty. The badge is hidden unless the status is one
 * of three known codes.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.BorderTextView;

import java.util.List;

/**
 * 任务中心条目
 */

public class TaskCenterAdapter extends BaseQuickAdapter<TaskListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * This uses the same bean type as MyPublishAdapter but its own layout, and it shows the name
     * field rather than location_name.
     */
    public TaskCenterAdapter(@Nullable List<TaskListBean.DataBean.ListBean> dataBeen) {
        super(R.layout.item_layout_task_list, dataBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.ListBean bean) {
        ImageView img = helper.getView(R.id.cover);
        BorderTextView status = helper.getView(R.id.publish_status);
        TextView name = helper.getView(R.id.shop_name);
        TextView reward = helper.getView(R.id.tv_reward);               //总奖金
        TextView singleReward = helper.getView(R.id.tv_single_reward);  //单个奖金
        TextView numPerson = helper.getView(R.id.tv_person_num);        //限定名额
        TextView publishTime = helper.getView(R.id.tv_publish_time);    //发布时间


        /*1.set header img*/
        if (bean.icon.startsWith("http")) {
            GlideUtils.setImageSimpleNoImage(mContext, bean.icon, img);
        } else {
            GlideUtils.setImageSimpleNoImage(mContext, "http://www.app-server.example/" + bean.icon, img);
        }
        /*2.set 总奖金*/
        if (!TextUtils.isEmpty(bean.total_price)) {
            reward.setText("总奖金：¥"+bean.total_price);
        } else {
            reward.setText("");
        }
        /*3.set 单个奖金*/
        if (!TextUtils.isEmpty(bean.price)) {
            singleReward.setText("单个奖金: ¥ " + bean.price);
        } else {
            singleReward.setText("");
        }

        /*4.set shop name*/
        if (!TextUtils.isEmpty(bean.name)) {
            name.setText(bean.name);
        } else {
            name.setText("");
        }

        /*5.set publish time*/
        if (!TextUtils.isEmpty(bean.Uptime)) {
            publishTime.setText("发布时间: " + bean.Uptime);
        } else {
            publishTime.setText("");
        }

        /*6.限定名额*/
        if (!TextUtils.isEmpty(bean.task_num)) {
            numPerson.setText("限定名额："+bean.task_num);
        } else {
            numPerson.setText("");
        }

        /*7.task状态*/
        if (!TextUtils.isEmpty(bean.checked_status)) {
            // The badge is made visible first because a recycled row may have been hidden by an
            // earlier bean; the default case hides it again.
            status.setVisibility(View.VISIBLE);
            // A switch on a String compares with equals, so codes must match exactly. "1" shows
            // the cooperated label, while "01" or "2" fall to default and hide the badge.
            switch (bean.checked_status) {
                case "0":
                    status.setText("未审核");
                    break;
                case "1":
                    status.setText("已合作");
                    break;

                case "99":
                    status.setText("未合作");
                    break;
                default:
                    status.setVisibility(View.GONE);
                    break;
            }

        }else {
            // An empty status hides the badge instead of leaving a blank bordered label.
            status.setVisibility(View.GONE);
        }

    }
}
