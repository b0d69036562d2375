/*
 * Shows business statistics for a period set by mParam1 ("day" or "month") as fifteen figures in
 * text views and a line chart of store_marketing_chart. A refresh of refreshLayout calls
 * initChartData(date), which posts an encrypted JSON request through OkGo. A reply containing
 * "success" is parsed into a NewDatabean, posted on EventBus as an EventBusbean typed with
 * mParam1, and passed to setContentData, which fills the views and draws the chart. A NewDateEvent
 * stores a new date and starts another refresh. EventBus registration in onCreate is paired with
 * unregistration in onDestroy. Two child fragments sit in a ViewPager that is kept in step with a
 * SegmentTabLayout.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.alliance.AllianceExchangeActivity;
import com.lorneria.businesscircle.activity.alliance.AllianceIncomeActivity;
import com.lorneria.businesscircle.activity.alliance.MyShopBalanceActivity;
import com.lorneria.businesscircle.activity.alliance.ReBateListActivity;
import com.lorneria.businesscircle.activity.balance.SelfShopBalanceActivity;
import com.lorneria.businesscircle.bean.EventBusbean;
import com.lorneria.businesscircle.bean.data.NewDatabean;
import com.lorneria.businesscircle.bean.data.NewDateEvent;
import com.lorneria.businesscircle.bean.data.XAxisValueFormatter;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.fragment.data.ExchangeDataFragment;
import com.lorneria.businesscircle.fragment.data.IncomeDataFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.widget.ViewPagerForScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chart gesture and value-selection interfaces are registered on mLineChar in initChart.
 */
