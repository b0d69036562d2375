/*
 * Shows a list of task entries in a RecyclerView, one inflated row per element of the list passed
 * in, each with two prices, a location name and a time. The adapter holds the caller's list by
 * reference, so getData lets callers change it in place and then notify the adapter. Every row's
 * click goes to the adapter itself, which hands the clicked row View to the single callback set
 * through setOnClickListener.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.TaskListBean;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<TaskListBean.DataBean.ListBean> listBeans;

    private OnClickListener onClickListener;

    public TaskListAdapter(Context context, List<TaskListBean.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public List<TaskListBean.DataBean.ListBean> getData() {
        return listBeans;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public TaskListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item, parent, false);
        // The adapter is the click listener of every row, so a callback set or replaced later
        // still applies to rows that already exist.
        view.setOnClickListener(this);
        return new TaskListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskListAdapter.ViewHolder holder, int position) {
        TaskListBean.DataBean.ListBean bean = listBeans.get(position);
        // Every field is either filled or set to empty, so a recycled row never keeps text from
        // the element it showed before; a total_price of 12.5 shows as the yen sign, a space and
        // 12.5.
        if (!TextUtils.isEmpty(bean.total_price)) {
            holder.tvTotal.setText("¥ " + bean.total_price);
        } else {
            holder.tvTotal.setText("");
        }
        if (!TextUtils.isEmpty(bean.price)) {
            holder.tvSingle.setText("¥ " + bean.price);
        } else {
            holder.tvSingle.setText("");
        }
        if (!TextUtils.isEmpty(bean.location_name)) {
            holder.tvName.setText(bean.location_name);
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.Uptime)) {
            holder.tvTime.setText(bean.Uptime);
        } else {
            holder.tvTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public void onClick(View v) {
        // With no callback set, row clicks are dropped; the callback gets only the View, so
        // finding the row's position is up to it.
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTotal;
        private TextView tvSingle;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvSingle = itemView.findViewById(R.id.tv_single);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
