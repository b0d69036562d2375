/*
 * Renders the food category list, where each row shows a category icon, a sub-category grid and a
 * sticky group header. Tapping a sub-category or the category title opens NearDesialActivity with
 * the full sub-category list; the two taps differ only in the id, cate_id and name extras. A row
 * shows its header only when its name differs from the previous row's. The row's food_main view is
 * tagged with one of the three sticky constants, so header state can be read back from the view.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.nearshop.NearDesialActivity;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<NearShopbean.DataBean, BaseViewHolder> {
    /**
     * 首个吸顶布局
     **/
    public static final int FIRST_STICKY_VIEW = 1;

    /**
     * 含有吸顶布局
     **/
    public static final int HAS_STICKY_VIEW = 2;

    /**
     * 不是吸顶布局
     **/
    public static final int NONE_STICKY_VIEW = 3;

    private String[] mStrings;

    public FoodAdapter(@Nullable List<NearShopbean.DataBean> data) {
        super(R.layout.item_food, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearShopbean.DataBean item) {
        // Registers food_main as a child click target, so the adapter's child-click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.food_main);
        TextView typename=helper.getView(R.id.tv_channal);
        ImageView iv_type=helper.getView(R.id.iv_type);
        GlideUtils.setImageSimpleNoImage(mContext,item.getIcon_img(),iv_type);

        MyGridView  grid_view=helper.getView(R.id.grid_view);
        final List<NearShopbean.DataBean.SubCateBean>mList= item.getSub_cate();
        grid_view.setAdapter(new TypegrideAdapter(mContext,mList));
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent inten=new Intent(mContext, NearDesialActivity.class);
                // The cast requires getSub_cate() to return an ArrayList of Parcelable elements;
                // otherwise it throws ClassCastException.
                inten.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) mList);
                inten.putExtra("name",mList.get(i).getName());
                inten.putExtra("id",mList.get(i).getId());
                inten.putExtra("cate_id",mList.get(i).getCate_id());
                mContext.startActivity(inten);
            }
        });
        typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        Intent inten=new Intent(mContext, NearDesialActivity.class);
        inten.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) mList);
                // A grid tap sends the tapped sub-category's own id, cate_id and name. The title
                // tap instead sends id "0", the parent category's id as cate_id, and the name "全部"
                // (all).
                inten.putExtra("id","0");
                inten.putExtra("cate_id",item.getId());
                inten.putExtra("name","全部");
        mContext.startActivity(inten);

            }
        });
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.stick_header, true)
                    .setText(R.id.tv_header, item.getName())
                    .setTag(R.id.food_main, FIRST_STICKY_VIEW);
        } else {
            // For example, names A, A, B give the tags FIRST, NONE, HAS, so only the first row and
            // the row that starts group B show their header.
            if (!TextUtils.equals(item.getName(), getData().get(helper.getAdapterPosition() - 1).getName())) {
                //不等于上一条数据的firt就是新组别
                helper.setVisible(R.id.stick_header, true)
                        .setText(R.id.tv_header, item.getName())
                        .setTag(R.id.food_main, HAS_STICKY_VIEW);
            } else {
                //等于上一条数据的first，就是同组别
                helper.setVisible(R.id.stick_header, false)
                        .setTag(R.id.food_main, NONE_STICKY_VIEW);
            }
        }
        helper.getConvertView().setContentDescription(item.getName());
    }

}
