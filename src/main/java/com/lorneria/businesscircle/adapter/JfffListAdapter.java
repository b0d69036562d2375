/*
 * Fills rows with a record's serial id, time, user name, amount, two score fields and a location
 * name. Every text field is either set from the data or explicitly cleared, so a recycled holder
 * never shows values from the row it displayed before. getData exposes the same list the adapter
 * reads, so edits through it change what later binds show once the adapter is notified.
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
import com.lorneria.businesscircle.bean.JfffBeans;
import com.lorneria.businesscircle.utils.DataUtils;

import java.util.List;

public class JfffListAdapter extends RecyclerView.Adapter<JfffListAdapter.ViewHolder> {
    private final Context context;
    private final List<JfffBeans.DataBean.ListBean> listBeans;

    public JfffListAdapter(Context context, List<JfffBeans.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<JfffBeans.DataBean.ListBean> getData() {
        return listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, as RecyclerView adds them
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jfff_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JfffBeans.DataBean.ListBean dataBean = listBeans.get(position);
        if (!TextUtils.isEmpty(dataBean.oid)) {
            holder.tvLsh.setText(dataBean.oid);
        } else {
            holder.tvLsh.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.create_time)) {
            holder.tvXfsj.setText(dataBean.create_time);
        } else {
            holder.tvXfsj.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.user_name)) {
            holder.tvHyxx.setText(dataBean.user_name);
        } else {
            holder.tvHyxx.setText("");
        }
        // money is always written, without the empty check used for the other fields. Its value
        // goes through String.valueOf and DataUtils.getDoubleString before the "¥ " prefix is
        // added.
        holder.tvYe.setText("¥ " + DataUtils.getDoubleString(String.valueOf(dataBean.money)));
        // score and local_score are shown as raw strings, unlike money, which is reformatted.
        if (!TextUtils.isEmpty(dataBean.score)) {
            holder.tvLmjf.setText(dataBean.score);
        } else {
            holder.tvLmjf.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.local_score)) {
            holder.tvBdjf.setText(dataBean.local_score);
        } else {
            holder.tvBdjf.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.supplier_location_name)) {
            holder.tvJfmd.setText(dataBean.supplier_location_name);
        } else {
            holder.tvJfmd.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the current size of the shared list.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLsh;
        private TextView tvXfsj;
        private TextView tvHyxx;
        private TextView tvYe;
        private TextView tvLmjf;
        private TextView tvBdjf;
        private TextView tvJfmd;

        public ViewHolder(View view) {
            super(view);
            tvLsh = view.findViewById(R.id.tv_lsh);
            tvXfsj = view.findViewById(R.id.tv_xfsj);
            tvHyxx = view.findViewById(R.id.tv_hyxx);
            tvYe = view.findViewById(R.id.tv_ye);
            tvLmjf = view.findViewById(R.id.tv_lmjf);
            tvBdjf = view.findViewById(R.id.tv_bdjf);
            tvJfmd = view.findViewById(R.id.tv_jfmd);
        }
    }
}
