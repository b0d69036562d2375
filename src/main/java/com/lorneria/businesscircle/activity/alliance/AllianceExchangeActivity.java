/*
 * Shows alliance expenditure as a summary (amount, count, partner merchants) over a paged list of
 * merchants. Each pull-to-refresh resets page to 1 and calls getAllianceMoneyOutData(true). That
 * method sends a JSON filter, wrapped by EncryptionUtils under the "pay_out_summarize" action, and
 * decrypts and parses the reply into AllianceMoneyInbean. A date event received through EventBus
 * in getDataInfo stores the month or start/end range and triggers a refresh with that filter.
 * Tapping a row opens ShopExpendActivity for that merchant's name and id.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.market.ShopExpendActivity;
import com.lorneria.businesscircle.adapter.alliance.AllianceMoneyOutAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.alliance.AllianceBean;
import com.lorneria.businesscircle.bean.alliance.AllianceMoneyInbean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AllianceExchangeActivity extends BaseActivity {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    private TextView mTvCooperate;
    private TextView mTvMoney;
    private TextView mTvincome;
    private TextView tv_maoney_num;
    private TextView tv_money_in;
    private RecyclerView              recyclerView;
    /**
     * Holds the most recent page returned by the server; it is null until the first successful
     * response.
     */
    private List<AllianceMoneyInbean.DataBean.ListBean> mList;
    private AllianceMoneyOutAdapter           mAdapter;
    private SmartRefreshLayout        refreshLayout;
    /**
     * Starts at 0, is set to 1 on each refresh, and goes up by one after each successful response.
     */
    private int page;

    /**
     * monthTime, startTime and endTime stay null until a date event arrives; org.json drops a key
     * whose value is null, so the first request carries no date fields.
     */
    private String      monthTime;
    private TextView tv_date;
    private TextView tv_money_tag;
    private TextView tv_expend_tag;
    private TextView tv_cooperate_tag;

    @Override
    protected void initialize() {
        headLayout.setTitle("联盟支出");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered so that getDataInfo receives date events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTvincome = (TextView) findViewById(R.id.tv_income);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvCooperate = (TextView) findViewById(R.id.tv_cooperation);
        tv_cooperate_tag = (TextView) findViewById(R.id.tv_cooperation_tag);
        // The view with id tv_income_tag is relabeled as the expenditure count label; the three
        // tag labels are set here rather than in the layout.
        tv_expend_tag = (TextView) findViewById(R.id.tv_income_tag);
        tv_money_tag = (TextView) findViewById(R.id.tv_money_tag);
        tv_expend_tag.setText("支出笔数");
        tv_money_tag.setText("累计支出");
        tv_cooperate_tag.setText("合作商家");

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("", "");
                datePickerFragment.show(getSupportFragmentManager(), "date");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still null here; rows arrive later through setNewData.
        mAdapter = new AllianceMoneyOutAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so the position matches the row that was
                // tapped.
                AllianceMoneyInbean.DataBean.ListBean contentBean = (AllianceMoneyInbean.DataBean.ListBean) adapter.getData().get(position);
                String name = contentBean.getLocation_name();
                String id = contentBean.getLocation_id();
                Intent intent = new Intent(getActivity(), ShopExpendActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // Starts the first load; the actual request comes from the refresh listener set just
        // below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getAllianceMoneyOutData(true);
            }
        });

    }

    /**
     * Runs on the main thread because it updates tv_date. An empty monthTime means a custom range,
     * shown as start and end on two lines; otherwise the month is shown. autoRefresh then reloads
     * page 1 with the new filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean eventDateBean) {
        startTime = eventDateBean.getStart_time();
        endTime = eventDateBean.getStop_time();
        monthTime = eventDateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime))
            tv_date.setText(startTime + "\n" + endTime);
        else
            tv_date.setText(monthTime);
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_exchange;
    }

    String incomeNum = "";
    String incomeMoney = "";
    String location_count = "";

    AllianceBean allianceBean = new AllianceBean();

    /**
     * Requests one page of 10 rows. With refresh true, a non-empty page replaces the list and the
     * three summary values, and an empty page resets them to 0 and shows the empty view. With
     * refresh false, only the list is replaced. The only caller here passes true.
     */
    private void getAllianceMoneyOutData(final boolean refresh) {
        Map<String, String> map = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // page_size 10 matches PAGE_SIZE, which setData uses to detect the last page.
            jsonObject.put("controller", "money").
                    put("employee_id", ShareUtils.getAccountid()).
                    put("page", page).
                    put("page_size", 10).
                    put("date", monthTime).
                    put("begin_date", startTime).
                    put("end_date", endTime);
            LogUtils.e("联盟支出", jsonObject.toString());
            map = EncryptionUtils.
                    getParams("pay_out_summarize", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagged with the activity so OkGo can find or cancel its requests by tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body is decrypted first; success is a substring test on the
                        // decrypted text, and any other reply leaves the screen unchanged.
                        String deResult = EncryptionUtils.getResult(body);
                        LogUtils.e("联盟支出", deResult + "");
                        if (deResult.contains("success")) {
                            AllianceMoneyInbean contentbean = new Gson().fromJson(deResult, AllianceMoneyInbean.class);
                            mList = contentbean.getData().getList();
                            // Advanced after every successful reply, so page already points at the
                            // following page.
                            page++;
                            if (refresh) {
                                if (mList != null && !mList.isEmpty()) {
                                    mAdapter.setNewData(mList);
                                    incomeMoney = contentbean.getData().getSummarize().getMoney();
                                    incomeNum = contentbean.getData().getSummarize().getTotal();
                                    location_count = contentbean.getData().getSummarize().getLocation_count();
                                    // mTvMoney (累计支出) shows the amount, mTvincome (支出笔数) the count.
                                    mTvMoney.setText(incomeMoney);
                                    mTvincome.setText(incomeNum);
                                    mTvCooperate.setText(location_count);

                                } else {
                                    // The backing data is cleared before the empty view is set and
                                    // the adapter notified, so old rows disappear.
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                    mTvMoney.setText(0 + "");
                                    mTvincome.setText(0 + "");
                                    mTvCooperate.setText(0 + "");
                                }
                            } else {
                                mAdapter.setNewData(mList);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    // Called after either success or error, so the refresh indicator stops in both
                    // cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private View emptyView;

    //获取空布局
    @Override
    protected View getEmptyView(boolean screen, String desc) {
        // The view is built once; later calls return the cached view, and their screen and desc
        // arguments are ignored.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            // screen true fills the parent; false gives a full-width row of fixed 100 px height.
            rl.setLayoutParams(screen ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT) : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            tv.setText(desc);
        }
        return emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page length used by setData: a page of 10 keeps load-more open, and 7 ends it.
     */
    private static int    PAGE_SIZE = 10;
    private String startTime;
    private String endTime;
    /**
     * On refresh, data replaces the list; otherwise a non-empty page is appended. A page shorter
     * than PAGE_SIZE ends load-more, and a full page completes the current load-more.
     */
    private void setData(boolean isRefresh, List<AllianceMoneyInbean.DataBean.ListBean> data) {
        // A null page counts as size 0, so it appends nothing and ends load-more.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


}
