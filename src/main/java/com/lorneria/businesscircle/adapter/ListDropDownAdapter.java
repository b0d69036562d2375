/*
 * Shows strings in padded TextViews, with the row at checkItemPosition in blue and the others in
 * dark grey. setCheckItem moves the highlight and redraws every row.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单里的文字列表，选中的一行高亮。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called. A position
     * outside the list highlights nothing.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is never null-checked, so it must be supplied non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView or creates a new one. Padding, text and color are set on
        // every call, so a reused row never keeps stale values.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp in pixels: at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(list.get(position));
        text.setTextColor(position == checkItemPosition ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
        return text;
    }
}
