/*
 * Binds cooperation task entries from CoopTaskbean to item_task_list rows: location, total price,
 * single reward, completion count and a preview image. Any empty value clears its view, so reused
 * rows are fully overwritten.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.task.CoopTaskbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class TaskCooperAdapter extends BaseQuickAdapter<CoopTaskbean.DataBean.ListBean, BaseViewHolder> {

    public TaskCooperAdapter(@Nullable List<CoopTaskbean.DataBean.ListBean> beanList) {
        super(R.layout.item_task_list, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoopTaskbean.DataBean.ListBean bean) {
        TextView name   = helper.getView(R.id.tv_name);
        TextView price  = helper.getView(R.id.tv_price);
        TextView reward  = helper.getView(R.id.tv_reward);
        TextView num  = helper.getView(R.id.tv_num);
        HeadImageView headImage = helper.getView(R.id.img_head);

        if (!TextUtils.isEmpty(bean.location_name)){
            name.setText(bean.location_name);
        }else {
            name.setText("");
        }
        // The total price is read through getTotal_price() while the other fields are read
        // directly. The getter is called twice, once for the empty check and once for the text.
        if (!TextUtils.isEmpty(bean.getTotal_price())){
            price.setText("¥ "+bean.getTotal_price());
        }else {
            price.setText("");
        }
        if (!TextUtils.isEmpty(bean.price)){
            reward.setText("单个奖金: ¥"+bean.price);
        }else {
            reward.setText("");
        }
        if (!TextUtils.isEmpty(bean.finish_num)){
            // For example, finish_num "7" shows "已完成7笔"; the count is only displayed, never
            // parsed.
            num.setText("已完成"+bean.finish_num+"笔");
        }else {
            num.setText("");
        }
        // The preview value is handed to GlideUtils unchanged, with no server prefix added.
        GlideUtils.setImageSimpleNoImage(mContext, bean.preview, headImage);
    }
}
