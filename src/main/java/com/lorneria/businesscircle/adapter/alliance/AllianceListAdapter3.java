/*
 * Turns refused-group records into item_alliance_list rows, each showing the id, name,
 * score-to-cash ratio, fanyong and update time. A status label and the confirm bar are chosen from
 * the record's is_effect code. This adapter registers no child-click targets, so taps on the
 * layout's confirm and reject views are not forwarded to an item-child-click listener from here.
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
 * Same binding as AllianceListAdapter2, but for the RefusedBean group. The state is read per item.
 */
public class AllianceListAdapter3 extends BaseQuickAdapter<CooperationListBean.DataBean.RefusedBean, BaseViewHolder> {
    /**
     * One formatter per adapter instance, used for the update time of every bound row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public AllianceListAdapter3(@Nullable List<CooperationListBean.DataBean.RefusedBean> data) {
        super(R.layout.item_alliance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationListBean.DataBean.RefusedBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_state = helper.getView(R.id.pay);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_ratio = helper.getView(R.id.tv_ratio);
        TextView tv_rebate = helper.getView(R.id.tv_rebate);
        TextView tv_time = helper.getView(R.id.tv_pay_time);
        LinearLayout ll_sure = helper.getView(R.id.ll_sure);
        // Each text is written only when its value is non-empty; otherwise the view keeps its
        // current text.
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
        // Code "0" paints a red pending label and shows ll_sure, while "1" and "2" hide ll_sure.
        // Any other non-empty code changes neither view.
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
            // Converts seconds to milliseconds and adds 8 hours: "1600000000" gives
            // 1,600,000,000,000 + 28,800,000 = 1,600,028,800,000 ms. Long.valueOf throws on text
            // that is not a whole number.
            Date date = new Date((Long.valueOf(item.uptime) * 1000) + 28800000);
            tv_time.setText(simpleDateFormat.format(date));
        }
    }
}
