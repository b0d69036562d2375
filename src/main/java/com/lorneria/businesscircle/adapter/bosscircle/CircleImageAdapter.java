/*
 * Supplies the cells of an image grid for one post. Each cell is inflated from item_image_layout,
 * and its ImageView is cached in a ViewHolder stored as the view's tag. GlideUtils.setImageCover
 * then loads the entry's o_path into that ImageView. The constructor keeps the list it is given,
 * so the grid reads that list directly. CircleShopAdapter creates a new instance each time it
 * binds a type 2 or 3 post.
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

public class CircleImageAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";

    /**
     * Used both for inflating cells and for image loads. The constructor reads display metrics
     * from it, so a null context throws there.
     */
    private Activity mContext;
    private List<CircleBean.DataBean.ListBean.ImageListBean> mData;  // 要显示的图片
    private int mScreenWidth;


    public CircleImageAdapter(Activity context, List<CircleBean.DataBean.ListBean.ImageListBean> data) {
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

        // There is no bounds check here, so a position outside the list throws from List.get.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (mContext == null) {
            return null;
        }

        // When asked for a position past the end (for example, position 3 in a three-image list),
        // this returns convertView as it is, with nothing bound.
        if(mData == null || position>=mData.size() || mData.isEmpty()){
            return convertView;
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The parent supplies layout params, but attach is false because the AdapterView adds
            // the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_layout, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);


            convertView.setTag(viewHolder);
        } else {
            // Recycled views carry the holder set at creation, so findViewById runs only once per
            // inflated view.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Rebinding a recycled cell starts a new load into the same ImageView for this position's
        // o_path.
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
