/*
 * Binds a list of consume records to rows inflated from consume_list_item, one row per list entry
 * in list order. The adapter keeps the caller's list by reference, so getData and the caller see
 * the same list. It registers itself as the click listener of each row root and forwards clicks to
 * the optional OnClickListener. onBindViewHolder writes every TextView on each bind, using an
 * empty string where a field is empty, and turns the card type code and the status code into
 * display text.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.UserVipConsumeListBean;

import java.util.List;

public class ConsumeListAdapter extends RecyclerView.Adapter<ConsumeListAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * RecyclerView is notified; getItemCount reads its size on each call.
     */
    private final List<UserVipConsumeListBean.DataBean.ListBean> listBeans;
    /**
     * Null until setOnClickListener is called; onClick drops clicks until then.
     */
    private OnClickListener onClickListener;

    public ConsumeListAdapter(Context context, List<UserVipConsumeListBean.DataBean.ListBean> listBeans) {
        this.context = context ;
        this.listBeans = listBeans;
    }
    /**
     * Returns the very list the adapter renders, so edits made through it change the rows after
     * the adapter is notified.
     */
    public List<UserVipConsumeListBean.DataBean.ListBean> getData(){
        return listBeans;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives clicks on a row's root view and passes that view on unchanged; no position is
     * passed, so the listener has to work out the row from the view itself.
     */
    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.click(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consume_list_item, parent, false);
        // Set once per inflated view; a recycled row keeps this listener, so binding does not set
        // it again.
        view.setOnClickListener(this);
        return new ViewHolder(view);

    }

    /**
     * Looks up the row's nine TextViews once per inflated view, so binding does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvId;
        private TextView tvTime;
        private TextView tvVipInfo;
        private TextView tvType;
        private TextView tvType2;
        private TextView tvReal;
        private TextView tv_order_price;
        private TextView tvPayStatus;
        private TextView tvCateName;

        public ViewHolder(View view){
            super(view);
            tvId = view.findViewById(R.id.tv_id);
            tvTime = view.findViewById(R.id.tv_time);
            tvVipInfo = view.findViewById(R.id.tv_vip_info);
            tvType = view.findViewById(R.id.tv_type);
            tvType2 = view.findViewById(R.id.tv_type2);
            tvReal = view.findViewById(R.id.tv_real);
            tv_order_price=view.findViewById(R.id.tv_order_price);
            tvCateName = view.findViewById(R.id.tv_cate_name);
            tvPayStatus=view.findViewById(R.id.tv_pay_status);
        }


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView passes a position below getItemCount, which is the list size.
        UserVipConsumeListBean.DataBean.ListBean listBean = listBeans.get(position);
        // Each field is written on every bind, with an empty string when the value is null or
        // empty; otherwise a recycled row would keep the previous record's text.
        if (!android.text.TextUtils.isEmpty(listBean.order_sn)) {
            holder.tvId.setText(listBean.order_sn);
        }else {
            holder.tvId.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.create_time)) {
            holder.tvTime.setText(listBean.create_time);
        }else {
            holder.tvTime.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.user_name)) {
            holder.tvVipInfo.setText(listBean.user_name);
        }else {
            holder.tvVipInfo.setText("");
        }
        // Codes 1, 2 and 3 are replaced by their label in the bean itself, so the list entry keeps
        // the label. On a later bind the label matches no case and is shown unchanged, as is any
        // other code.
        if (!android.text.TextUtils.isEmpty(listBean.CardType)) {
            switch (listBean.CardType){
                case "1":
                    listBean.CardType = "余额卡";
                    break;
                case "2":
                    listBean.CardType = "次卡";
                    break;
                case "3":
                    listBean.CardType = "时卡";
                    break;
            }
            holder.tvType.setText(listBean.CardType);
        }else {
            holder.tvType.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.UserCardName)) {
            holder.tvType2.setText(listBean.UserCardName);
        }else {
            holder.tvType2.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.money)) {
            // The amount is not parsed, only prefixed: money "12.50" shows as "¥ 12.50".
            holder.tvReal.setText("¥ " + listBean.money);
        }else {
            holder.tvReal.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.total_price)) {
            holder.tv_order_price.setText("¥ " + listBean.total_price);
        }else {
            holder.tv_order_price.setText("");
        }
        if (!android.text.TextUtils.isEmpty(listBean.supplier_location_name)) {
            holder.tvCateName.setText(listBean.supplier_location_name);
        }else {
            holder.tvCateName.setText("");
        }
        // Only status "1" gets the first label; any other value, as well as a null or empty one,
        // gets the second label.
        if (!android.text.TextUtils.isEmpty(listBean.status)) {

            if (listBean.status.equals("1")) {
                holder.tvPayStatus.setText("已付款");
            }else {
                holder.tvPayStatus.setText("未付款");
            }
        }else {
            holder.tvPayStatus.setText("未付款");
        }

    }

    /**
     * Follows the list's current size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Row click callback; its argument is the clicked row root view.
     */
    public interface OnClickListener {
        void click(View view);
    }
}
