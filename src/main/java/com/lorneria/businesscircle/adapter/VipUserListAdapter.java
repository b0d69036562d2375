/*
 * Shows a list of member users, each row with an ID label, the name, a one-character head text
 * taken from the name, and a balance. The list is held by reference and exposed through getData.
 * Row clicks go to the adapter, which forwards the clicked View to the callback set through
 * setOnClickListener, or drops them when none is set.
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
import com.lorneria.businesscircle.bean.VipUserListBean;

import java.util.List;

public class VipUserListAdapter extends RecyclerView.Adapter<VipUserListAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<VipUserListBean.DataBean.ListBean> listBeans;

    private OnClickListener onClickListener;


    public VipUserListAdapter(Context context, List<VipUserListBean.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public List<VipUserListBean.DataBean.ListBean> getData() {
        return listBeans;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public VipUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_user_item2, parent, false);
        view.setOnClickListener(this);
        return new VipUserListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipUserListAdapter.ViewHolder holder, int position) {
        VipUserListBean.DataBean.ListBean bean = listBeans.get(position);
        if (!TextUtils.isEmpty(bean.user_id)) {
            // The label prefix is written even when user_id is empty, so the row always shows the
            // label.
            holder.tvId.setText("ID：" + bean.user_id);
        } else {
            holder.tvId.setText("ID：");
        }

        if (!TextUtils.isEmpty(bean.real_name)) {
            holder.tvName.setText(bean.real_name);
            // The head text is the first char of real_name, so a name of abc shows a; an empty
            // name shows a fixed placeholder instead.
            holder.tvHead.setText(bean.real_name.substring(0, 1));
        } else {
            holder.tvName.setText("");
            holder.tvHead.setText("无");
        }

        // The balance is written on every bind, money followed by a fixed unit suffix, so it
        // always replaces the previous row's value.
        holder.tvBalance.setText(bean.money + "元");
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvHead;
        private TextView tvId;
        private TextView tvBalance;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHead = itemView.findViewById(R.id.tv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvId = itemView.findViewById(R.id.tv_id);
            tvBalance = itemView.findViewById(R.id.tv_balance);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
