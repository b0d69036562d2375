/*
 * Renders each category from a CatListBean response as an item_profession_list row, with its name
 * and a checkbox that mirrors the item's checked flag.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.CatListBean;

import java.util.List;

public class ProfessionListAdapter extends BaseQuickAdapter<CatListBean.DataBean.CateListBean, BaseViewHolder> {
    public ProfessionListAdapter(@Nullable List<CatListBean.DataBean.CateListBean> data) {
        super(R.layout.item_profession_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean.DataBean.CateListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        CheckBox cb_name = helper.getView(R.id.cb_name);
        tv_name.setText(item.name);
        // The checkbox only reflects item.checked; no listener here writes a tap back. Whatever
        // handles selection must update checked and refresh the row for the change to persist when
        // the row is rebound.
        cb_name.setChecked(item.checked);
    }
}
