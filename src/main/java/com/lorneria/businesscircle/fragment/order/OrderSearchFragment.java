/*
 * Lets the user pick an employee from a dialog list. onCreateView binds an EmployeeAdapter, sets
 * the row click handler and then starts the single employee request, whose reply replaces the
 * adapter data. A tapped row becomes an event carrying that employee's real name, which is posted
 * on the default EventBus. The dialog then closes, so subscribers elsewhere receive the choice.
 */
package com.lorneria.businesscircle.fragment.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.employee.EmployeeBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询的员工选择框：列出员工(get_employees)，点选后发出 EventDateBean(type 100, name=员工姓名)。
 */
public class OrderSearchFragment extends DialogFragment {

    /**
     * This is created in onCreateView before the request starts, because the response callback
     * reads it.
     */
    private EmployeeAdapter mAdapter;

    public static OrderSearchFragment newInstance(String param1, String param2) {
        OrderSearchFragment fragment = new OrderSearchFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_search, container, false);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EmployeeAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recycler);
        // position indexes mAdapter.getData() directly. No header views are added here, so row and
        // data positions match.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            EventDateBean bean = new EventDateBean();
            bean.setType(100);
            bean.setName(mAdapter.getData().get(position).getRealname());
            // The event is posted first and then the dialog closes. The picker itself keeps no
            // selection.
            EventBus.getDefault().post(bean);
            dismiss();
        });
        loadEmployees();
        return view;
    }

    private void loadEmployees() {
        JSONObject json = new JSONObject();
        try {
            // The request is scoped to the id of the logged-in account.
            json.put("employee_id", ShareUtils.getAccountid());
            json.put("controller", "employee_profession");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(EncryptionUtils.getParams("get_employees", json.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        if (result.contains("success") && mAdapter != null) {
                            EmployeeBean bean = new Gson().fromJson(result, EmployeeBean.class);
                            // If data or its list is missing, the adapter keeps its current rows,
                            // which are empty on the first load.
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                // setNewData replaces the backing list rather than appending to
                                // it.
                                mAdapter.setNewData(bean.getData().getList());
                            }
                        }
                    }
                });
    }

    /**
     * The class is static, so it holds no reference to the dialog. Each row of item_popup_list
     * shows only the employee's real name in item_tx.
     */
    static class EmployeeAdapter extends BaseQuickAdapter<EmployeeBean.DataBean.ListBean, BaseViewHolder> {

        EmployeeAdapter(List<EmployeeBean.DataBean.ListBean> data) {
            super(R.layout.item_popup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmployeeBean.DataBean.ListBean item) {
            helper.setText(R.id.item_tx, item.getRealname());
        }
    }
}
