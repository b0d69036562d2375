/*
 * Fills each item_alliance_list row from a WaitCheckBean record: id, name, two ratio texts,
 * deduction limit, rating deadline, shop image and a formatted update time. The review state comes
 * from the single is_effect code given to the constructor, not from the items, so every row of one
 * adapter shows the same state. Code 10 shows the confirm/reject bar, while 11 and 12 hide it.
 * Confirm and reject taps are passed to the adapter's item-child-click listener.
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
import com.lorneria.businesscircle.bean.alliance.WaitCheckBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AllianceListAdapter extends BaseQuickAdapter<WaitCheckBean.DataBean, BaseViewHolder> {
    /**
     * One formatter per adapter, reused for every row's time text.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * State code shared by all rows; it is set once in the constructor and never read from the
     * items.
     */
    String is_effect;
    public AllianceListAdapter(@Nullable List<WaitCheckBean.DataBean> data, String is_effect) {
        super(R.layout.item_alliance_list, data);
        this.is_effect = is_effect;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitCheckBean.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_state = helper.getView(R.id.pay);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_ratio = helper.getView(R.id.tv_ratio);  //积分-分账比例
        TextView tv_rebate = helper.getView(R.id.tv_rebate);    //余额-分账比例
        TextView tv_time = helper.getView(R.id.tv_pay_time);
        TextView tv_limit_money = helper.getView(R.id.tv_limit_money);    //积分抵扣限制
        TextView tv_grade_date = helper.getView(R.id.tv_grade_date);    //评级截至时间
        HeadImageView head_shop_view = helper.getView(R.id.head_shop_view);
        // tv_sure and tv_reject taps are delivered to the item-child-click listener together with
        // the row position, so the listener can tell which record to confirm or reject.
        helper.addOnClickListener(R.id.tv_sure);
        helper.addOnClickListener(R.id.tv_reject);
        LinearLayout ll_sure = helper.getView(R.id.ll_sure);
        // Text fields are set only when non-empty, so an empty or null value leaves the view's
        // current text in place.
        if(!TextUtils.isEmpty(item.slid)){
            tv_id.setText(item.slid);
        }
        if(!TextUtils.isEmpty(item.name)){
            tv_name.setText(item.name);
        }
        if(!TextUtils.isEmpty(item.scoretocash)){
            tv_ratio.setText(item.scoretocash);
        }
        if(!TextUtils.isEmpty(item.max_money)){
            tv_rebate.setText(item.max_money);
        }
        tv_limit_money.setText(item.getMax_score());
        tv_grade_date.setText(item.getMin_hour());
        GlideUtils.setImageSimpleNoImage(mContext, item.getPreview(), head_shop_view);
        // An empty code, or any code other than 10, 11 or 12, leaves the state label and the
        // confirm bar as they are.
        if(!TextUtils.isEmpty(is_effect)){
            switch (is_effect){
                case "10":
                    tv_state.setText("待审核");
                    tv_state.setTextColor(Color.RED);
                    ll_sure.setVisibility(View.VISIBLE);
                    break;
                case "11":
                    tv_state.setText("已合作");
                    ll_sure.setVisibility(View.GONE);
                    break;
                case "12":
                    tv_state.setText("已拒绝");
                    ll_sure.setVisibility(View.GONE);
                    break;
            }
        }
        if(!TextUtils.isEmpty(item.uptime)){
            // uptime holds whole seconds: it is scaled to milliseconds and 28,800,000 ms (8 hours)
            // is added, so "1600000000" becomes 1,600,028,800,000 ms before formatting. A
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            Date date = new Date((Long.valueOf(item.uptime) * 1000) + 28800000);
            tv_time.setText(simpleDateFormat.format(date));
        }
    }
}
