/*
 * Turns pending-group records into item_alliance_list rows with the id, name, ratio, fanyong and
 * formatted update time. The status text and the visibility of the confirm bar depend on each
 * record's is_effect value. No confirm or reject click targets are registered in this adapter, so
 * any handling of those buttons has to be attached elsewhere.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.CooperationListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Same binding as AllianceListAdapter2, but for the PendingBean group. The state is read per item.
 */
public class AllianceListAdapter4 extends BaseQuickAdapter<CooperationListBean.DataBean.PendingBean, BaseViewHolder> {
    /**
     * The single formatter reused by every bind of this adapter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public AllianceListAdapter4(@Nullable List<CooperationListBean.DataBean.PendingBean> data) {
        super(R.layout.item_alliance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationListBean.DataBean.PendingBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_state = helper.getView(R.id.pay);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_ratio = helper.getView(R.id.tv_ratio);
        TextView tv_rebate = helper.getView(R.id.tv_rebate);
        TextView tv_time = helper.getView(R.id.tv_pay_time);
        LinearLayout ll_sure = helper.getView(R.id.ll_sure);
        // Guards on every text: a null or empty field is not written, and the row keeps the text
        // already in that view.
        if(!TextUtils.isEmpty(item.slid)){
            tv_id.setText(item.slid);
        }
        if(!TextUtils.isEmpty(item.name)){
            tv_name.setText(item.name);
        }
        if(!TextUtils.isEmpty(item.scoretocash)){
            tv_ratio.setText(item.scoretocash);
        }
        if(!TextUtils.isEmpty(item.fanyong)){
            tv_rebate.setText(item.fanyong);
        }
        // "0" shows the red pending label with the confirm bar, while "1" and "2" show their
        // labels with the bar hidden. An unknown or empty code skips the switch entirely.
        if(!TextUtils.isEmpty(item.is_effect)){
            switch (item.is_effect){
                case "0":
                    tv_state.setText("待审核");
                    tv_state.setTextColor(Color.RED);
                    ll_sure.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    tv_state.setText("已合作");
                    ll_sure.setVisibility(View.GONE);
                    break;
                case "2":
                    tv_state.setText("已拒绝");
                    ll_sure.setVisibility(View.GONE);
                    break;
            }
        }
        if(!TextUtils.isEmpty(item.uptime)){
            // The seconds value is multiplied by 1000 and shifted by 28,800,000 ms (8 hours), so
            // "1600000000" formats from 1,600,028,800,000 ms. Non-numeric input makes Long.valueOf
            // throw.
            Date date = new Date((Long.valueOf(item.uptime) * 1000) + 28800000);
            tv_time.setText(simpleDateFormat.format(date));
        }
    }
}
