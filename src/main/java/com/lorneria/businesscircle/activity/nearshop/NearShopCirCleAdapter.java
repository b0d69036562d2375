package com.lorneria.businesscircle.activity.nearshop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.List;

/**
 * Adapter that shows each string item as an image loaded through GlideUtils into iv_circle.
 */
public class NearShopCirCleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public NearShopCirCleAdapter(@Nullable List<String> data) {
        // The data argument is handed to super; items may also be supplied later through the
        // adapter's data setters.
        super(R.layout.item_circle_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mCircle = helper.getView(R.id.iv_circle);
        GlideUtils.setImageCover(mContext,item,mCircle);
    }

}
