/*
 * Supplies the cells of an image grid for ShareParentBean image entries, using the
 * item_layout_circle_img layout. On first use a cell is inflated and its ImageView is kept in a
 * ViewHolder tag. Each bind then loads the entry's o_path through GlideUtils.setImageCover. The
 * list passed in is used as given for the count and for each position.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.ShareParentBean;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleImageCircleAdapter2 extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";

    /**
     * The constructor reads screen metrics from this activity, so a null activity fails at
     * construction. Views and image loads also use it.
     */
    private Activity mContext;
    private List<ShareParentBean.ImageListBean> mData;  // 要显示的图片
    private int mScreenWidth;


    public CircleImageCircleAdapter2(Activity context, List<ShareParentBean.ImageListBean> data) {
        mContext = context;
        mData = data;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ShareParentBean.ImageListBean getItem(int position) {
        if(mData == null){
            return null;
        }

        // An index beyond the list is not guarded and throws from List.get.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (mContext == null) {
            return null;
        }

        // For positions at or past the list size, convertView is returned without any binding.
        if(mData == null || position>=mData.size() || mData.isEmpty()){
            return convertView;
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // attachToRoot is false because the AdapterView adds the returned cell to the grid
            // itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_circle_img, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);


            convertView.setTag(viewHolder);
        } else {
            // Reusing the tagged holder avoids looking up iv_img again for recycled cells.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Binding a reused cell issues a new load of this entry's o_path into the same ImageView.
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
