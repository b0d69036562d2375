/*
 * Binds each record to ten text views: serial id, log time, user name, amount, score, commission,
 * style and type labels, log text and source location. Each field is written from the data when
 * non-empty and cleared to an empty string otherwise, so reused holders start clean. The two money
 * fields pass through DataUtils.getDoubleString and gain a "¥ " prefix only when non-empty, so an
 * empty amount shows nothing rather than a bare symbol. getData returns the list the adapter
 * reads, so edits through it take effect after the adapter is notified.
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
import com.lorneria.businesscircle.bean.JfsyBeans;
import com.lorneria.businesscircle.utils.DataUtils;

import java.util.List;

public class JfsyListAdapter extends RecyclerView.Adapter<JfsyListAdapter.ViewHolder> {
    private final Context context;
    private final List<JfsyBeans.DataBean.ListBean> listBeans;

    public JfsyListAdapter(Context context, List<JfsyBeans.DataBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Same instance as passed to the constructor; no copy is made.
     */
    public List<JfsyBeans.DataBean.ListBean> getData() {
        return listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jfsy_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JfsyBeans.DataBean.ListBean dataBean = listBeans.get(position);
        if (!TextUtils.isEmpty(dataBean.oid)) {
            holder.tvLsh.setText(dataBean.oid);
        } else {
            holder.tvLsh.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.log_time)) {
            holder.tvXfsj.setText(dataBean.log_time);
        } else {
            holder.tvXfsj.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.user_name)) {
            holder.tvHyxx.setText(dataBean.user_name);
        } else {
            holder.tvHyxx.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.money)) {
            // Checked for emptiness before formatting, so DataUtils.getDoubleString only ever
            // receives a non-empty string here.
            holder.tvYe.setText("¥ " + DataUtils.getDoubleString(dataBean.money));
        } else {
            holder.tvYe.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.score)) {
            holder.tvJf.setText(dataBean.score);
        } else {
            holder.tvJf.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.fanyong)) {
            holder.tvFy.setText("¥ " + DataUtils.getDoubleString(dataBean.fanyong));
        } else {
            holder.tvFy.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.style_show)) {
            // style_show and type_show are display-ready strings shown as given, with no mapping
            // from codes.
            holder.tvLx.setText(dataBean.style_show);
        } else {
            holder.tvLx.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.type_show)) {
            holder.tvCj.setText(dataBean.type_show);
        } else {
            holder.tvCj.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.log_info)) {
            // The full log_info is shown here, with no splitting on markup.
            holder.tvSymd.setText(dataBean.log_info);
        } else {
            holder.tvSymd.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.location_from)) {
            holder.tvJfmd.setText(dataBean.location_from);
        } else {
            holder.tvJfmd.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLsh;
        private TextView tvXfsj;
        private TextView tvHyxx;
        private TextView tvYe;
        private TextView tvJf;
        private TextView tvFy;
        private TextView tvLx;
        private TextView tvCj;
        private TextView tvSymd;
        private TextView tvJfmd;

        public ViewHolder(View view) {
            super(view);
            tvLsh = view.findViewById(R.id.tv_lsh);
            tvXfsj = view.findViewById(R.id.tv_xfsj);
            tvHyxx = view.findViewById(R.id.tv_hyxx);
            tvYe = view.findViewById(R.id.tv_ye);
            tvJf = view.findViewById(R.id.tv_jf);
            tvFy = view.findViewById(R.id.tv_fy);
            tvLx = view.findViewById(R.id.tv_lx);
            tvCj = view.findViewById(R.id.tv_cj);
            tvSymd = view.findViewById(R.id.tv_symd);
            tvJfmd = view.findViewById(R.id.tv_jfmd);
        }
    }
}
