/*
 * Shows a list of detail records in a RecyclerView, one row per list entry, with the log text,
 * creation time and amount. Each row's root view uses the adapter as its click handler, and
 * onClick passes the clicked view on to the OnClickListener set most recently. With no listener
 * set, clicks do nothing. The list is held by reference, so its size and contents are read at the
 * time each row is bound.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.DXDetailBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class DxDetailAdapter extends RecyclerView.Adapter<DxDetailAdapter.ViewHolder> implements View.OnClickListener {
    private List<DXDetailBean.DataBean.ListBean> listBeans;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public DxDetailAdapter(List<DXDetailBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dx_detail_item, parent, false);
        // The adapter itself handles the click, so a listener set later through setOnClickListener
        // still receives clicks from rows created earlier.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DXDetailBean.DataBean.ListBean listBean = listBeans.get(position);
        if (!TextUtils.isEmpty(listBean.log_info)) {
            String[] split = listBean.log_info.split("<br>");
            // split takes a regular expression and drops trailing empty strings, so an input of
            // exactly "<br>" yields an empty array; the length check guards that case. For
            // "Paid<br>Ref 12" only "Paid" is shown.
            if (split.length > 0) {
                holder.tvLog.setText(split[0]);
            }
        }
        if (!TextUtils.isEmpty(listBean.create_time)) {
            holder.tvDate.setText(listBean.create_time);
        }
        if (!TextUtils.isEmpty(listBean.money)) {
            holder.tvPrice.setText("¥ " + listBean.money);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLog;
        private TextView tvDate;
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLog = itemView.findViewById(R.id.tv_log);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
