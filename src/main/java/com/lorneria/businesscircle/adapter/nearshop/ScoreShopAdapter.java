/*
 * Binds score-shop entries to the same shop row layout as the near-shop list, filling the name
 * from the location name. The badge and member count views are left as inflated.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.ScoreShopBean;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.List;

public class ScoreShopAdapter extends BaseQuickAdapter<ScoreShopBean.DataBean, BaseViewHolder> {

    public ScoreShopAdapter(List<ScoreShopBean.DataBean> data) {
        super(R.layout.item_near_details_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreShopBean.DataBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        ImageView iv_image=helper.getView(R.id.iv_shop_cover);
        CBRatingBar rating=helper.getView(R.id.rating);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_location=helper.getView(R.id.tv_location);
        View view=helper.getView(R.id.view);
        // An empty or null address hides R.id.view. Both branches set visibility so that recycled
        // rows do not keep the previous row's state.
        if (TextUtils.isEmpty(item.getAddress())) {
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
            tv_location.setText(item.getAddress());
        }
        tv_name.setText(item.getLocation_name());
        item.getAvg_point();
        // A null average point becomes "0", which gives zero progress; any non-null value must
        // parse as a float.
        rating.setStarProgress(Float.valueOf(item.getAvg_point() == null ? "0" : item.getAvg_point()));
        tv_distance.setText(getDistance(item.getDistance()));
        tv_price.setText("人均"+ item.getRef_avg_price()+"¥");
        tv_type.setText(item.getDeal_cate_name());
        GlideUtils.setImageCover(mContext,item.getPreview(),iv_image);
    }
    /**
     * Null or empty input returns "0" with no unit. Otherwise values under 1000 give "<1km", and
     * larger ones are divided by 1000, so "1500" sends 1.5 to DataUtils and gets "km" appended.
     */
    private String getDistance(String distances) {
        if (null == distances || distances.equals("")) {
            return "0";
        } else {
            double distance = Double.valueOf(distances);
            String distanceText = "";
            if (distance < 1000) {
                distanceText = "<1km";
            } else if (distance >= 1000) {
                distanceText = DataUtils.getDoubleToString(distance / 1000) + "km";
            }
            return distanceText;
        }
    }
}
