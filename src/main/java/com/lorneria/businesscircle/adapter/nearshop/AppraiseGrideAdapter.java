/*
 * Supplies the image cells of a review's photo grid. Each position inflates an item_image_layout
 * cell or reuses an old one, then loads the URL at that index through GlideUtils as a cover image.
 * A null list yields zero cells.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.List;

public class AppraiseGrideAdapter extends BaseAdapter {
        private static final String TAG = "PhotoGridAdapter";
        private List<String> mData;
        private Context mContext;
        private int mScreenWidth;

        public AppraiseGrideAdapter(Context context, List<String> data) {
            mContext = context;
            mData = data;
            mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public String getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mContext == null) {
                return null;
            }
            // For a position past the end or an empty list, the recycled view is returned
            // unchanged, and it may be null.
            if (mData == null || position >= mData.size() || mData.isEmpty()) {
                return convertView;
            }
            ViewHolder holder = null;
            // A fresh cell caches its ImageView in the view tag, and recycled cells read it back,
            // so findViewById runs only once per inflated cell.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.item_image_layout, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.setImageCover(mContext,mData.get(position),holder.imageView);

            return convertView;
        }

        /**
         * Holds the looked-up image view of one cell so that reuse skips the lookup.
         */
        private class ViewHolder {
            ImageView imageView;
        }

}
