/*
 * Shows sub-categories as a list of check boxes and keeps, by adapter position, what the user has
 * checked or unchecked. The SparseBooleanArray returned by getList is filled only by user toggles
 * from the holder's listener, while onBindViewHolder reads it back so a recycled row shows the
 * right state. Elements whose checked field is 1 always show checked and are disabled.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.CatListBean;

import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.ViewHolder> {
    private List<CatListBean.DataBean.SubListBean> sub_list;
    private SparseBooleanArray sparseBooleanArray = null;

    public TypeListAdapter(List<CatListBean.DataBean.SubListBean> sub_list) {
        // The size is only an initial capacity; the array starts empty, and the list must be
        // non-null because size() is called on it.
        sparseBooleanArray = new SparseBooleanArray(sub_list.size());
        this.sub_list = sub_list;
    }

    public List<CatListBean.DataBean.SubListBean> getData() {
        return sub_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suppli_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatListBean.DataBean.SubListBean bean = sub_list.get(position);
        // An empty name clears the text left on a recycled row.
        if (!TextUtils.isEmpty(bean.name)) {
            holder.cbMain.setText(bean.name);
        } else {
            holder.cbMain.setText("");
        }
        holder.binding = true;
        // For example, position 3 with checked 0 shows checked only after the user has ticked it,
        // since get returns false for a position that was never put.
        holder.cbMain.setChecked(bean.checked == 1 || sparseBooleanArray.get(position));
        holder.binding = false;
        // Disabled rows cannot be toggled by the user, so their state comes only from checked and
        // is not recorded in the array.
        holder.cbMain.setEnabled(bean.checked != 1);
    }

    @Override
    public int getItemCount() {
        return sub_list.size();
    }

    public SparseBooleanArray getList() {
        return sparseBooleanArray;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbMain;
        private boolean binding;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMain = itemView.findViewById(R.id.cb_main);
            // This listener also fires when onBindViewHolder calls setChecked; those calls are
            // ignored so only user toggles are recorded.
            cbMain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Keys are the adapter position at the time of the toggle, which is the same
                    // position onBindViewHolder later reads back.
                    int position = getAdapterPosition();
                    if (binding) {
                        return;
                    }
                    sparseBooleanArray.put(position, isChecked);
                }
            });
        }
    }
}
