/*
 * Binds merchant alliance entries to rows of item_alliance_list, filling shop id, name, ratio
 * fields, limits, avatar and a formatted update time from each WaitCheckBean.DataBean. The status
 * text and the visibility of ll_sure come from is_effect, which is fixed for the whole adapter at
 * construction, so every row shows the same status. Taps on the confirm and reject views go as
 * child clicks to whatever listener the owning screen registers on the adapter.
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

public class ShopAllianceListAdapter extends BaseQuickAdapter<WaitCheckBean.DataBean, BaseViewHolder> {
    /**
     * Created once and reused to format the update time of every row this adapter binds.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String is_effect;

    public ShopAllianceListAdapter(@Nullable List<WaitCheckBean.DataBean> data, String is_effect) {
        super(R.layout.item_alliance_list, data);
        this.is_effect=is_effect;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitCheckBean.DataBean item) {
        TextView tv_shop_name = helper.getView(R.id.tv_name);
        TextView tv_pay = helper.getView(R.id.pay);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tvRatio = helper.getView(R.id.tv_ratio);//兑换比例
        TextView tvRebate = helper.getView(R.id.tv_rebate);//回馈比例
        TextView tvPayTime = helper.getView(R.id.tv_pay_time);
        TextView tv_limit_money = helper.getView(R.id.tv_limit_money);
        TextView tv_grade_date = helper.getView(R.id.tv_grade_date);
        HeadImageView head_shop_view=helper.getView(R.id.head_shop_view);
        LinearLayout ll_sure=helper.getView(R.id.ll_sure);

        // Registers tv_sure and tv_reject as child-click views, so BaseQuickAdapter reports their
        // taps along with this row's position.
        helper.addOnClickListener(R.id.tv_sure);
        helper.addOnClickListener(R.id.tv_reject);
        // An empty field leaves the view's current text in place instead of clearing it.
        if (!TextUtils.isEmpty(item.slid)) {
            tv_id.setText(item.slid);
        }
        if (!TextUtils.isEmpty(item.name)) {
            tv_shop_name.setText(item.name);
        }
        if (!TextUtils.isEmpty(item.scoretocash)) {
            tvRatio.setText(item.scoretocash);
        }
        if (!TextUtils.isEmpty(item.max_money)) {
            tvRebate.setText(item.max_money);
        }
        // Unlike the fields above, these two getters are set without an empty check, so their
        // values are shown as given.
        tv_limit_money.setText(item.getMax_score());
        tv_grade_date.setText(item.getMin_hour());
        GlideUtils.setImageSimpleNoImage(mContext, item.getPreview(), head_shop_view);
        // Values other than "12", "10" and "11" leave tv_pay and ll_sure as the layout or a
        // recycled row last set them.
        if (!TextUtils.isEmpty(is_effect)) {
            switch (is_effect) {
                case "12":
                    tv_pay.setText("已拒绝");
                    ll_sure.setVisibility(View.GONE);
                    break;
                case "10":
                    tv_pay.setText("待审核");
                    tv_pay.setTextColor(Color.RED);
                    ll_sure.setVisibility(View.GONE);
                    break;
                case "11":
                    tv_pay.setText("已合作");
                    ll_sure.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(item.uptime)) {
            // uptime is read as seconds, and 8 hours (28800 s) are added before multiplying by
            // 1000 for milliseconds, e.g. "0" becomes 28,800,000 ms. A non-numeric uptime makes
            // Long.valueOf throw NumberFormatException.
            Date netDate = new Date((Long.valueOf(item.uptime) + 8 * 60 * 60) * 1000);//得到的就是北京时间
            tvPayTime.setText(simpleDateFormat.format(netDate));
        }
    }

}
