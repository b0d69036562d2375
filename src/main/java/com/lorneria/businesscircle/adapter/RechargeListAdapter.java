/*
 * Shows a list of VIP recharge records in a RecyclerView, one row per element of the list passed
 * to the constructor. Rows are inflated from recharge_list_item, and their ViewHolder caches the
 * row's text views. onBindViewHolder copies the record's fields into those views. Row taps go to
 * the adapter's own onClick, which forwards them to an optional OnClickListener.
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
import com.lorneria.businesscircle.bean.UserVipRechargeListBean;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ViewHolder> implements View.OnClickListener {


    private final Context context;
    /**
     * Held by reference, and getData returns this same object, so edits made through it are what
     * the adapter shows once the RecyclerView is notified.
     */
    private final List<UserVipRechargeListBean.DataBean.ListBean> listBeans;
    /**
     * May be null; taps are then ignored.
     */
    private OnClickListener onClickListener;

    public RechargeListAdapter(Context context,List<UserVipRechargeListBean.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public List<UserVipRechargeListBean.DataBean.ListBean> getData() {
        return listBeans;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only the tapped row view is passed, so the receiver must work out which record it belongs
     * to, for example from the RecyclerView's child adapter position.
     */
    public interface OnClickListener{
        void click(View v);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the parent's layout params, and false leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_list_item, parent, false);
        // Every row shares the adapter as its listener, so all taps pass through onClick below.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserVipRechargeListBean.DataBean.ListBean listBean = listBeans.get(position);

        // Each field sets text in both branches because holders are recycled, so clearing on empty
        // or null keeps a previous row's text from showing.
        if (!TextUtils.isEmpty(listBean.oid)){
            holder.tvId.setText(listBean.oid);
        }else {
            holder.tvId.setText("");
        }

        if (!TextUtils.isEmpty(listBean.create_time)){
            holder.tvTime.setText(listBean.create_time);
        }else {
            holder.tvTime.setText("");
        }

        if (!TextUtils.isEmpty(listBean.user_name)){
            holder.tvVipInfo.setText(listBean.user_name);
        }else {
            holder.tvVipInfo.setText("");
        }

        if (!TextUtils.isEmpty(listBean.CardType)){
            holder.tvType.setText(listBean.CardType);
        }else {
            holder.tvType.setText("");
        }
        if (!TextUtils.isEmpty(listBean.UserCardName)){
            holder.tvType2.setText(listBean.UserCardName);
        }else {
            holder.tvType2.setText("");
        }
        if (!TextUtils.isEmpty(listBean.money)){
            // The amount gets a currency sign and a space in front, so "25.00" shows as "¥ 25.00".
            holder.tvReal.setText("\u00a5 "+listBean.money);
        }else {
            holder.tvReal.setText("");
        }

        if (!TextUtils.isEmpty(listBean.desc)){
            holder.tvDesc.setText(listBean.desc);
        }else {
            holder.tvDesc.setText("");
        }

        if (!TextUtils.isEmpty(listBean.supplier_location_name)){
            holder.tvCateName.setText(listBean.supplier_location_name);
        }else {
            holder.tvCateName.setText("");
        }


        if (!TextUtils.isEmpty(listBean.syy_name)){
            holder.tvCashier.setText(listBean.syy_name);
        }else {
            holder.tvCashier.setText("");
        }
        // Only the exact string "1" gets the paid label. Any other value, such as "0", and an
        // empty or null status get the unpaid label.
        if (!TextUtils.isEmpty(listBean.status)){
            if (listBean.status.equals("1")){
                holder.tvPayStatus.setText("已付款");
            }else {
                holder.tvPayStatus.setText("未付款");
            }
        }else {
            holder.tvPayStatus.setText("未付款");
        }

        if (!TextUtils.isEmpty(listBean.zffs_show)){
            holder.tvPayStatus2.setText(listBean.zffs_show);
        }else {
            holder.tvPayStatus2.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the list's size on each call, so items added through getData show up
        // after a notify call.
        return listBeans.size();
    }

    /**
     * This adapter registers itself as the click listener on each row view it creates, so this
     * fires when a row is tapped.
     */
    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private  TextView tvId;
        private  TextView tvTime;
        private  TextView tvVipInfo;
        private  TextView tvType;
        private  TextView tvType2;
        private  TextView tvReal;
        private  TextView tvDesc;
        private  TextView tvCateName;
        private  TextView tvCashier;
        private  TextView tvPayStatus;
        private  TextView tvPayStatus2;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in recharge_list_item, or the field stays null and binding that
            // field throws a NullPointerException.
            tvId = itemView.findViewById(R.id.tv_id);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvVipInfo = itemView.findViewById(R.id.tv_vip_info);
            tvType = itemView.findViewById(R.id.tv_type);
            tvType2 = itemView.findViewById(R.id.tv_type2);
            tvReal = itemView.findViewById(R.id.tv_real);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCateName = itemView.findViewById(R.id.tv_cate_name);
            tvCashier = itemView.findViewById(R.id.tv_cashier);
            tvPayStatus = itemView.findViewById(R.id.tv_pay_status);
            tvPayStatus2 = itemView.findViewById(R.id.tv_pay_status2);

        }
    }
}
