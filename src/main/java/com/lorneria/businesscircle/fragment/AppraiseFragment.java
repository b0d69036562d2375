/*
 * Shows the first reviews of a store inside its details page. newInstance stores the details bean
 * as a Parcelable argument, and initialize reads it back and feeds its dp_list to an
 * AppraiseAdapter. It also wires the see-all text to open AppraiseActivity with the store id.
 */
package com.lorneria.businesscircle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.nearshop.AppraiseActivity;
import com.lorneria.businesscircle.adapter.nearshop.AppraiseAdapter;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;

/**
 * 门店详情里的“用户评价”：详情带来的前几条评价，“查看全部评价”打开全部评价(AppraiseActivity)。
 */
public class AppraiseFragment extends BaseFragment {

    private static final String ARG_SHOP = "shop";

    /**
     * Fragment arguments survive recreation by the system, so the bean is passed here rather than
     * through a constructor or setter.
     */
    public static AppraiseFragment newInstance(NearShopDetailsBean bean) {
        AppraiseFragment fragment = new AppraiseFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOP, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appraise;
    }

    @Override
    protected void initialize() {
        final NearShopDetailsBean bean = getArguments().getParcelable(ARG_SHOP);
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // dp_list goes to the adapter as it is. When that list is empty, the empty layout set just
        // below is shown instead of rows.
        AppraiseAdapter adapter = new AppraiseAdapter(bean.getData().getDp_list());
        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(android.view.LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null));
        TextView all = getView().findViewById(R.id.tv_all_appraise);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the store id is passed, under the extra key id.
                startActivity(new Intent(mContext, AppraiseActivity.class).putExtra("id", bean.getData().getId()));
            }
        });
    }
}
