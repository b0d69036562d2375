/*
 * Shows one row per membership card setting, loading each card's logo with Picasso and filling
 * several text fields, some with unit suffixes. The edit flag, fixed at construction, decides
 * whether each row's edit button is hidden. Both the whole row and its edit button use the adapter
 * as click listener, and the adapter forwards either View to one callback set through
 * setOnCLickListener; the edit button carries its row as tag, so the callback can get from the
 * button to the row.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<VipListBean.DataBean> data;
    private boolean edit;

    private OnClickListener onCLickListener;

    public VipListAdapter(Context context, List<VipListBean.DataBean> data, boolean edit) {
        this.context = context;
        this.data = data;
        this.edit = edit;
    }

    public void setOnCLickListener(OnClickListener onCLickListener) {
        this.onCLickListener = onCLickListener;
    }


    @Override
    public void onClick(View v) {
        // Row clicks and edit-button clicks arrive here alike; the callback can tell them apart by
        // the View's id.
        if (onCLickListener != null) {
            onCLickListener.click(v);
        }
    }

    @Override
    public VipListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_list_item, parent, false);
        view.setOnClickListener(this);
        return new VipListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipListAdapter.ViewHolder holder, int position) {
        VipListBean.DataBean bean = data.get(position);

        if (!TextUtils.isEmpty(bean.wx_card_logo)) {
            // A logo value containing http is loaded as it is; any other value is treated as a
            // path and prefixed with a fixed base address. A failed load shows the sqf_icon
            // drawable instead.
            Picasso.with(context).load(bean.wx_card_logo.contains("http") ? bean.wx_card_logo : "http://www.merchant.example/" + bean.wx_card_logo).error(R.drawable.sqf_icon).into(holder.ivMain);
        }

        // Each text field is written only when its value is non-empty; an empty value leaves the
        // view unchanged.
        if (!TextUtils.isEmpty(bean.name)) {
            holder.tvName.setText(bean.name);
        }

        if (!TextUtils.isEmpty(bean.discount)) {
            holder.tvZhekou.setText(bean.discount);
        }

        if (!TextUtils.isEmpty(bean.score_cfg)) {
            // score_cfg, money_expiry_day, score_expiry_day, mpass and money each get their own
            // fixed suffix appended, while name, discount, ticheng and slname are shown as they
            // are.
            holder.tvSjf.setText(bean.score_cfg + "元积1分");
        }

        if (!TextUtils.isEmpty(bean.money_expiry_day)) {
            holder.tvYeyxq.setText(bean.money_expiry_day + "天");
        }

        if (!TextUtils.isEmpty(bean.score_expiry_day)) {
            holder.tvJfyxq.setText(bean.score_expiry_day + "天");
        }

        if (!TextUtils.isEmpty(bean.mpass)) {
            holder.tvMmzdz.setText(bean.mpass + "元");
        }

        if (!TextUtils.isEmpty(bean.ticheng)) {
            holder.tvTcbl.setText(bean.ticheng);
        }

        if (!TextUtils.isEmpty(bean.money)) {
            holder.tvQcje.setText(bean.money + "元");
        }

        if (!TextUtils.isEmpty(bean.slname)) {
            holder.tvKxfmd.setText(bean.slname);
        }

        // When edit is true the edit button is hidden, otherwise it is shown; the flag has no
        // setter, so it holds for the adapter's whole lifetime.
        if (edit) {
            holder.tvEdit.setVisibility(View.GONE);
        }else{
            holder.tvEdit.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnClickListener {
        void click(View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMain;
        private TextView tvName;
        private TextView tvType;
        private TextView tvUpdate;
        private TextView tvZhekou;
        private TextView tvSjf;
        private TextView tvYeyxq;
        private TextView tvJfyxq;
        private TextView tvMmzdz;
        private TextView tvTcbl;
        private TextView tvQcje;
        private TextView tvKxfmd;
        private TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMain = itemView.findViewById(R.id.iv_main);
            tvName = itemView.findViewById(R.id.tv_name);
            tvZhekou = itemView.findViewById(R.id.tv_zhekou);
            tvSjf = itemView.findViewById(R.id.tv_sjf);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            tvType = itemView.findViewById(R.id.tv_type);
            tvYeyxq = itemView.findViewById(R.id.tv_yeyxq);
            tvJfyxq = itemView.findViewById(R.id.tv_jfyxq);
            tvMmzdz = itemView.findViewById(R.id.tv_mmzdz);
            tvTcbl = itemView.findViewById(R.id.tv_tcbl);
            tvQcje = itemView.findViewById(R.id.tv_qcje);
            tvKxfmd = itemView.findViewById(R.id.tv_kxfmd);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            // The tag lets a callback that receives the edit button reach the row View through
            // getTag.
            tvEdit.setTag(itemView);
            tvEdit.setOnClickListener(VipListAdapter.this);
        }
    }
}
