/*
 * Shows the outgoing money entries of the signed-in account for a chosen month or date range, with
 * a count and a summed amount. initialize registers the fragment on the default EventBus and wires
 * the list, the date label and pull-to-refresh, and every refresh runs getUnloadingData. An
 * EventDateBean delivered on the main thread stores startTime, endTime and monthTime, which the
 * next request reads, and starts a refresh. getUnloadingData posts the encoded request, decodes
 * the reply, keeps only the entries getOrderList selects, and fills the adapter and both summary
 * labels.
 */
package com.lorneria.businesscircle.fragment.balance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.market.UnLoadingAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.market.UnloadingBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.ArithUtil;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AccountRechangeFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    TextView tv_month;
    @BindView(R.id.recharge_num)
    TextView tv_reCharge_num;
    @BindView(R.id.recharge_money)
    TextView tv_recharge_money;
    private UnLoadingAdapter mAdapter;



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The date filter is written only by getDataInfo. All three fields stay null until the first
     * EventDateBean arrives, and JSONObject.put removes a key whose value is null, so a request
     * made before that carries no month, start or stop.
     */
    private String startTime;
    private String endTime;
    private String monthTime;

    private String mParam1;
    private String mParam2;
    /**
     * Cached by getEmptyView: it is inflated once and reused for every later empty state.
     */
    private View emptyView;
    /**
     * Holds the last filtered result. It is still null when the adapter is built in initView, so
     * the list starts with no rows.
     */
    private List<UnloadingBean.DataBean.ListBean> mList;

    public AccountRechangeFragment() {
        // Required empty public constructor
    }

    /**
     * Copies into a new list, in order, only the entries whose type equals "22" ignoring case. For
     * types "22", "21", "22" it returns the first and third entries. An empty reply list yields an
     * empty result, which the caller shows as the empty state.
     */
    private List<UnloadingBean.DataBean.ListBean> getOrderList(UnloadingBean unloadingBean) {
        List<UnloadingBean.DataBean.ListBean> list = unloadingBean.getData().getList();
        List<UnloadingBean.DataBean.ListBean>rechangeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equalsIgnoreCase("22") ) {
                rechangeList.add(list.get(i));

            }
        }
        return rechangeList;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AccountRechangeFragment.
     */
    public static AccountRechangeFragment newInstance(String param1, String param2) {
        AccountRechangeFragment fragment = new AccountRechangeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_rechange;
    }

    @Override
    protected void initialize() {
        // Registration must happen before an EventDateBean is posted, or getDataInfo will not
        // receive it. The matching unregister is in onDetach.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {

        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();

        // A range is shown on two lines, start above stop. A non-empty month takes the label
        // instead, but all three values are still sent with the request.
        if (TextUtils.isEmpty(monthTime)) {
            tv_month.setText(startTime + "\n" + endTime);
        } else {
            tv_month.setText(monthTime);
        }
        // Starts the refresh, which reaches the refresh listener and reloads with the new dates.
        refreshLayout.autoRefresh();
    }


    private void initView() {

        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picker as a child fragment tagged "date". This class reads no result
                // from the picker itself; new dates reach it through getDataInfo.
                DatePickerFragment.newInstance("", "").show(AccountRechangeFragment.this.getChildFragmentManager(), "date");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UnLoadingAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);


        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUnloadingData();
            }
        });
    }

    private void getUnloadingData() {


        // The JSON body holds the account id, the date filter and the controller name.
        // EncryptionUtils.getParams turns it, together with the action name, into the posted form
        // parameters.
        Map<String, String> params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("month", monthTime);
            jsonObject.put("start", startTime);
            jsonObject.put("stop", endTime);
            jsonObject.put("controller", "money");
            params = EncryptionUtils.getParams("get_money_out_log", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is decoded before any check. The reply counts as a success when
                        // the decoded text contains "success" anywhere.
                        String resultData = EncryptionUtils.getResult(response.body());
                        Logger.e("转出明细===>"+resultData);
                        if (resultData.contains("success")) {
                            Gson gson = new Gson();
                            UnloadingBean unloadingBean = gson.fromJson(resultData, UnloadingBean.class);
                            // Because the list is filtered first, the count and total below
                            // describe only the type "22" entries, not the whole reply.
                            mList = getOrderList(unloadingBean);


                            if (mList != null) {
                                if (mList.isEmpty()) {
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                    tv_reCharge_num.setText("转出笔数" + 0+"笔");
                                    tv_recharge_money.setText("转出金额¥" + 0);
                                } else {
                                    // setNewData replaces the rows, so a refresh never appends to
                                    // older results.
                                    mAdapter.setNewData(mList);
                                    tv_reCharge_num.setText("转出笔数" + mList.size()+"笔");
                                    // Sums the money strings through ArithUtil.add and skips empty
                                    // ones. For entries "10.5", "" and "4.5" the total is 15.0,
                                    // and the label ends in ¥15.0 because a double prints with at
                                    // least one decimal.
                                    double dataMoney = 0.0;
                                    for (int i=0;i<mList.size();i++){
                                         if(!TextUtils.isEmpty(mList.get(i).getMoney())){
                                             double myDouble = Double.valueOf(mList.get(i).getMoney());
                                             dataMoney = ArithUtil.add(dataMoney,myDouble);
                                         }
                                    }

                                    tv_recharge_money.setText("转出金额¥" + dataMoney);

                                }
                            }
                        } else {
                           // A reply without "success" is shown like an empty result: the rows are
                           // cleared and both labels are set to zero.
                           mAdapter.getData().clear();
                           mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                           mAdapter.notifyDataSetChanged();
                           tv_reCharge_num.setText("转出笔数" + 0+"笔");
                           tv_recharge_money.setText("转出金额¥" + 0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the list and the labels keep their previous contents,
                        // and only a toast is shown.
                        ToastUtils.showText(getActivity(), "网络连接错误！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the refresh animation
                        // stops here whatever the outcome.
                        refreshLayout.finishRefresh();
                    }
                });
    }
    /**
     * Inflates the empty-state view on the first call and returns that same instance afterwards.
     * The isHasHeader and desc of the first call therefore fix its layout and text. With true the
     * inner RelativeLayout fills its parent; with false it gets a height of 100 pixels.
     */
    protected View getEmptyView(boolean isHasHeader, String desc) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams layoutParams;
            if (isHasHeader) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        100);
            }
            rl_empty.setLayoutParams(layoutParams);
            tvContent.setText(desc);
        }
        return emptyView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the register in initialize, so the default EventBus stops delivering date
        // events to the detached fragment.
        EventBus.getDefault().unregister(this);
    }


}