public class DataSelectorFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.mLineChar)
    LineChart mLineChar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the one dataset of the chart; setData reuses it by reading dataset 0 back from the
     * chart after the first load.
     */
    LineDataSet set1;

    @BindView(R.id.tv_sell_money)
    TextView tv_sell_money;//销售总金额
    @BindView(R.id.tv_sell_vip_num)
    TextView tv_sell_vip_num;//销会员数量
    @BindView(R.id.tv_recevier_shop)
    TextView tv_recevier_shop;//拉来商家数量


    @BindView(R.id.tv_commision_money)
    TextView tv_commision_money;//拉新客户销售总金额
    @BindView(R.id.tv_commision_shop)
    TextView tv_commision_shop;//拉新客户会员数
    @BindView(R.id.tv_commision_num)
    TextView tv_commision_num;


    @BindView(R.id.tv_pull_client_commison)
    TextView tv_pull_client_commison;//拉新客户总佣金
    @BindView(R.id.tv_coop_shop)
    TextView tv_coop_shop;// 合作商家数
    @BindView(R.id.tv_complete_num)
    TextView tv_complete_num;//完成数

    @BindView(R.id.tv_income_num)
    TextView tv_income_num;//联盟收入单数
    @BindView(R.id.tv_income_money)
    TextView tv_income_money;//联盟收入总金额
    @BindView(R.id.tv_income_coop)
    TextView tv_income_coop;//合作商家数

    @BindView(R.id.tv_exchange_num)
    TextView tv_exchange_num;//兑换单数
    @BindView(R.id.tv_exchange_money)
    TextView tv_exchange_money;//兑换总金额
    @BindView(R.id.tv_exchange_coop)
    TextView tv_exchange_coop;//兑换合作商家数
    @BindView(R.id.rl_alliance_exchange)
    RelativeLayout rl_alliance_exchange;//兑换详情
    @BindView(R.id.rl_alliance_income)
    RelativeLayout rl_alliance_income;// 收入详情
    @BindView(R.id.noviewpager)
    ViewPagerForScrollView noviewpager;
    @BindView(R.id.tl_alliance)
    SegmentTabLayout tl_alliance;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * format2 gives the yyyy-MM month sent in month mode when no date has been chosen.
     */
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");
    /**
     * Captured when the fragment is constructed, so the month fallback is the month of creation,
     * not of the request.
     */
    private Date seleDate = new Date();
    /**
     * The title order matches mFragments: index 0 is IncomeDataFragment and index 1 is
     * ExchangeDataFragment, and MyPagerAdapter looks up both by the same index.
     */
    private String[] mTitles_3 = {"联盟收入", "联盟支出"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Chart points from the latest successful reply, replaced on each reply.
     */
    private List<NewDatabean.DataBean.Store_marketing_chart> mList;
    /**
     * Empty until the first NewDateEvent. Empty means no date range in day mode and the month of
     * seleDate in month mode.
     */
    String date = "";

    public DataSelectorFragment() {
    }

    public static DataSelectorFragment newInstance(String param1, String param2) {
        DataSelectorFragment fragment = new DataSelectorFragment();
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
        // The fragment is subscribed from onCreate until onDestroy, so events can arrive while no
        // view is bound, which is why getDataInfo checks refreshLayout.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(NewDateEvent dateEvent) {

        // The date is stored before the refresh starts because the refresh listener reads this
        // field, not the event.
        date = dateEvent.getDate();
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initialize() {


        // Both child fragments get mParam1, so they run in the same day or month mode as this
        // fragment.
        mFragments.add(IncomeDataFragment.newInstance(mParam1, ""));
        mFragments.add(ExchangeDataFragment.newInstance(mParam1, ""));
        tl_alliance.setTabData(mTitles_3);
        noviewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tl_alliance.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection moves the pager, and onPageSelected below moves the tab, so each
                // stays in step with the other.
                noviewpager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        noviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tl_alliance.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tl_alliance.setCurrentTab(0);

        // The refresh requested here loads data only through the listener set below, which turns
        // every refresh into initChartData(date).
        refreshLayout.autoRefresh();
        initChart();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reads the date field at refresh time, so the latest NewDateEvent decides the
                // range.
                initChartData(date);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_selector;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.rl_sell_detail, R.id.rl_alliance_commision, R.id.rl_self_detail})
    public void onClick(View v) {
        // Each of the three detail rows opens its own balance or rebate activity.
        switch (v.getId()) {
            case R.id.rl_sell_detail:
                startActivity(new Intent(getActivity(), MyShopBalanceActivity.class));
                break;
            case R.id.rl_alliance_commision:
                startActivity(new Intent(getActivity(), ReBateListActivity.class));
                break;
            case R.id.rl_self_detail:
                startActivity(new Intent(getActivity(), SelfShopBalanceActivity.class));
                break;
        }
    }

    /**
     * Builds the request from the mode and date, and an exception from mParam1.equals follows if
     * the fragment was created without arguments.
     */
    private void initChartData(String date) {
        JSONObject jsonObject = new JSONObject();
        Map map = null;
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid())
                    .put("controller", "money");

            // Day mode sends day=1 and, once a date is chosen, the same date as both begin_date
            // and end_date.
            if (mParam1.equals("day")) {
                jsonObject.put("day", 1);
                if (!TextUtils.isEmpty(date)) {
                    jsonObject.put("begin_date", date);
                    jsonObject.put("end_date", date);
                }
            } else if (mParam1.equals("month")) {
                // "month" sends the chosen date's month as yyyy-MM, for example 2020-03, or the
                // month of seleDate, when the fragment was created, while no date is chosen.
                jsonObject.put("month", TextUtils.isEmpty(date) ? format2.format(seleDate) : date.substring(0, 7));
            }
            // Any request without "day" gets day=7, so month mode sends both month and day=7, and
            // an unknown mode sends only day=7.
            if (!jsonObject.has("day")) {
                jsonObject.put("day", 7);
            }
            LogUtils.e("新的数据", "" + jsonObject.toString());
            // The method name and the JSON text are handed to EncryptionUtils, which builds the
            // form parameters posted below.
            map = EncryptionUtils.getParams("income_statistics191126", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply body is decoded by EncryptionUtils.getResult before it is checked or parsed.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("新数据===》", result);
                // Success is a substring match on the decoded text; otherwise nothing is posted
                // and the views keep their old values.
                if (result.contains("success")) {
                    NewDatabean newDatabean = new Gson().fromJson(result, NewDatabean.class);

                    EventBusbean eventBusbean = new EventBusbean();
                    eventBusbean.setType(mParam1);
                    eventBusbean.setObject(newDatabean);
                    // The event is posted before this fragment's own views are filled, and its
                    // type is mParam1, so subscribers can tell day from month data.
                    EventBus.getDefault().post(eventBusbean);
                    setContentData(newDatabean);

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh indicator always
                // stops, and the null check covers a response arriving after the views are gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Each of the five groups in the reply (store_marketing, union_commission, task_income,
     * union_income, union_spending) supplies money, location_count and total to three text views.
     */
    private void setContentData(NewDatabean bean) {
        tv_sell_money.setText(bean.getData().getStore_marketing().getMoney());
        tv_sell_vip_num.setText(bean.getData().getStore_marketing().getLocation_count());
        tv_recevier_shop.setText(bean.getData().getStore_marketing().getTotal());

        tv_commision_money.setText(bean.getData().getUnion_commission().getMoney());
        tv_commision_shop.setText(bean.getData().getUnion_commission().getLocation_count());
        tv_commision_num.setText(bean.getData().getUnion_commission().getTotal());

        tv_pull_client_commison.setText(bean.getData().getTask_income().getMoney());
        tv_coop_shop.setText(bean.getData().getTask_income().getLocation_count());
        tv_complete_num.setText(bean.getData().getTask_income().getTotal());

        tv_income_coop.setText(bean.getData().getUnion_income().getLocation_count());
        tv_income_money.setText(bean.getData().getUnion_income().getMoney());
        tv_income_num.setText(bean.getData().getUnion_income().getTotal());

        tv_exchange_coop.setText(bean.getData().getUnion_spending().getLocation_count());
        tv_exchange_money.setText(bean.getData().getUnion_spending().getMoney());
        tv_exchange_num.setText(bean.getData().getUnion_spending().getTotal());

        mList = bean.getData().getStore_marketing_chart();
        // The no-argument overload draws the chart from mList; it is not the request overload
        // above.
        initChartData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each list item becomes a point with x equal to its index and y equal to its money parsed as
     * a float. For example, money values "12.5", "0" and "30" give points (0,12.5), (1,0) and
     * (2,30), and xarr keeps each item's date as the label for that index. Money text that is not
     * a number throws NumberFormatException.
     */
    private void initChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        String[] xarr = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            String date = mList.get(i).getDate();
            xarr[i] = date;
            float val = Float.parseFloat(mList.get(i).getMoney());
            values.add(new Entry(i, val));

        }

        // The formatter maps each x index back to its date text in xarr.
        mLineChar.getXAxis().setValueFormatter(new XAxisValueFormatter(xarr));

        mLineChar.getXAxis().setDrawAxisLine(false);
        mLineChar.getXAxis().setDrawGridLines(false);
        mLineChar.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChar.getXAxis().setTextColor(getResources().getColor(R.color.account_text));
        setData(values);

        // The two-second draw animation replays on every refresh.
        mLineChar.animateX(2000);
        mLineChar.invalidate();
    }

    public int[] VORDIPLOM_COLORS = {
            Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    };

    private void setData(ArrayList<Entry> values) {

        // The first load creates and styles the dataset. Later loads only swap its values and
        // recalculate, so the styling set here is kept.
        if (mLineChar.getData() != null &&
                mLineChar.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChar.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChar.getData().notifyDataChanged();
            mLineChar.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "收入金额");

            set1.setColor(getResources().getColor(R.color.app_main_bg));
            set1.setCircleColor(getResources().getColor(R.color.app_main_bg));

            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);
            set1.setDrawValues(false);
            set1.setValueTextSize(10f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // API 18 and above get the resource fill colour, and older versions get a black fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set1.setFillColor(getResources().getColor(R.color.app_main_low_chart));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            mLineChar.setData(data);
        }
        mLineChar.invalidate();
    }

    @OnClick(R.id.rl_alliance_exchange)
    public void exchangeDetail() {
        startActivity(new Intent(getActivity(), AllianceExchangeActivity.class));
    }

    @OnClick(R.id.rl_alliance_income)
    public void incomeDetail() {

        startActivity(new Intent(getActivity(), AllianceIncomeActivity.class));
    }

    /**
     * Touch stays on for value selection, while drag, scale and pinch zoom are off, so the chart
     * cannot be panned or zoomed.
     */
    private void initChart() {
        mLineChar.setOnChartGestureListener(this);
        mLineChar.setOnChartValueSelectedListener(this);

        mLineChar.setDrawGridBackground(false);

        // no description text
        mLineChar.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChar.setTouchEnabled(true);

        // disable scaling and dragging
        mLineChar.setDragEnabled(false);
        mLineChar.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChar.setPinchZoom(false);

        mLineChar.setDrawBorders(false);

        YAxis leftAxis = mLineChar.getAxisLeft();


        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The grid uses dashed lines of 10 px dashes with 10 px gaps.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(getResources().getColor(R.color.login_hintt));
        // The axis starts at 0, so zero amounts sit on the baseline and the chart never shows
        // negative space.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mLineChar.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis, and no legend, is drawn.
        rightAxis.setEnabled(false);

        mLineChar.getLegend().setEnabled(false);

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Serves the prebuilt fragments from mFragments, with titles from mTitles_3 at the same index.
     * Both arrays must keep the same length, or getPageTitle indexes past mTitles_3.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles_3[position];
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }
    }
}
