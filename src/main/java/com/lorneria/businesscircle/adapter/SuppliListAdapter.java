/*
 * Lists suppliers as check boxes, one per DataBean, and records which positions are checked. A
 * SparseBooleanArray keyed by adapter position is written by each CheckBox's change listener and
 * read back on bind; getList exposes that same array so callers can read the selection.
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
import com.lorneria.businesscircle.bean.SuppliListBean;

import java.util.List;

public class SuppliListAdapter extends RecyclerView.Adapter<SuppliListAdapter.ViewHolder> {

    private List<SuppliListBean.DataBean> data;
    private final SparseBooleanArray sparseBooleanArray;

    public SuppliListAdapter(List<SuppliListBean.DataBean> data) {
        this.data = data;
        // The size is only an initial capacity; the array starts with no entries, and a position
        // with no entry reads as false.
        sparseBooleanArray = new SparseBooleanArray(data.size());
    }

    public List<SuppliListBean.DataBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suppli_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuppliListBean.DataBean dataBean = data.get(position);
        // The check state is restored from the recorded selection on bind, so a recycled CheckBox
        // shows the state recorded for this position.
        holder.cbMain.setChecked(sparseBooleanArray.get(position));
        if (!TextUtils.isEmpty(dataBean.name)) {
            holder.cbMain.setText(dataBean.name);
        } else {
            // Empty names clear the text so a recycled box does not show a previous supplier's
            // name.
            holder.cbMain.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbMain;

        public ViewHolder(View view) {
            super(view);
            cbMain = (CheckBox) view.findViewById(R.id.cb_main);
            cbMain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The holder's current adapter position is the key, so the selection follows
                    // the position, not the DataBean itself.
                    int adapterPosition = getAdapterPosition();
                    sparseBooleanArray.put(adapterPosition, isChecked);
                }
            });

        }
    }

    /**
     * Returns the live array, not a copy, so later check changes show up in it.
     */
    public SparseBooleanArray getList() {
        return sparseBooleanArray;
    }

}
