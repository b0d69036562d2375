/*
 * A RecyclerView adapter that shows one row per list bean, with its name, ids and money as text.
 * Each row view gets this adapter as its click listener. The adapter forwards the click to an
 * optional OnClickListener, which receives only the clicked row View and not its position. The
 * list is kept by reference, so changes made by the caller show up at the next bind or count.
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

public class BddxListAdapter extends RecyclerView.Adapter<BddxListAdapter.ViewHolder> implements View.OnClickListener{
    private List<BddxListBean.DataBean.ListBean> listBeans;

    public BddxListAdapter(List<BddxListBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bddx_list_item, parent, false);
        // A single listener instance serves every row, which is why the callback has to tell rows
        // apart by the View it receives.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setOnClickListener has been called are dropped.
        if (onClickListener != null){
            onClickListener.click(v);
        }
    }

    public interface OnClickListener{
        void click(View v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Empty fields clear the recycled text, so a reused row never shows an earlier
        // item's values.
        BddxListBean.DataBean.ListBean listBean = listBeans.get(position);
        if (!TextUtils.isEmpty(listBean.yname))
            holder.tvNameJf.setText(listBean.yname);
        else
            holder.tvNameJf.setText("");
        if (!TextUtils.isEmpty(listBean.ids))
            holder.tvNum.setText(listBean.ids);
        else
            holder.tvNum.setText("");
        if (!TextUtils.isEmpty(listBean.money))
            holder.tvPrice.setText(listBean.money);
        else
            holder.tvPrice.setText("");
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because size is called on it here.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNum;
        private TextView tvNameJf;
        private TextView tvPrice;


        public ViewHolder(View view) {
            super(view);
            // The holder looks each TextView up once, so binding does not repeat findViewById.
            tvNum = view.findViewById(R.id.tv_num);
            tvNameJf = view.findViewById(R.id.tv_name_jf);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
