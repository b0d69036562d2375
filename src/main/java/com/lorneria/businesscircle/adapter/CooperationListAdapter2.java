/*
 * Shows cooperation records from one list in rows inflated from cooperation_item, and keeps the
 * caller's list by reference. Each holder sets the adapter as the listener of its two buttons and
 * tags each button with its row root view. onClick then passes the clicked button to the optional
 * OnClickListener. onBindViewHolder blanks the row, copies the non-empty text fields, maps
 * is_effect to a status label and to the visibility of the button bar, and formats uptime as a
 * date string.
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
import com.lorneria.businesscircle.bean.CooperationListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for cooperation items of the RefusedBean group; both action buttons report to the same
 * listener.
 */
public class CooperationListAdapter2 extends RecyclerView.Adapter<CooperationListAdapter2.ViewHolder> implements View.OnClickListener {

    private List<CooperationListBean.DataBean.RefusedBean> dataBeanList;
    private OnClickListener onClickListener;
    /**
     * Shared by every bind of this adapter; it formats in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CooperationListAdapter2(List<CooperationListBean.DataBean.RefusedBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Receives the clicked button, not the row; the row root is the button's tag, set in the
     * ViewHolder constructor.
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
                .inflate(R.layout.cooperation_item, parent, false);
        // Button listeners are attached in the ViewHolder constructor, once per inflated row, and
        // stay in place when the row is recycled.
        return new ViewHolder(view);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvId;
        private TextView tvName;
        private TextView tvDhbl;
        private TextView tvFyje;
        private TextView tvStatus;
        private TextView tvTime;
        private LinearLayout llCaozuo;
        private Button btOk;
        private Button btJj;

        public ViewHolder(View view) {
            super(view);
            tvId = view.findViewById(R.id.tv_id);
            tvName = view.findViewById(R.id.tv_name);
            tvDhbl = view.findViewById(R.id.tv_dhbl);
            tvFyje = view.findViewById(R.id.tv_fyje);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
            llCaozuo = view.findViewById(R.id.ll_caozuo);

            btOk = view.findViewById(R.id.bt_ok);
            btJj = view.findViewById(R.id.bt_jj);

            // The tag lets the listener get from a button to its row root; it is set once because
            // a holder's root view never changes.
            btJj.setTag(view);
            btJj.setOnClickListener(CooperationListAdapter2.this);
            btOk.setTag(view);
            btOk.setOnClickListener(CooperationListAdapter2.this);

        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView passes a position below getItemCount, which is the list size.
        CooperationListBean.DataBean.RefusedBean dataBean = dataBeanList.get(position);
        // The row is first reset to how a new row looks, so empty fields keep nothing from a
        // recycled row.
        holder.tvId.setText("");
        holder.tvName.setText("");
        holder.tvDhbl.setText("");
        holder.tvFyje.setText("");
        holder.tvStatus.setText("");
        holder.tvTime.setText("");
        holder.llCaozuo.setVisibility(View.VISIBLE);
        // A null or empty field leaves the blank set above.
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
            // Status 1 and 2 hide the action buttons; any value outside 0, 1, 2 shows no status
            // and keeps the buttons, as a new row does.
            switch (dataBean.is_effect) {
                case "0":
                    holder.tvStatus.setText("待确认");
                    holder.llCaozuo.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    holder.tvStatus.setText("已启用");
                    holder.llCaozuo.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tvStatus.setText("已拒绝");
                    holder.llCaozuo.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(dataBean.uptime)) {
            // uptime is taken as seconds: times 1000 gives milliseconds, and 28,800,000 ms (8
            // hours) is added before formatting. Example: "0" gives Date(28800000), shown as
            // 1970-01-01 08:00:00 on a device in UTC. A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            Date date = new Date(Long.valueOf(dataBean.uptime) * 1000 + 8 * 60 * 60 * 1000);
            holder.tvTime.setText(simpleDateFormat.format(date));
        }
    }

    /**
     * Read from the list on each call, so it follows the caller's current list size.
     */
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Receives the clicked button; its tag is the row root view.
     */
    public interface OnClickListener {
        void click(View view);
    }
}
