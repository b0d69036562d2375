/*
 * A RecyclerView adapter with one row per task list bean, showing its order number, time and
 * price. Each row's click is sent to this adapter, which passes the clicked View to an optional
 * OnClickListener. getData returns the same list the constructor received, and getItemCount reads
 * its size on every call.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.task.MyTaskGetListBean;

import java.util.List;

public class CompleteListAdapter extends RecyclerView.Adapter<CompleteListAdapter.ViewHolder> implements View.OnClickListener {
    private List<MyTaskGetListBean.DataBean.ListBean> listBeans;

    public CompleteListAdapter(List<MyTaskGetListBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complete_item, parent, false);
        // One listener instance handles every row; the callback gets only the row View.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public List<MyTaskGetListBean.DataBean.ListBean> getData() {
        return listBeans;
    }


    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyTaskGetListBean.DataBean.ListBean listBean = listBeans.get(position);
        // Empty fields set empty text, so a recycled row does not keep the previous item's values.
        if (!TextUtils.isEmpty(listBean.score_onum)) {
            holder.tvOrderId.setText(listBean.score_onum);
        } else {
            holder.tvOrderId.setText("");
        }


        if (!TextUtils.isEmpty(listBean.ctime)) {
            holder.tvTime.setText(listBean.ctime);
        }else {
            holder.tvTime.setText("");
        }

        if (!TextUtils.isEmpty(listBean.price)) {
            // The price is prefixed with "¥ ", so "12.50" shows as "¥ 12.50". An empty price shows
            // nothing, not even the symbol.
            holder.tvPrice.setText("¥ "+ listBean.price);
        } else {
            holder.tvPrice.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The constructor's list must not be null, since its size is read here.
        return listBeans.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setOnClickListener provides a listener.
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderId;
        private TextView tvTime;
        private TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            // The three views are looked up once when the holder is created and are reused on
            // every bind.
            tvOrderId = view.findViewById(R.id.tv_order_id);
            tvTime = view.findViewById(R.id.tv_time);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
