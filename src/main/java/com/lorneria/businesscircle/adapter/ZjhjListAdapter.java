/*
 * Shows rows from a list of BddxListBean entries, each with a name, an ids value and a money value
 * in the bddx_list_item layout. The list is held by reference and its size is the row count. Row
 * clicks go to the adapter, which passes the clicked View to the callback set through
 * setOnClickListener when one is set.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.BddxListBean;

import java.util.List;

public class ZjhjListAdapter extends RecyclerView.Adapter<ZjhjListAdapter.ViewHolder> implements View.OnClickListener {

    private List<BddxListBean.DataBean.ListBean> listBeans;
    private OnClickListener onClickListener;

    public ZjhjListAdapter(List<BddxListBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public ZjhjListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bddx_list_item, parent, false);
        // Every row shares the adapter as click listener, so setOnClickListener can be called
        // before or after rows exist.
        view.setOnClickListener(this);
        return new ZjhjListAdapter.ViewHolder(view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // The callback gets only the View; finding which element was clicked is up to it.
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    @Override
    public void onBindViewHolder(ZjhjListAdapter.ViewHolder holder, int position) {
        BddxListBean.DataBean.ListBean bean = listBeans.get(position);
        // Each view is written only when its value is non-empty; otherwise the view keeps whatever
        // text it had.
        if (!TextUtils.isEmpty(bean.tname)) {
            holder.tvNameJf.setText(bean.tname);
        }

        if(!TextUtils.isEmpty(bean.ids)){
            holder.tvNum.setText(bean.ids);
        }

        if (!TextUtils.isEmpty(bean.money)) {
            holder.tvPrice.setText(bean.money);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public interface OnClickListener {
        void click(View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNum;
        private TextView tvNameJf;
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNum = itemView.findViewById(R.id.tv_num);

            tvNameJf = itemView.findViewById(R.id.tv_name_jf);

            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
