/*
 * Lists candidate addresses from LocationBean in layout_location_amap rows, showing the address,
 * its description and a check mark on the selected entry.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public LocationAdapter(@Nullable List<LocationBean> data) {
        super(R.layout.layout_location_amap, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_address_des = helper.getView(R.id.tv_address_des);
        TextView checked = helper.getView(R.id.checked);

        tv_address.setText(item.getAddress());
        tv_address_des.setText(item.getAdaressDes());
        checked.setVisibility(View.VISIBLE);
        // Selection is read from the public isCheck field. The else branch hides the mark so that
        // a recycled row that was checked for another address does not stay marked.
        if (item.isCheck){
            checked.setVisibility(View.VISIBLE);
        }else{
            checked.setVisibility(View.GONE);
        }

    }

}
