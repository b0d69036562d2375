/*
 * A RecyclerView adapter with one row per cashier bean, showing a single name. Each row's click
 * goes to this adapter, which forwards the clicked View to an optional OnClickListener. getData
 * returns the list reference held by the adapter, the same one the constructor received.
 */
package com.lorneria.businesscircle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.CashierBean;
import com.lorneria.businesscircle.view.CircularImage;

import java.util.List;

public class CashierListAdapter extends RecyclerView.Adapter<CashierListAdapter.ViewHolder> implements View.OnClickListener {
    private List<CashierBean.DataBean> data;

    public CashierListAdapter(List<CashierBean.DataBean> data) {
        this.data = data;
    }

    public List<CashierBean.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cashier_list_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // realname is preferred and contact is the fallback. For example, an empty realname and a
        // contact of "Li" display "Li".
        CashierBean.DataBean dataBean = data.get(position);
        // If both names are empty the row shows no name.
        if (!TextUtils.isEmpty(dataBean.realname)) {
            holder.tvName.setText(dataBean.realname);
        } else if (!TextUtils.isEmpty(dataBean.contact)) {
            holder.tvName.setText(dataBean.contact);
        } else {
            holder.tvName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row clicks are ignored.
        if (listener != null) {
            listener.click(v);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private CircularImage ivHeader;

        public ViewHolder(View view) {
            super(view);
            // Both views are found once per holder, so each bind only sets text.
            tvName = view.findViewById(R.id.tv_name);
            ivHeader = view.findViewById(R.id.iv_header);
        }
    }
}
