/*
 * Backs a list widget with location entries; each row shows an address, a description and a check
 * mark. The constructor and setListData both turn a null list into an empty one, so getCount and
 * getView never meet a null list from those paths. getView reuses convertView when it is given one
 * and keeps a ViewHolder in its tag to avoid repeated view lookups.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends BaseAdapter {

    public List<LocationBean> optionItemBeanList;
    public Context context;

    public LocationListAdapter(List<LocationBean> optionItemBeanList, Context context) {
        this.optionItemBeanList = optionItemBeanList;
        if (optionItemBeanList == null) {
            this.optionItemBeanList = new ArrayList<>();
        }
        this.context = context;
    }

    public List<LocationBean> getData() {
        return optionItemBeanList;
    }

    public void setListData(List<LocationBean> mPoiItemBeans) {
        if (mPoiItemBeans == null) {
            mPoiItemBeans = new ArrayList<>();
        }
        // The given list is stored as is, not copied, and notifyDataSetChanged makes the widget
        // redraw from it.
        this.optionItemBeanList = mPoiItemBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return optionItemBeanList.size();
    }

    @Override
    public LocationBean getItem(int position) {
        if (optionItemBeanList == null) {
            return null;
        }
        return optionItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mholder = null;
        // A null convertView means no row is free for reuse, so one is inflated and its holder
        // stored in the tag. Otherwise the tag already holds the holder made when that view was
        // created.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_location_amap, parent, false);
            mholder = new ViewHolder(convertView);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        mholder.tvTitle.setText(optionItemBeanList.get(position).getAddress());
        mholder.tvDetailInfo.setText(optionItemBeanList.get(position).getAdaressDes());
        // Both branches set visibility, so a reused row never keeps the check mark of the entry it
        // showed before.
        if (optionItemBeanList.get(position).isCheck) {
            mholder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            mholder.tvCheck.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle, tvDetailInfo, tvCheck;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_address);
            tvDetailInfo = (TextView) view.findViewById(R.id.tv_address_des);
            tvCheck = (TextView) view.findViewById(R.id.checked);
        }
    }
}
