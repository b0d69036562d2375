/*
 * Lists the item lines of a consumption detail, followed by one summary row. The item count is the
 * list size plus one, and the position equal to the list size is the final summary row.
 * getItemViewType maps that position to type 0, which onCreateViewHolder inflates as the bottom
 * layout, and maps every other position to type 1. onBindViewHolder repeats the same position test
 * to choose its cast and its data, so the two tests must stay in agreement. Amounts are formatted
 * by DataUtils.getDoubleString behind a "¥ " prefix.
 */
package com.lorneria.businesscircle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.UserVipConsumeDetailBean;
import com.lorneria.businesscircle.utils.DataUtils;

import java.util.List;

public class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<UserVipConsumeDetailBean.DataBean.MemuInfoBean> memuInfoBeanList;
    private final UserVipConsumeDetailBean.DataBean.MenuTotalBean menuTotalBean;

    public CommodityListAdapter(List<UserVipConsumeDetailBean.DataBean.MemuInfoBean> memuInfoBeanList, UserVipConsumeDetailBean.DataBean.MenuTotalBean menuTotalBean) {
        this.memuInfoBeanList = memuInfoBeanList;
        this.menuTotalBean = menuTotalBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the summary row's layout, and any other type gets the item-line layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_commodity_item, parent, false);
            return new BottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_item, parent, false);
            return new MainViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // With 3 items, positions 0 to 2 bind item lines and position 3 binds the summary. The
        // cast relies on getItemViewType having returned 0 for that same position.
        if (position == memuInfoBeanList.size()) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // menuTotalBean and its shou field are used without null checks, so both must be set
            // whenever the summary row binds. With an empty list, that row is at position 0.
            UserVipConsumeDetailBean.DataBean.MenuInfoBean shou = menuTotalBean.shou;
            // The title is only written when a name is present; otherwise the text already in the
            // view remains.
            if (!TextUtils.isEmpty(shou.name)) {
                bottomViewHolder.tvTitle.setText(shou.name);
            }
            // Appending "" turns the quantity into text. Each price is also turned into a string
            // before DataUtils formats it.
            bottomViewHolder.tvSpsl.setText(shou.pnum + "");
            bottomViewHolder.tvYj.setText("¥ " + DataUtils.getDoubleString(shou.pprice + ""));
            bottomViewHolder.tvSh.setText("¥ " + DataUtils.getDoubleString(shou.pmoney + ""));

        } else {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;

            UserVipConsumeDetailBean.DataBean.MemuInfoBean memuInfoBean = memuInfoBeanList.get(position);
            if (!TextUtils.isEmpty(memuInfoBean.id)) {
                mainViewHolder.tvXh.setText(memuInfoBean.id);
            } else {
                mainViewHolder.tvXh.setText("");
            }

            if (!TextUtils.isEmpty(memuInfoBean.name)) {
                // The name is shown with the barcode in parentheses. For example, name "Tea" with
                // barcode "6901" shows "Tea(6901)".
                mainViewHolder.tvCpmcjtxm.setText(memuInfoBean.name + "(" + memuInfoBean.barcode + ")");
            } else {
                mainViewHolder.tvCpmcjtxm.setText("");
            }

            // Empty fields clear the recycled row's old text.
            if (!TextUtils.isEmpty(memuInfoBean.pnum)) {
                mainViewHolder.tvSpsl.setText(memuInfoBean.pnum);

            } else {
                mainViewHolder.tvSpsl.setText("");
            }
            if (!TextUtils.isEmpty(memuInfoBean.wsno)) {
                mainViewHolder.tvDgy.setText(memuInfoBean.wsno);
            } else {
                mainViewHolder.tvDgy.setText("");
            }
            // Both amounts are set unconditionally, unlike the optional text fields above.
            mainViewHolder.tvYj.setText("¥ " + DataUtils.getDoubleString(memuInfoBean.pprice + ""));
            mainViewHolder.tvSh.setText("¥ " + DataUtils.getDoubleString(memuInfoBean.pmoney + ""));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 marks the summary row and type 1 marks an item line; onCreateViewHolder depends
        // on these two codes.
        if (position == memuInfoBeanList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the summary row, so at least one row exists even when the item list is
        // empty.
        return memuInfoBeanList.size() + 1;
    }


    class MainViewHolder extends RecyclerView.ViewHolder {
        private TextView tvXh;
        private TextView tvCpmcjtxm;
        private TextView tvSpsl;
        private TextView tvYj;
        private TextView tvSh;
        private TextView tvDgy;

        public MainViewHolder(View view) {
            super(view);
            tvXh = view.findViewById(R.id.tv_xh);
            tvCpmcjtxm = view.findViewById(R.id.tv_cpmcjtxm);
            tvSpsl = view.findViewById(R.id.tv_spsl);
            tvYj = view.findViewById(R.id.tv_yj);
            tvSh = view.findViewById(R.id.tv_sh);
            tvDgy = view.findViewById(R.id.tv_dgy);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSpsl;
        private TextView tvYj;
        private TextView tvSh;
        public BottomViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSpsl = view.findViewById(R.id.tv_spsl);
            tvYj = view.findViewById(R.id.tv_yj);
            tvSh = view.findViewById(R.id.tv_sh);
        }
}
}
