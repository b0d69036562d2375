/*
 * Shows category names in a RecyclerView, one text row per entry of the given list. Clicks on any
 * row reach the adapter, which passes the clicked row view to the listener registered through
 * setOnClickListener, if one is set.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.CatListBean;

import java.util.List;

public class HyTypeAdapter extends RecyclerView.Adapter<HyTypeAdapter.ViewHolder>
        implements View.OnClickListener {
    private List<CatListBean.DataBean.CateListBean> cate_list;
    private OnClickListener listener;

    public HyTypeAdapter(List<CatListBean.DataBean.CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
        // Registered on the row root once per created view, so recycled rows keep the handler
        // without being rebound.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatListBean.DataBean.CateListBean dataBean = cate_list.get(position);
        // Only a non-empty name is written; TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(dataBean.name)) {
            holder.tvType.setText(dataBean.name);
        }
    }

    @Override
    public int getItemCount() {
        return cate_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so it may be set or replaced after rows are on
        // screen. When it is null, clicks are ignored.
        if (listener != null) {
            listener.click(view);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void click(View view);
    }
}
