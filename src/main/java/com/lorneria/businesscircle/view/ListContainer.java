/*
 * Lays out two RecyclerViews side by side in a 1:3 width ratio. Once setAddClick supplies data, it
 * links them: a tap on the left list marks that row selected and scrolls the right list so the
 * item at the same position sits at its top. The public adapters stay null until setAddClick runs.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.businesscircle.adapter.nearshop.FoodAdapter;
import com.lorneria.businesscircle.adapter.nearshop.TypeAdapter;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;
import com.lorneria.businesscircle.bean.nearshop.TypeBean;

import java.util.List;

/**
 * 分类浏览：左边大类名称(TypeAdapter)，右边各大类及其子类格子(FoodAdapter)；点左边一项，右边滚到该大类。
 */
public class ListContainer extends LinearLayout {

    public FoodAdapter foodAdapter;
    public TypeAdapter typeAdapter;
    private RecyclerView typeList;
    private RecyclerView foodList;

    public ListContainer(Context context) {
        this(context, null);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeList = new RecyclerView(context);
        typeList.setLayoutManager(new LinearLayoutManager(context));
        // Zero width with weights 1 and 3: a 360 dp wide container gives 90 dp and 270 dp.
        addView(typeList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        foodList = new RecyclerView(context);
        foodList.setLayoutManager(new LinearLayoutManager(context));
        addView(foodList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
    }

    public void setAddClick(List<NearShopbean.DataBean> foods, List<TypeBean> types) {
        // Each call replaces both adapters and the click listener.
        foodAdapter = new FoodAdapter(foods);
        foodList.setAdapter(foodAdapter);
        typeAdapter = new TypeAdapter(types);
        typeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed on unchanged, so foods must hold one entry per type, in
                // the same order, for the scroll to land on the matching category.
                typeAdapter.setSelected(position);
                ((LinearLayoutManager) foodList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
    }
}
