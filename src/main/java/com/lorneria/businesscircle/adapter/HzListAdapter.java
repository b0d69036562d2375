/*
 * Binds list entries to rows showing an id, a name, two numeric strings, a status label and a
 * formatted update time. The status comes from is_effect, where only "0", "1" and "2" map to
 * labels. The time is parsed from a count of seconds. One SimpleDateFormat is created per adapter
 * and reused for every bound row.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.HzListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HzListAdapter extends RecyclerView.Adapter<HzListAdapter.ViewHolder> implements View.OnClickListener {
    private List<HzListBean.DataBean> dataBeans;
    /**
     * One formatter per adapter. SimpleDateFormat is not thread-safe, but RecyclerView binds rows
     * on the main thread, so sharing it across rows works here.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HzListAdapter(List<HzListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.click(v);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout params come from the
        // RecyclerView while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hz_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HzListBean.DataBean dataBean = dataBeans.get(position);
        if (!TextUtils.isEmpty(dataBean.slid)) {
            holder.tvId.setText(dataBean.slid);
        }
        if (!TextUtils.isEmpty(dataBean.name)) {
            holder.tvName.setText(dataBean.name);
        }
        if (!TextUtils.isEmpty(dataBean.scoretocash)) {
            holder.tvDhbl.setText(dataBean.scoretocash);
        }
        if (!TextUtils.isEmpty(dataBean.fanyong)) {
            holder.tvFyje.setText(dataBean.fanyong);
        }
        if (!TextUtils.isEmpty(dataBean.is_effect)) {
            // Any other non-empty value matches no case and leaves the status text unchanged.
            switch (dataBean.is_effect) {
                case "0":
                    holder.tvStatus.setText("待确认");
                    break;
                case "1":
                    holder.tvStatus.setText("已启用");
                    break;
                case "2":
                    holder.tvStatus.setText("已拒绝");
                    break;
            }
        }
        if (!TextUtils.isEmpty(dataBean.uptime)) {
            // uptime is in seconds; shifted by 8 hours before formatting
            Date date = new Date(Long.valueOf(dataBean.uptime) * 1000 + 8 * 60 * 60 * 1000);
            holder.tvTime.setText(simpleDateFormat.format(date));
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvId;
        private TextView tvName;
        private TextView tvDhbl;
        private TextView tvFyje;
        private TextView tvStatus;
        private TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvId = view.findViewById(R.id.tv_id);
            tvName = view.findViewById(R.id.tv_name);
            tvDhbl = view.findViewById(R.id.tv_dhbl);
            tvFyje = view.findViewById(R.id.tv_fyje);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    public interface OnClickListener {
        void click(View v);
    }
}
