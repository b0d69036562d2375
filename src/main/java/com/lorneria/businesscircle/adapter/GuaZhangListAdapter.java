/*
 * Lists payers in padded TextViews built in code: position 0 is a fixed 挂账人 header, and each later
 * position i shows data.get(i - 1).name. Only payer rows use this adapter as their click listener,
 * and it forwards the tapped view to the caller's OnClickListener.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.bean.GuaZhangListBean;

import java.util.List;

/**
 * The 挂账 payers: a header row at position 0, then one row per payer; a payer row tap is passed
 * on as the row view (the caller takes its adapter position minus 1).
 */
public class GuaZhangListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<GuaZhangListBean.DataBean> data;
    /**
     * May stay null; taps are then ignored.
     */
    private OnClickListener onClickListener;

    public GuaZhangListAdapter(Context context, List<GuaZhangListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a payer row. onCreateViewHolder uses the type to decide
        // whether the row is clickable.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, not dp.
        row.setPadding(30, 30, 30, 30);
        if (viewType == 1) {
            row.setOnClickListener(this);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(position == 0 ? "挂账人" : data.get(position - 1).name);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; 4 payers give 5 rows, and a null list still shows the
        // header alone.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
