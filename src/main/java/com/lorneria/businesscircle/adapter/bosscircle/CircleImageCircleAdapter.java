/*
 * Supplies the cells of an image grid whose rows use the item_layout_circle_img layout. Each new
 * cell stores its ImageView in a ViewHolder tag, and each bind calls GlideUtils.setImageCover with
 * that position's o_path. The list reference handed to the constructor backs the count, the items
 * and the views.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleImageCircleAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";

    /**
     * Serves as both the inflater and image-load context. The constructor dereferences it for
     * display metrics, so it must be non-null when the adapter is built.
     */
    private Activity mContext;
    private List<CircleBean.DataBean.ListBean.ImageListBean> mData;  // 要显示的图片
    private int mScreenWidth;


    public CircleImageCircleAdapter(Activity context, List<CircleBean.DataBean.ListBean.ImageListBean> data) {
        mContext = context;
        mData = data;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CircleBean.DataBean.ListBean.ImageListBean getItem(int position) {
        if(mData == null){
            return null;
        }

        // A position outside the list is not checked here and throws from List.get.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (mContext == null) {
            return null;
        }

        // Past-the-end positions and empty lists return convertView untouched, so no image is
        // bound for them.
        if(mData == null || position>=mData.size() || mData.isEmpty()){
            return convertView;
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent for correct layout params, but attachToRoot is false
            // because the grid attaches the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_circle_img, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);


            convertView.setTag(viewHolder);
        } else {
            // A recycled view already holds its ViewHolder in the tag, which saves a findViewById
            // on every bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each bind, including a bind on a reused cell, loads this position's o_path into the
        // cached ImageView.
        GlideUtils.setImageCover(mContext, mData.get(position).getO_path(), viewHolder.imageView);




        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }

    /**
     * 把传入的 ImageView 包装成只含它一个元素的列表
     *
     * @param imageView
     * @return
     */
    public List<ImageView> wrapOriginImageViewListSign(int position, ImageView imageView) {
        List<ImageView> list = new ArrayList<>();
        list.add(imageView);
        return list;
    }

}
