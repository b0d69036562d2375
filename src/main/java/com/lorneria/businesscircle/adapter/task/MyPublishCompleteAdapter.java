/*
 * Binds published tasks from MypulishTaskBean entries to item_task_list rows. It computes the
 * earned reward from the single price and the finish count, shows the finish count, and loads the
 * preview image. The total price view is hidden for these rows, but its text is still set.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.task.MypulishTaskBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class MyPublishCompleteAdapter extends BaseQuickAdapter<MypulishTaskBean.DataBean.ListBean, BaseViewHolder> {

    public MyPublishCompleteAdapter(@Nullable List<MypulishTaskBean.DataBean.ListBean> beanList) {
        super(R.layout.item_task_list, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MypulishTaskBean.DataBean.ListBean bean) {
        TextView name = helper.getView(R.id.tv_name);
        TextView price = helper.getView(R.id.tv_price);
        TextView reward = helper.getView(R.id.tv_reward);
        TextView num = helper.getView(R.id.tv_num);
        HeadImageView headerImg = helper.getView(R.id.img_head);
        price.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.total_price)){
            price.setText("¥ "+bean.total_price);

        }else {
            price.setText("");
        }

        // The reward shown is the single price times the completion count. For example, price
        // "2.5" and finish_num "4" give "获取奖金: ¥10.0". Both strings must parse as floats, and both
        // are checked for emptiness.
        if (!TextUtils.isEmpty(bean.price) && !TextUtils.isEmpty(bean.finish_num)){
            // Because the product is a float, it prints in Float.toString form; for example, "3"
            // times "5" shows "15.0", not "15".
            float totalReward = Float.valueOf(bean.price)*Float.valueOf(bean.finish_num);
            reward.setText("获取奖金: ¥"+totalReward);
        }else {
            reward.setText("");
        }
        if (!TextUtils.isEmpty(bean.location_name)){
            name.setText(bean.location_name);
        }else {
            name.setText("");
        }

        // finish_num feeds both the reward product above and this count label.
        if (!TextUtils.isEmpty(bean.finish_num)){
            num.setText("完成次数:"+bean.finish_num);
        }else {
            num.setText("");
        }
        // preview is passed on unchanged with no server prefix, unlike the icon path in
        // MyPublishAdapter.
        GlideUtils.setImageSimpleNoImage(mContext, bean.preview, headerImg);
    }
}
