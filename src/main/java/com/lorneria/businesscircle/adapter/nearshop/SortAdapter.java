/*
 * Shows each Sortbean's name in tv_typename of item_screen_layout. BaseQuickAdapter manages the
 * list and holders, so convert only sets the text.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.Sortbean;

import java.util.List;

/**
 * Sort orders shown as plain labels in the shared screen row layout.
 */
public class SortAdapter extends BaseQuickAdapter<Sortbean, BaseViewHolder> {

    public SortAdapter(@Nullable List<Sortbean> data) {
        super(R.layout.item_screen_layout, data);
    }

    /**
     * Unlike TypeAdapter, which uses the same row layout, this adapter keeps no selection state.
     */
    @Override
    protected void convert(BaseViewHolder helper, Sortbean item) {
        ((TextView) helper.getView(R.id.tv_typename)).setText(item.getName());
    }
}
