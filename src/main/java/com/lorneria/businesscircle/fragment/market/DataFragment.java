/*
 * Shows an income dashboard for the logged-in account, with five groups of three figures each: a
 * money amount, a location count and a total. initialize sizes a status-bar spacer, starts a
 * pull-to-refresh, and points its listener at showData. showData posts an encrypted request,
 * checks the decoded reply, parses it into HomeDataBean and passes it to setContent, which writes
 * all fifteen text views. The refresh spinner is closed in onFinish after success or error. Five
 * tappable rows each open their own detail activity, and DataFragment_ViewBinding assigns the view
 * fields and wires those clicks.
 */
package com.lorneria.businesscircle.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.alliance.AllianceExchangeActivity;
import com.lorneria.businesscircle.activity.alliance.AllianceIncomeActivity;
import com.lorneria.businesscircle.activity.alliance.MyShopBalanceActivity;
import com.lorneria.businesscircle.activity.alliance.ReBateListActivity;
import com.lorneria.businesscircle.activity.balance.SelfShopBalanceActivity;
import com.lorneria.businesscircle.bean.user.HomeDataBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFragment extends BaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Spacer view whose height initialize sets to the status bar height.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * The only row kept as a field; the other clickable rows are bound just for their click
     * handlers.
     */
    @BindView(R.id.rl_lock_yue)
    RelativeLayout rl_lock_yue;
    @BindView(R.id.tv_lock_yue)
    TextView tv_lock_yue;
    @BindView(R.id.tv_cooper_shop)
    TextView tv_cooper_shop;
    @BindView(R.id.tv_money_out_num)
    TextView tv_money_out_num;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_commission_shop)
    TextView tv_commission_shop;
    @BindView(R.id.tv_commission_out_num)
    TextView tv_commission_out_num;
    @BindView(R.id.tv_alliance_money_out)
    TextView tv_alliance_money_out;
    @BindView(R.id.tv_coope_shop_alliance)
    TextView tv_coope_shop_alliance;
    @BindView(R.id.tv_alliance_money_out_num)
    TextView tv_alliance_money_out_num;
    @BindView(R.id.tv_shop_sell)
    TextView tv_shop_sell;
    @BindView(R.id.tv_sell_vip)
    TextView tv_sell_vip;
    @BindView(R.id.tv_goshop_num)
    TextView goshop_num;
    @BindView(R.id.tv_pull_client)
    TextView tv_pull_client;
    @BindView(R.id.tv_cooper_shop_task)
    TextView tv_cooper_shop_task;
    @BindView(R.id.tv_complete_num)
    TextView tv_complete_num;
    /**
     * Pull-to-refresh container; every refresh, manual or automatic, ends in showData, and
     * showData's onFinish stops it again.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;


    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initialize() {
        // The cast needs tv_status to sit directly in a LinearLayout; under any other parent its
        // LayoutParams have another type and the cast throws.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_status.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = StatusBarUtil.getStatusBarHeight(getActivity());// 控件的高设成状态栏高度
        tv_status.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        // Starts the refresh programmatically; the data load itself happens only in the listener
        // registered next.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                showData();
            }
        });
    }


    /**
     * Each click handler opens one activity with no extras; the binding class routes these ids
     * through a debouncing listener.
     */
    @OnClick(R.id.rl_lock_yue)
    public void lockMoneyDetail() {
        startActivity(new Intent(getActivity(), AllianceIncomeActivity.class));
    }

    @OnClick(R.id.rl_commission)
    public void commission() {
        startActivity(new Intent(getActivity(), ReBateListActivity.class));
    }

    @OnClick(R.id.rl_alliance_money_out)
    public void allianceMoneyOut() {
        startActivity(new Intent(getActivity(), AllianceExchangeActivity.class));
    }

    @OnClick(R.id.rl_shop_sell)
    public void shopSell() {
        startActivity(new Intent(getActivity(), MyShopBalanceActivity.class));
    }
    /**
     * Named after its view id; opens SelfShopBalanceActivity.
     */
    @OnClick(R.id.rl_pull_client_task)
    public void rl_pull_client_task() {
        startActivity(new Intent(getActivity(), SelfShopBalanceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    /**
     * Builds a JSON body with employee_id from ShareUtils.getAccountid() and controller "money",
     * and wraps it with the "income_statistics" action into a parameter map via
     * EncryptionUtils.getParams. It then posts the map to Constants.NEAR_SHOP_INFO.
     */
    private void showData() {
        // If building the JSON throws, data keeps this null and is handed to params as is.
        Map data = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid()).put("controller", "money");
            LogUtils.e("发放解锁", jsonObject.toString());
            data = EncryptionUtils.getParams("income_statistics", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagged with this fragment, so OkGo's tag-based cancel can target this request.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body goes through EncryptionUtils.getResult before any check or
                        // parse.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("数据===》", result);
                        // A plain substring test on the whole decoded text: any reply containing
                        // "success" anywhere is parsed, and anything else leaves the views
                        // unchanged.
                        if (result.contains("success")) {
                            HomeDataBean homeDataBean = new Gson().fromJson(result, HomeDataBean.class);
                            setContent(homeDataBean);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors get only the default handling; the views keep their previous
                        // values and onFinish still runs.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after onSuccess or onError, so the spinner stops whichever way the
                        // request ended.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Fills the views in five groups of three: union_income, union_commission, union_spending,
     * store_marketing and task_income. Each group supplies getMoney, getLocation_count and
     * getTotal to the views in that order.
     */
    private void setContent(HomeDataBean data) {
        tv_lock_yue.setText(data.getData().getUnion_income().getMoney());
        tv_cooper_shop.setText(data.getData().getUnion_income().getLocation_count());
        tv_money_out_num.setText(data.getData().getUnion_income().getTotal());

        tv_commission.setText(data.getData().getUnion_commission().getMoney());
        tv_commission_shop.setText(data.getData().getUnion_commission().getLocation_count());
        tv_commission_out_num.setText(data.getData().getUnion_commission().getTotal());

        tv_alliance_money_out.setText(data.getData().getUnion_spending().getMoney());
        tv_coope_shop_alliance.setText(data.getData().getUnion_spending().getLocation_count());
        tv_alliance_money_out_num.setText(data.getData().getUnion_spending().getTotal());

        tv_shop_sell.setText(data.getData().getStore_marketing().getMoney());
        tv_sell_vip.setText(data.getData().getStore_marketing().getLocation_count());
        // The field name differs from its view id, R.id.tv_goshop_num.
        goshop_num.setText(data.getData().getStore_marketing().getTotal());

        tv_pull_client.setText(data.getData().getTask_income().getMoney());
        tv_cooper_shop_task.setText(data.getData().getTask_income().getLocation_count());
        tv_complete_num.setText(data.getData().getTask_income().getTotal());
    }
}
