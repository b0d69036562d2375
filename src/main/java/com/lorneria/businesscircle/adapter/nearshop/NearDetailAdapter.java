/*
 * Binds shop list rows: name, cover image, average rating, address line, a badge for the shop's
 * union status, distance, average price per person, deal category and member count. Distances
 * arrive as strings and getDistance turns them into kilometre text.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.NearDetailsBean;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.BorderTextView;

import java.util.List;

public class NearDetailAdapter extends BaseQuickAdapter<NearDetailsBean.DataBean.ListBean, BaseViewHolder> {

    public NearDetailAdapter(List<NearDetailsBean.DataBean.ListBean> data) {
        super(R.layout.item_near_details_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearDetailsBean.DataBean.ListBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        ImageView iv_image=helper.getView(R.id.iv_shop_cover);
        BorderTextView shop_logo=helper.getView(R.id.shop_logo);
        CBRatingBar rating=helper.getView(R.id.rating);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_vip_num=helper.getView(R.id.tv_vip_num);
        tv_name.setText(item.getName());
        // getAvg_point() must be a numeric string, or Float.valueOf throws.
        rating.setStarProgress(Float.valueOf(item.getAvg_point()));
        final LinearLayout ll_type=helper.getView(R.id.ll_type);
        TextView tv_location=helper.getView(R.id.tv_location);
        // Both branches set visibility because rows are recycled. An empty or null address hides
        // the whole location line.
        if (TextUtils.isEmpty(item.getAddress())){
            ll_type.setVisibility(View.GONE);
        }else {
            ll_type.setVisibility(View.VISIBLE);
            tv_location.setText(item.getAddress());
        }
        // getIsUnion() must not be null. "2" shows the 本店 badge, "1" shows the 联盟 badge in the
        // app's main colour, and any other value hides the badge.
        if (item.getIsUnion().equals("2")){
            shop_logo.setVisibility(View.VISIBLE);
            shop_logo.setContentColorResource(R.color.color_bg_shop);
            shop_logo.setText("本店");
        }else if (item.getIsUnion().equals("1")){
            shop_logo.setVisibility(View.VISIBLE);
            shop_logo.setContentColorResource(R.color.app_main_bg);
            shop_logo.setText("联盟");
        }else {
            shop_logo.setVisibility(View.GONE);
        }
        tv_distance.setText(getDistance(item.getDistance()));
        tv_price.setText("人均"+item.getRef_avg_price()+"¥");
        tv_type.setText(item.getDeal_cate_name());
        tv_vip_num.setText("会员: "+item.getMember_count());
        GlideUtils.setImageCover(mContext,item.getPreview(),iv_image);
    }
    /**
     * Treats the value as metres. Under 1000 it gives "<1km"; otherwise the value is divided by
     * 1000 and formatted by DataUtils, so "2500" passes 2.5 and gets "km" appended. A null or
     * non-numeric string makes Double.valueOf throw.
     */
    private String getDistance(String distances) {
        double distance = Double.valueOf(distances);
        String distanceText = "";
        if (distance < 1000) {
            distanceText = "<1km";
        } else if (distance >= 1000) {
            distanceText = DataUtils.getDoubleToString(distance / 1000) + "km";
        }
        return distanceText;
    }
    /**
     * Strips trailing zeros after a decimal point, then a trailing point: "12.500" becomes "12.5"
     * and "3.0" becomes "3". A string with no point, or with the point first, comes back
     * unchanged, and an empty string returns null.
     */
    public static String rvZeroAndDot(String s) {
        if (s.isEmpty()) return null;
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
