/*
 * Shows subcategory names through a BaseAdapter. It inflates item_screen_layout only when no
 * recycled view is passed in and writes each name into tv_typename.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;

import java.util.List;

/**
 * 大类下的子类格子(名称)。
 */
public class TypegrideAdapter extends BaseAdapter {

    private Context mContext;
    private List<NearShopbean.DataBean.SubCateBean> mData;

    public TypegrideAdapter(Context context, List<NearShopbean.DataBean.SubCateBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public NearShopbean.DataBean.SubCateBean getItem(int position) {
        // No null guard here; the view only asks for positions below getCount, which is 0 for a
        // null list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; the adapter view
            // adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screen_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_typename)).setText(getItem(position).getName());
        return convertView;
    }
}
