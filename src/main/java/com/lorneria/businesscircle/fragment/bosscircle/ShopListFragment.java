/*
 * Shows a dialog that holds a vertical RecyclerView, whose adapter gets a new empty list. No
 * request is made, and nothing in this class loads or adds shops.
 */
package com.lorneria.businesscircle.fragment.bosscircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.ShopListAdapter;
import com.lorneria.businesscircle.bean.bosscircle.ShopListBean;

import java.util.ArrayList;

/** The shops a post can be linked to, shown as a dialog (the shop rows carry no data yet). */
public class ShopListFragment extends DialogFragment {

    public static ShopListFragment newInstance(String param1, String param2) {
        ShopListFragment fragment = new ShopListFragment();
        // The two strings are kept in the arguments Bundle, so they survive fragment recreation.
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The typed empty ArrayList gives the adapter a mutable backing list from the start.
        recycler.setAdapter(new ShopListAdapter(new ArrayList<ShopListBean>()));
        return view;
    }
}
