/*
 * Lists search results by name, one search_item row per DataBean in list order. Each row also
 * carries input fields and a commit button; the button keeps its ViewHolder as its tag and sends
 * clicks to this adapter, which hands the button View to the registered OnClickListener, so the
 * listener can recover the row's holder and read its EditTexts.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.SearchListBean;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> implements View.OnClickListener {

    private List<SearchListBean.DataBean> data;
    private OnClickListener listener;
    public SearchListAdapter(List<SearchListBean.DataBean> data) {
        this.data = data;

    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchListBean.DataBean dataBean = data.get(position);
        // When a result has an empty or null name, tvName is not set and keeps its current text.
        if (!TextUtils.isEmpty(dataBean.name)) {
            holder.tvName.setText(dataBean.name);
        }

    }

    @Override
    public int getItemCount() {

        // No header or footer: item positions map one to one onto data indices.
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.click(v);
        }
    }

    public interface OnClickListener {

        void click(View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public EditText etXhjfs;
        public EditText etFyje;
        public Button btCommit;
        public EditText et_grade_limit;
        public EditText et_grade_date;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            etXhjfs = view.findViewById(R.id.et_xhjfs);
            etFyje = (EditText) view.findViewById(R.id.et_fyje);
            btCommit = (Button) view.findViewById(R.id.bt_commit);
            et_grade_limit = (EditText) view.findViewById(R.id.et_grade_limit);
            et_grade_date = (EditText) view.findViewById(R.id.et_grade_date);
            // The tag lets the click listener get back from the clicked button to this holder and
            // its input fields.
            btCommit.setTag(this);
            btCommit.setOnClickListener(SearchListAdapter.this);
        }
    }
}
