package com.lorneria.businesscircle.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.nearshop.AppraiseAdapter;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;

/** A shop's reviews (the detail's dp_list), on the shop detail page. */
public class AppraiseFragment extends Fragment {

    private static final String ARG_SHOP = "shop";

    public static AppraiseFragment newInstance(NearShopDetailsBean bean) {
        AppraiseFragment fragment = new AppraiseFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOP, bean == null ? null : bean.getData());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_list, container, false);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        NearShopDetailsBean.DataBean shop = getArguments().getParcelable(ARG_SHOP);
        recycler.setAdapter(new AppraiseAdapter(shop == null ? null : shop.getDp_list()));
        return view;
    }
}
