/*
 * Drives the photo and video grid of ImageUploadActivity from a list of UploadEntity shared with
 * the caller. getCount adds a trailing add tile after the entities until the list holds nine.
 * getView builds either that tile, whose tap opens the activity's dialog, or an entity cell with a
 * thumbnail and a delete button. Deletion is only reported through the PathListener given to
 * setOnPathListener, and the adapter itself never changes the list, so the owner must edit it and
 * refresh the grid.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.bosscircle.ImageUploadActivity;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.utils.LogUtils;

import java.util.ArrayList;

public class PhotoDynamicGridAdapter extends BaseAdapter {

    private static final String TAG = "PhotoGridAdapter";
    private ImageUploadActivity mActivity;
    /**
     * The adapter holds the caller's list by reference, so additions and removals the activity
     * makes show up on the next refresh.
     */
    private ArrayList<UploadEntity> mPhotoList;
    private LayoutInflater mInflater;
    /**
     * Screen width in pixels, read once in the constructor. Each cell is a square a third of this
     * wide, so 1080 px gives 360 px cells.
     */
    private int mScreenWidth;
    private PathListener mListener;

    public interface PathListener{
        void onAddPath();
        void onPathDeleted(UploadEntity entity);
    }
    public PhotoDynamicGridAdapter(ImageUploadActivity mActivity, ArrayList<UploadEntity> mPhotoList) {
        this.mActivity = mActivity;
        this.mPhotoList = mPhotoList;
        mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        mInflater = LayoutInflater.from(mActivity);

    }

    @Override
    public int getCount() {
        LogUtils.e("gridview的个数",mPhotoList.size()+"");
        // An empty list gives one cell, the add tile. Nine entities give nine cells and no add
        // tile. Otherwise there is one extra cell, so 3 entities give 4 cells, with positions 0 to
        // 2 for entities and 3 for the tile.
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return 1;
        }
        if (mPhotoList.size()==9){
            return 9;
        }
        return mPhotoList.size()+1;
    }

    @Override
    public UploadEntity getItem(int position) {

        if (mPhotoList == null) {
            return null;
        }

        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        // Any position past the last entity is the add tile. It is inflated fresh each time and
        // never tagged, so it is never reused as an entity cell.
        if (mPhotoList == null || position >= mPhotoList.size()) {
            // 最后一个图标显示 添加图片 的图标
            view = mInflater.inflate(R.layout.item_add_img_layout, parent, false);
            ImageView addPhotoImg = (ImageView) view.findViewById(R.id.publish_add_photo_iv);
            addPhotoImg.setMaxWidth(mScreenWidth / 3);
            addPhotoImg.setMaxHeight(mScreenWidth / 3);
            addPhotoImg.setLayoutParams(new RelativeLayout.LayoutParams(mScreenWidth/3,mScreenWidth/3));
            if (mPhotoList.size()==9){
                addPhotoImg.setVisibility(View.GONE);
            }
            addPhotoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showDialog();
                }
            });

            return view;
        }
        if (mActivity == null) {
            return null;
        }
        // Entity cells reuse convertView through the holder in its tag; the add tile has none.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_upload_img_layout, parent, false);

            holder.photoImg = (ImageView) view.findViewById(R.id.photo_img);
            holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
            holder.videoFlagImg = (ImageView) view.findViewById(R.id.video_flag_img);

            holder.photoImg.setMaxWidth(mScreenWidth / 3);
            holder.photoImg.setMaxHeight(mScreenWidth / 3);
            holder.photoImg.setLayoutParams(new RelativeLayout.LayoutParams(mScreenWidth/3,mScreenWidth/3));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final UploadEntity entity = mPhotoList.get(position);
        holder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (entity.isVideo()) {
            // Videos get a micro thumbnail decoded from the file path on the calling thread and
            // show the video flag. Images are loaded through Glide instead and hide the flag.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(entity.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
            holder.photoImg.setImageBitmap(bitmap);
            holder.videoFlagImg.setVisibility(View.VISIBLE);
        }
        else {
            Glide.with(mActivity).load("file://" + entity.getPath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(holder.photoImg);
            holder.videoFlagImg.setVisibility(View.GONE);
        }
        holder.deleteImg.setVisibility(View.VISIBLE);
        // A new listener is attached on every bind, so a recycled cell reports the entity it shows
        // now rather than the one it was built for. Nothing is reported while no listener is set.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            //点击删除图片
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPathDeleted(entity);
                }
            }
        });

        return view;
    }

    public void setOnPathListener(PathListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        ImageView photoImg;
        ImageView deleteImg;
        ImageView videoFlagImg;
    }
}
