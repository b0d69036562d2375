/*
 * Lists card records in a RecyclerView, showing each entry's id, name, a label derived from its
 * type, and a category name. Each ViewHolder wires both its edit button and its main layout to the
 * adapter's onClick, which forwards the clicked view to the listener set with setOnclickListener,
 * so one callback serves both targets. Both views carry the row's root view as their tag, so the
 * listener can reach the whole row from whichever one was clicked.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.FeatCardListBean;

import java.util.List;

public class FeatCardListAdapter extends RecyclerView.Adapter<FeatCardListAdapter.ViewHolder> implements View.OnClickListener {
    private List<FeatCardListBean.DataBean> dataBeans;
    private OnClickListener onclickListener;

    public FeatCardListAdapter(List<FeatCardListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setOnclickListener(OnClickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.feat_card_list_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeatCardListBean.DataBean dataBean = dataBeans.get(position);
        if (!TextUtils.isEmpty(dataBean.attached_id)) {
            holder.tvId.setText(dataBean.attached_id);
        }
        if (!TextUtils.isEmpty(dataBean.attached_name)) {
            holder.tvName.setText(dataBean.attached_name);
        }
        // Cleared first because holders are reused: a row whose type matches neither case would
        // otherwise still show the label bound to an earlier row.
        holder.tvType.setText("");
        if (!TextUtils.isEmpty(dataBean.type)) {
            // Only types "2" and "3" have labels; any other type leaves tvType blank.
            switch (dataBean.type) {
                case "2":
                    holder.tvType.setText("次卡");
                    break;
                case "3":
                    holder.tvType.setText("时卡");
                    break;
            }
        }
        if (!TextUtils.isEmpty(dataBean.slname)) {
            holder.tvCate.setText(dataBean.slname);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (onclickListener != null) {
            onclickListener.click(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvId;
        private TextView tvName;
        private TextView tvType;
        private TextView tvRate;
        private TextView tvRecharge;
        private TextView tvCate;
        private Button btEdit;
        private LinearLayout llMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_id);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvRate = itemView.findViewById(R.id.tv_rate);
            tvRecharge = itemView.findViewById(R.id.tv_recharge);
            tvCate = itemView.findViewById(R.id.tv_cate);
            btEdit = itemView.findViewById(R.id.bt_edit);
            llMain = itemView.findViewById(R.id.ll_main);
            // The tag is the row's root view, so a click on either the button or the layout hands
            // the listener a view whose tag leads to the same row.
            btEdit.setTag(itemView);
            llMain.setTag(itemView);
            // Listeners are attached once per holder rather than on each bind. The callback reads
            // onclickListener at click time, so setting it after rows exist still takes effect.
            btEdit.setOnClickListener(FeatCardListAdapter.this);
            llMain.setOnClickListener(FeatCardListAdapter.this);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
