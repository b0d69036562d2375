/*
 * Shows record rows in a RecyclerView, each with an info text and a date string taken as-is from
 * the data list. The adapter keeps the list by reference and has no click handling. Changes to
 * that list appear once the adapter is notified.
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
import com.lorneria.businesscircle.bean.JfRecordBean;

import java.util.List;

public class JfRecordAdapter extends RecyclerView.Adapter<JfRecordAdapter.ViewHolder> {
    private List<JfRecordBean.DataBean> data;

    public JfRecordAdapter(List<JfRecordBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jf_record_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JfRecordBean.DataBean dataBean = data.get(position);
        // log_info is shown whole, with no splitting or formatting; null or empty values are
        // skipped.
        if (!TextUtils.isEmpty(dataBean.log_info)) {
            holder.tvInfo.setText(dataBean.log_info);
        }
        if (!TextUtils.isEmpty(dataBean.create_time)) {
            holder.tvDate.setText(dataBean.create_time);
        }
    }

    @Override
    public int getItemCount() {
        // Counted from the list passed to the constructor, which is not copied.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInfo;
        private TextView tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
