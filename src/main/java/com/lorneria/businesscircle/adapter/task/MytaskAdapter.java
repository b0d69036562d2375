/*
 * Lists received tasks (ReciveBean entries) in item_task_list rows, showing location, money
 * earned, per-task reward and the number of completions. No image is bound here, so the img_head
 * view keeps its layout default.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.MyTaskListBean;

import java.util.List;

public class MytaskAdapter extends BaseQuickAdapter<MyTaskListBean.DataBean.ReciveBean, BaseViewHolder> {

    public MytaskAdapter(@Nullable List<MyTaskListBean.DataBean.ReciveBean> beanList) {
        super(R.layout.item_task_list, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskListBean.DataBean.ReciveBean bean) {
        TextView name = helper.getView(R.id.tv_name);
        TextView price  = helper.getView(R.id.tv_price);
        TextView reward  = helper.getView(R.id.tv_reward);
        TextView num  = helper.getView(R.id.tv_num);

        if (!TextUtils.isEmpty(bean.location_name)){
            name.setText(bean.location_name);
        }else {
            name.setText("");
        }
        // get_money fills the large amount slot, while price fills the single-reward line. In this
        // list, the top figure is therefore what was earned rather than the task total.
        if (!TextUtils.isEmpty(bean.get_money)){
            price.setText("¥ "+bean.get_money);
        }else {
            price.setText("");
        }
        if (!TextUtils.isEmpty(bean.price)){
            reward.setText("单个奖金: ¥"+bean.price);
        }else {
            reward.setText("");
        }
        if (!TextUtils.isEmpty(bean.finish_num)){
            // For example, finish_num "3" gives "已完成3笔".
            num.setText("已完成"+bean.finish_num+"笔");
        }else {
            num.setText("");
        }
    }
}
