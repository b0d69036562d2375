/*
 * Shows each TypeBean's name in the shared row layout, colored app_main at the selected position
 * and name_text elsewhere. setSelected changes the choice and rebinds every row.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.TypeBean;

import java.util.List;

/**
 * 分类页左侧的大类名称，选中的一项高亮。
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    /**
     * Defaults to 0, the first category.
     */
    private int selected;

    public TypeAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.item_screen_layout, data);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        TextView name = helper.getView(R.id.tv_typename);
        name.setText(item.getName());
        // Compared with the holder's adapter position, so selected must be given in the list's row
        // positions.
        name.setTextColor(mContext.getResources().getColor(helper.getAdapterPosition() == selected ? R.color.app_main : R.color.name_text));
    }
}
