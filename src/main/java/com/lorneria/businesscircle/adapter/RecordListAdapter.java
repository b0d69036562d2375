/*
 * Shows a payment record list in a RecyclerView: adapter position 0 is a summary header and every
 * later position is one record from the data list. The header takes its date range and totals from
 * constructor arguments, while rows read order number, amount, payer name and pay time from each
 * DataBean. Clicks on record rows and on the header's tvSele view all reach this adapter's
 * onClick, which forwards the clicked View to the registered OnClickListener so the caller can
 * tell them apart by view.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.RecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private final String ids;
    private final String weixinpay;
    private final String alipay;
    private final String score;
    private final String money;
    private final List<RecordListBean.DataBean> data;
    private String other;
    /**
     * Day-only format, used for the header when no start/end range is given.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date-and-time format shared by the header range text and every record row's pay time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date seleDate;
    private OnClickListener listener;
    /**
     * Millisecond timestamps for the header range; the range is shown only when both are above
     * zero.
     */
    private final long start;
    private final long end;

    public List<RecordListBean.DataBean> getData() {
        return data;
    }

    public RecordListAdapter(Context context, String money, String ids, String weixinpay,
                             String alipay, String score, String other, List<RecordListBean.DataBean> data,
                             Date seleDate,long start,long end) {
        this.context = context;
        this.money = money;
        this.ids = ids;
        this.weixinpay = weixinpay;
        this.alipay = alipay;
        this.score = score;
        this.other = other;
        this.data = data;
        this.seleDate = seleDate;
        this.start = start;
        this.end = end;
    }


    /**
     * Replaces any earlier listener; with none set, onClick does nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.click(v);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is returned by getItemViewType only for position 0; any other type inflates a
        // record row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_head_item, parent, false);
            ViewHeadHolder viewHolder = new ViewHeadHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item, parent, false);
            // Whole record rows are clickable and routed through onClick to the listener; header
            // rows get their click handler on tvSele in ViewHeadHolder instead.
            view.setOnClickListener(this);
            ViewRecordHolder viewHolder = new ViewRecordHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder headHolder = (ViewHeadHolder) holder;
            // For example, start=1000 and end=2000 shows both instants as yyyy-MM-dd HH:mm:ss
            // joined by " ~ "; if either is zero or negative, only seleDate's day is shown.
            if (start>0&&end>0) {
                headHolder.tvDate.setText(dateFormat.format(new Date(start))+" ~ "+dateFormat.format(new Date(end)));
            } else {
                headHolder.tvDate.setText(simpleDateFormat.format(seleDate));
            }
            // Empty or null totals leave the header field with whatever text it already had;
            // non-empty amounts get a ¥ prefix, while the ids value is shown as is.
            if (!TextUtils.isEmpty(money)) {
                headHolder.tvTotal.setText("¥" + money);
            }
            if (!TextUtils.isEmpty(ids)) {
                headHolder.tvNum.setText(ids);
            }
            if (!TextUtils.isEmpty(weixinpay)) {
                headHolder.tvWpay.setText("¥" + weixinpay);
            }
            if (!TextUtils.isEmpty(alipay)) {
                headHolder.tvAlipay.setText("¥" + alipay);
            }
            if (!TextUtils.isEmpty(score)) {
                headHolder.tvScore.setText("¥" + score);
            }
            if (!TextUtils.isEmpty(other)) {
                headHolder.tvOther.setText("¥" + other);
            }
        } else {
            ViewRecordHolder recordHolder = (ViewRecordHolder) holder;
            // Row positions are shifted by one for the header, so position 1 reads data index 0
            // and the last position, data.size(), reads the last element.
            RecordListBean.DataBean dataBean = data.get(position - 1);
            // Empty fields are cleared so a recycled row does not keep text from an earlier
            // record.
            if (!TextUtils.isEmpty(dataBean.order_sn)) {
                recordHolder.tvName.setText(dataBean.order_sn);
            } else {
                recordHolder.tvName.setText("");
            }
            if (!TextUtils.isEmpty(dataBean.money)) {
                recordHolder.tvPrice.setText("¥" + dataBean.money);
            } else {
                recordHolder.tvPrice.setText("");
            }

            if (!TextUtils.isEmpty(dataBean.name)){
                recordHolder.tvPayType.setText(dataBean.name);
            } else {
                recordHolder.tvPayType.setText("");
            }

            if (!TextUtils.isEmpty(dataBean.pay_time)) {
                // pay_time holds whole seconds as text; a non-numeric value makes Long.valueOf
                // throw NumberFormatException.
                long seconds = Long.valueOf(dataBean.pay_time);
                // Worked value: pay_time "60" gives 60 * 1000 + 28800000 = 28860000 ms since the
                // epoch, which dateFormat then renders in the device's default time zone.
                Date date = new Date((seconds * 1000) + 28800000);//周期（秒）转成毫秒   28800000是几个小时的毫秒数，因为时区的问题
                recordHolder.tvDate.setText(dateFormat.format(date));

            } else {
                recordHolder.tvDate.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty data list still shows the header alone.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public interface OnClickListener {

        void click(View view);
    }

    class ViewHeadHolder extends RecyclerView.ViewHolder {

        private final TextView tvDate;
        private final TextView tvSele;
        private final TextView tvNum;
        private final TextView tvTotal;
        private final TextView tvWpay;
        private final TextView tvAlipay;
        private final TextView tvScore;
        private final TextView tvOther;

        public ViewHeadHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvSele = (TextView) view.findViewById(R.id.tv_sele);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
            tvWpay = (TextView) view.findViewById(R.id.tv_wpay);
            tvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvOther = (TextView) view.findViewById(R.id.tv_other);
            // tvSele is the header's only click target; its clicks take the same path as row
            // clicks, through onClick to the listener.
            tvSele.setOnClickListener(RecordListAdapter.this);

        }
    }

    class ViewRecordHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDate;
        private TextView tvPrice;
        private TextView tvPayType;

        public ViewRecordHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvPayType = (TextView) view.findViewById(R.id.tv_pay_type);
        }
    }

}
