/*
 * Fills search results with one row per shop, showing its name and its distance as kilometre text.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.SearchListBean;
import com.lorneria.businesscircle.utils.DataUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchListBean.DataBean, BaseViewHolder> {

    public SearchAdapter(@Nullable List<SearchListBean.DataBean> data) {
        super(R.layout.item_search_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.DataBean item) {
        TextView tv_shop_name=helper.getView(R.id.tv_shop_name);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        tv_shop_name.setText(item.getName());
        tv_distance.setText(getDistance(item.getDistance()));
    }
    /**
     * The distance string must parse as a double; null or non-numeric text makes Double.valueOf
     * throw. Below 1000 the text is "<1km", while "3200" becomes 3.2, which goes to DataUtils and
     * gets "km" appended.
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
}
