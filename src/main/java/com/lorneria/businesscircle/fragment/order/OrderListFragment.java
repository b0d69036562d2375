/*
 * Shows one shop's received orders for a day or a chosen filter, with paged loading, totals per
 * payment type and a way to switch between the merchant's shops. Every load goes through
 * getOrderListData. It builds a JSON request from shared fields (date, page, maxid, date range,
 * month, pay type, staff name), encodes it with EncryptionUtils and posts it with OkGo. Its
 * callback then fills the pay-type grid, the headline totals and the order list through setData.
 * The day buttons, EventBus events and the filter result change those fields and call autoRefresh,
 * whose listener reloads page 1, while the adapter's load-more callback asks for the next page.
 * Picking a shop in SlideFromTopPopup2 calls getShopData, which saves that shop's login data
 * through ShareUtils and restarts the hosting Main2Activity.
 */
package com.lorneria.businesscircle.fragment.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.DateSelectorActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity;
import com.lorneria.businesscircle.activity.order.AccountDetailActivity;
import com.lorneria.businesscircle.activity.order.FoodOrderDetailActivity;
import com.lorneria.businesscircle.activity.shop.SwitchShopActivity;
import com.lorneria.businesscircle.adapter.order.ReceiverOrderAdapter;
import com.lorneria.businesscircle.bean.EventDataParmsBean;
import com.lorneria.businesscircle.bean.PayTypeBean;
import com.lorneria.businesscircle.bean.order.Locationbean;
import com.lorneria.businesscircle.bean.order.OrderListBean;
import com.lorneria.businesscircle.bean.user.LoginBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.popup.SlideFromTopPopup2;
import com.lorneria.businesscircle.utils.DateUtil;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.Preferences;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class OrderListFragment extends BaseFragment implements SlideFromTopPopup2.OnClicklistener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar_view)
    Toolbar toolbar;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_shop_logo)
    HeadImageView iv_shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_daily)
    TextView tv_daily;
    @BindView(R.id.tv_front_day)
    TextView tv_front_day;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_last_day)
    TextView tv_last_day;
    @BindView(R.id.recevier_data)
    EvaporateTextView tv_receiver_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    //返回箭头图标
    Drawable upArrow;
    private String mParam1;
    private String mParam2;
    LinearLayoutManager linearLayoutManager;
    ReceiverOrderAdapter mAdapter;
    protected View emptyView;
    /**
     * Sent as page_size with each order request. setData also compares each page's length with it
     * to decide whether more pages may follow, so a page of fewer than 10 items ends loading.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Shops parsed in initialize from the JSON that ShareUtils.getShopList returns, replaced by an
     * empty list when parsing yields null, and handed to the shop-switch popup.
     */
    List<Locationbean> locationList;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //当前起始时间
    private long currentStart;
    /**
     * With currentStart this forms a 24-hour window ending when initialize ran: currentEnd holds
     * the current time in milliseconds and currentStart is 86,400,000 ms (1000 * 60 * 60 * 24)
     * earlier.
     */
    private long currentEnd;
    private Date seleDate = new Date();

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Filter values copied from the last EventDataParmsBean event and blanked by searchDate.
     * startTime and endTime are sent only when isValidDate accepts them, monthTime only when
     * DateSelectorActivity.isValidMonth does, and payTypeid and shoperName only when non-empty.
     */
    String startTime;
    String endTime;
    String monthTime;
    String shoperName;
    String shooperid;
    String realname;
    /**
     * Day whose orders are requested, as yyyy-MM-dd. It starts at today and the previous/next
     * buttons move it one day at a time.
     */
    String date;
    String payTypeid;
    /**
     * Set by the pull-to-refresh listener; the request callbacks read getOrderListData's parameter
     * of the same name instead of this field.
     */
    private boolean isrefresh = false;
    MypayTypeAdapter mypayTypeAdapter;
    /**
     * Per-payment-type totals behind the two-column grid, cleared and rebuilt from the statistics
     * of each successful response.
     */
    private List<PayTypeBean> list = new ArrayList<>();

    /**
     * Id of the first order in the last non-empty refreshed page. It is sent as max with load-more
     * requests only, never with a refresh.
     */
    String maxid;

    private boolean isExpend = false;

    /**
     * Next page to request. onRefresh resets it to 1 and each successful response adds 1, so after
     * a refresh load more asks for page 2, then page 3, and so on.
     */
    private int page = 1;

    public static Main2Activity mActivity;

    /**
     * The last page of orders received, not the adapter's accumulated list; after a refresh it is
     * also posted on EventBus.
     */
    private List<OrderListBean.DataBean.ListBean> mList;

    /**
     * Shop picker; its click callback is this fragment's getLoginid.
     */
    private SlideFromTopPopup2 mSlideFromTopPopup;

    /**
     * Returns the activity stored by the latest initialize, or null before any fragment has run it
     * or once onDestroy has cleared it.
     */
    public static Main2Activity getInstance() {
        return mActivity;
    }

    /**
     * Public hook to reload from page 1; it does nothing while refreshLayout is still unbound.
     */
    public void refreshData() {
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Every String posted on EventBus reaches both this method and getDataInfo(String). Only the
     * exact text order triggers a reload here, and it also requires refreshLayout to be bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderInfo(String order) {
        if (order.equals("order")) {
            if (null != refreshLayout) {
                refreshLayout.autoRefresh();
            }
        }
    }


    /**
     * Keeps the popup's default dismissal; closing the popup changes no state in this fragment.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * dft reads and writes day strings for getDate and the next-day check, and dft2 reads filter
     * times in getDate.
     */
    SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dft2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Creates the fragment with its two strings stored in the arguments bundle, which onCreate
     * reads back.
     */
    public static OrderListFragment newInstance(String param1, String param2) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so the subscriptions last from
     * onCreate to onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 初始化视图和数据
     */
    @Override
    protected void initialize() {
        // Starts on today's date, so the first load shows today's orders.
        date = getTody();

        // The hosting activity is kept in a static field so getInstance can return it to other
        // classes; it points at whichever Main2Activity last ran initialize, until that fragment
        // is destroyed.
        mActivity = ((Main2Activity) getActivity());
        // Back arrow drawable that setToolbarColor tints further down.
        upArrow = ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_material);
        // getShopData writes this list through ShareUtils.setShopListInfo after a shop switch, so
        // a restarted activity reads the new shop's list here.
        locationList = new Gson().fromJson(ShareUtils.getShopList().toString(), new TypeToken<List<Locationbean>>() {
        }.getType());
        Log.e("新的门店信息", ShareUtils.getShopList().toString());
        if (null == locationList) {
            locationList = new ArrayList();
        }
        mSlideFromTopPopup = new SlideFromTopPopup2(mContext, locationList);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);
        mSlideFromTopPopup.setOnClicklistener(this);
        ((Main2Activity) getActivity()).setSupportActionBar(toolbar);
        ((Main2Activity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        GlideUtils.setImageSimpleNoImage(getActivity(), ShareUtils.getLogo(), iv_shop_logo);
        tv_shop_name.setText(ShareUtils.getShopName());
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Header shows the day followed by DateUtil's weekday text for it.
        tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // Runs after upArrow is loaded and the support action bar is set, so the tint and home
        // indicator can be applied.
        setToolbarColor(R.color.login_hintt);

        // Opens the account detail screen; no data is passed.
        tv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountDetailActivity.class);
                startActivity(intent);
            }
        });

        // Steps date back one day and reloads. Calendar carries the change across months and
        // years, so the first day of a month becomes the last day of the month before.
        tv_front_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date = frontDay(date);
                tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
                refreshLayout.autoRefresh();
            }
        });
        // Steps forward one day but never past today. If the new day lies after today, a toast is
        // shown and frontDay undoes the step, so the header and list stay as they were and no
        // reload starts.
        tv_last_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date = lastDay(date);
                try {
                    // Both strings go through the same yyyy-MM-dd pattern, so the comparison is by
                    // calendar day, not by time of day.
                    Date time = dft.parse(date);
                    Date start = dft.parse(getTody());
                    if (time.getTime() > start.getTime()) {
                        ToastUtils.showShort("日期截止到今日");
                        date = frontDay(date);
                    } else {
                        tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
                        refreshLayout.autoRefresh();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // mList is null until the first response arrives, so the adapter starts empty and setData
        // fills it later.
        mAdapter = new ReceiverOrderAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Reaching the end of the list calls onLoadMoreRequested, which requests the page held in
        // page.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Two-column grid of pay-type totals. Nested scrolling is off so the grid does not scroll
        // on its own inside the collapsing layout.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        mypayTypeAdapter = new MypayTypeAdapter(list);
        mypayTypeAdapter.bindToRecyclerView(recycler);

        // Opens the payment code screen.
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PayCodeActivity.class));
            }
        });

        // Only the tv_detail child opens an order: it passes that row's order id with request code
        // 102. Any other child view is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detail:
                        OrderListBean.DataBean.ListBean dataBean = (OrderListBean.DataBean.ListBean) adapter.getData().get(position);
                        startActivityForResult(new Intent(getActivity(), FoodOrderDetailActivity.class).putExtra("id", dataBean.getId()), 102);

                        break;
                    default:
                        break;
                }
            }
        });

        // currentEnd is taken from the wall clock at the moment initialize runs.
        currentEnd = System.currentTimeMillis();
        currentStart = currentEnd - 1000 * 60 * 60 * 24;
        // First load when the screen opens; it covers today because date was set at the top of
        // initialize.
        refreshLayout.autoRefresh();

        // Every refresh, whether pulled or started by autoRefresh, resets page to 1 and reloads
        // with the current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isrefresh = true;
                page = 1;
                getOrderListData(true, page);
            }
        });
        // Tapping the shop name opens the shop switching screen.
        tv_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SwitchShopActivity.class);
                startActivity(intent);
            }
        });

    }

    //切换门店
    private void getShopData(final String mid) {
        // Asks the server to switch to shop mid. It sends location_id and controller basic under
        // the switch_location action, encoded by EncryptionUtils.
        Map<String, String> map = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location_id", mid).put("controller", "basic");
            LogUtils.e("联盟收入", jsonObject.toString());
            map = EncryptionUtils.getParams("switch_location", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted to NEAR_SHOP_INFO and tagged with this fragment.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = EncryptionUtils.getResult(response.body());
                        LogUtils.e("新登录", body);
                        // A reply counts as success when the decoded body contains the text
                        // success anywhere; any other reply is ignored.
                        if (body.contains("success")) {
                            // The body is parsed as received, so every string field stored below
                            // keeps its original case.
                            LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);
                            String supplierId = loginBean.getData().getSupplier_id();
                            // Saves the new shop's ids, name, category, logo, staff and account
                            // details and its shop list through ShareUtils, replacing those of the
                            // previous shop.
                            ShareUtils.getEdit().putString("supplier_id", supplierId)
                                    .putString("shop_name", loginBean.getData().getName())
                                    .putString("cate_name", loginBean.getData().getCate_name()).apply();
                            ShareUtils.setSlid(loginBean.getData().getSlid());
                            ShareUtils.setCateName(loginBean.getData().getCate_name());
                            ShareUtils.setLogo(loginBean.getData().getPreview());
                            ShareUtils.setShopName(loginBean.getData().getName());
                            ShareUtils.setSYY(loginBean.getData().getRealname());
                            ShareUtils.setShopListInfo(new Gson().toJson(loginBean.getData().getLocations()));
                            ShareUtils.setAccount(loginBean.getData().getMobile());
                            ShareUtils.setLocation(loginBean.getData().getCity_name());
                            ShareUtils.getEdit().putBoolean("logined", true).apply();
                            ShareUtils.setUserType(loginBean.getData().getUser_profession_name());
                            ShareUtils.setSelfCode(loginBean.getData().getSelf_code());
                            LogUtils.e("头像=====》", loginBean.getData().getIcon());
                            ShareUtils.setUserIcon(loginBean.getData().getIcon());
                            // Blanks the account kept in DemoCache and the account and token kept
                            // in Preferences.
                            DemoCache.setAccount("");
                            Preferences.saveUserAccount("");
                            Preferences.saveUserToken("");
                            ShareUtils.setAccountid(loginBean.getData().getEmployee_id());
                            ShareUtils.setSno(loginBean.getData().getSno());
                            ShareUtils.setNickName(loginBean.getData().getRealname());
                            ShareUtils.setLoginState(true);
                            ShareUtils.setQrCode(loginBean.getData().getQrcode_url());
                            // Restarts Main2Activity with its own intent, so the screens are built
                            // again from the newly saved shop data. This goes through the static
                            // mActivity, which initialize sets.
                            Intent intent = mActivity.getIntent();
                            mActivity.finish();
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取订单列表数据
     *
     * @param isrefresh
     * @param pageNo
     */
    private void getOrderListData(final boolean isrefresh, int pageNo) {
        // Builds one order_list request. Location, day, page and page size are always sent; max
        // only for load more; begin_date, end_date, month, pay_type and sname only when set;
        // pay_status is always 1. Inside this method isrefresh is the parameter, and it decides
        // how the reply is applied.
        Map<String, String> mapNew = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // ShareUtils.getSlid() must hold an integer string, or Integer.valueOf throws
            // NumberFormatException, caught below like a JSONException.
            jsonObject.put("location_id", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("date", date);
            jsonObject.put("p", pageNo);
            jsonObject.put("page_size", PAGE_SIZE);

            // Load-more pages carry the maxid saved by the last refresh; a refresh never sends it.
            if (!TextUtils.isEmpty(maxid) && !isrefresh) {
                jsonObject.put("max", maxid);
            }

            // Blank values written by searchDate fail isValidDate and are left out of the request.
            if (isValidDate(startTime)) {
                jsonObject.put("begin_date", startTime);
            }
            if (isValidDate(endTime)) {
                jsonObject.put("end_date", endTime);
            }
            if (DateSelectorActivity.isValidMonth(monthTime)) {
                jsonObject.put("month", monthTime);
            }
            // pay_type and sname are dropped when empty, so a cleared filter simply widens the
            // query.
            if (!TextUtils.isEmpty(payTypeid)) {
                jsonObject.put("pay_type", payTypeid);
            }
            if (!TextUtils.isEmpty(shoperName)) {
                jsonObject.put("sname", shoperName);
            }
            jsonObject.put("pay_status", 1);

            LogUtils.e("订单的参数", jsonObject.toString());
            mapNew = EncryptionUtils.getParams("order_list", jsonObject.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }


        // Posted to USER_INFO and tagged with this fragment.
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(mapNew)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = EncryptionUtils.getResult(response.body());
                        LogUtils.e("订单列表的信息", body + "");

                        if (body.contains("success")) {
                            OrderListBean orderListBean = new Gson().fromJson(body, OrderListBean.class);
                            // Totals are rebuilt on every success, load-more pages included, so
                            // the grid always shows the statistics of the latest reply.
                            list.clear();

                            // A payment type is listed only when its amount is non-empty and not
                            // 0.00 and its count is not 0. For example, an amount of 12.50 with a
                            // count of 3 is shown, but 0.00 is not. The nine checks below all
                            // follow this rule, and their order sets the order of the grid.
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getAlipay()) && !orderListBean.getData().getStatistical().getAlipay().equals("0.00") && !orderListBean.getData().getStatistical().getAlipay_count().equals("0")) {
                                PayTypeBean alpayType = new PayTypeBean();
                                alpayType.setName("支付宝");
                                alpayType.setNum(orderListBean.getData().getStatistical().getAlipay());
                                alpayType.setCount(orderListBean.getData().getStatistical().getAlipay_count());
                                list.add(alpayType);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getWeixinpay()) && !orderListBean.getData().getStatistical().getWeixinpay().equals("0.00") && !orderListBean.getData().getStatistical().getWeixinpay_count().equals("0")) {
                                PayTypeBean wechatType = new PayTypeBean();
                                wechatType.setName("微信");
                                wechatType.setNum(orderListBean.getData().getStatistical().getWeixinpay());
                                wechatType.setCount(orderListBean.getData().getStatistical().getWeixinpay_count());
                                list.add(wechatType);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getCash()) && !orderListBean.getData().getStatistical().getCash().equals("0.00") && !orderListBean.getData().getStatistical().getCash_count().equals("0")) {
                                PayTypeBean cashType = new PayTypeBean();
                                cashType.setName("现金");
                                cashType.setNum(orderListBean.getData().getStatistical().getCash());
                                cashType.setCount(orderListBean.getData().getStatistical().getCash_count());
                                list.add(cashType);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getScore()) && !orderListBean.getData().getStatistical().getScore().equals("0.00") && !orderListBean.getData().getStatistical().getScore_count().equals("0")) {
                                PayTypeBean scoreType = new PayTypeBean();
                                scoreType.setName("积分");
                                scoreType.setNum(orderListBean.getData().getStatistical().getScore());
                                scoreType.setCount(orderListBean.getData().getStatistical().getScore_count());
                                list.add(scoreType);
                            }

                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getBankcard()) && !orderListBean.getData().getStatistical().getBankcard().equals("0.00") && !orderListBean.getData().getStatistical().getBankcard_count().equals("0")) {
                                PayTypeBean bankCardType = new PayTypeBean();
                                bankCardType.setName("银行卡");
                                bankCardType.setNum(orderListBean.getData().getStatistical().getBankcard());
                                bankCardType.setCount(orderListBean.getData().getStatistical().getBankcard_count());
                                list.add(bankCardType);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getLoca_score()) && !orderListBean.getData().getStatistical().getLoca_score().equals("0.00") && !orderListBean.getData().getStatistical().getLoca_score_count().equals("0")) {
                                PayTypeBean loca_score = new PayTypeBean();
                                loca_score.setName("本店积分");
                                loca_score.setNum(orderListBean.getData().getStatistical().getLoca_score());
                                loca_score.setCount(orderListBean.getData().getStatistical().getLoca_score_count());
                                list.add(loca_score);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getUnion_score()) && !orderListBean.getData().getStatistical().getUnion_score().equals("0.00") && !orderListBean.getData().getStatistical().getUnion_score_count().equals("0")) {
                                PayTypeBean union_score = new PayTypeBean();
                                union_score.setName("联盟积分");
                                union_score.setNum(orderListBean.getData().getStatistical().getUnion_score());
                                union_score.setCount(orderListBean.getData().getStatistical().getUnion_score_count());
                                list.add(union_score);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getGeneral_score()) && !orderListBean.getData().getStatistical().getGeneral_score().equals("0.00") && !orderListBean.getData().getStatistical().getGeneral_score_count().equals("0")) {
                                PayTypeBean general_score = new PayTypeBean();
                                general_score.setName("通兑积分");
                                general_score.setNum(orderListBean.getData().getStatistical().getGeneral_score());
                                general_score.setCount(orderListBean.getData().getStatistical().getGeneral_score_count());
                                list.add(general_score);
                            }
                            if (!TextUtils.isEmpty(orderListBean.getData().getStatistical().getOnline_score()) && !orderListBean.getData().getStatistical().getOnline_score().equals("0.00") && !orderListBean.getData().getStatistical().getOnline_score_count().equals("0")) {
                                PayTypeBean online_score = new PayTypeBean();
                                online_score.setName("商城积分");
                                online_score.setNum(orderListBean.getData().getStatistical().getOnline_score());
                                online_score.setCount(orderListBean.getData().getStatistical().getOnline_score_count());
                                list.add(online_score);
                            }
                            // Hands the rebuilt list to the grid so it redraws.
                            mypayTypeAdapter.setNewData(list);
                            // Incremented on every success, refresh or load more, so the next
                            // load-more request asks for the following page.
                            page++;
                            mList = orderListBean.data.list;
                            // The method parameter, not the field, chooses between replacing and
                            // appending.
                            if (isrefresh) {
                                EventBus.getDefault().post(mList);
                                // An empty first page clears the list, shows the cached empty view
                                // and blanks the money and count texts.
                                if (orderListBean == null || orderListBean.data == null || orderListBean.data.list.size() <= 0) {
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                                    mAdapter.notifyDataSetChanged();
                                    tv_money.setText("");
                                    tv_money_num.setText("");


                                } else {
                                    // Keeps the first order's id for the load-more requests that
                                    // follow.
                                    maxid = orderListBean.getData().getList().get(0).getId();
                                    setData(isrefresh, mList);
                                    // Headline figures come from the statistics block: money goes
                                    // into tv_money and total into tv_money_num.
                                    String money = orderListBean.getData().getStatistical().getMoney();
                                    tv_money.setText(money);
                                    String total = orderListBean.getData().getStatistical().getTotal();
                                    tv_money_num.setText(total);
                                }
                            } else {
                                // Load-more pages are appended; headline figures and maxid keep
                                // the values from the last refresh.
                                setData(false, mList);
                            }
                        }

                    }


                    // Only a failed load more puts the adapter into its failed-load state; a
                    // failed refresh only ends the spinner in onFinish.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isrefresh)
                            mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refreshes started the pull-to-refresh spinner, so only they stop it
                        // here; load-more state is settled in setData or onError instead.
                        if (isrefresh)
                            refreshLayout.finishRefresh();

                    }
                });
    }


    /**
     * Tints the back arrow with the given color resource using SRC_ATOP and sets it as the home
     * indicator when an action bar exists. If the arrow drawable is null, nothing changes.
     */
    private void setToolbarColor(@ColorRes int color) {
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(getActivity(), color), PorterDuff.Mode.SRC_ATOP);
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }
    }


    /**
     * Inflated once and cached in emptyView, so later calls return the same view with the text and
     * height set on the first call. With isFull false the empty area is 100 pixels tall, since
     * LayoutParams sizes are in pixels.
     */
    protected View getEmptyView(boolean isFull, String emptyString) {
        if (null == emptyView) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rlEmptyView = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            int height = 100;
            RelativeLayout.LayoutParams relativeParams;
            if (isFull) {
                relativeParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rlEmptyView.setLayoutParams(relativeParams);
            } else {
                relativeParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
                rlEmptyView.setLayoutParams(relativeParams);
            }
            tv_content.setText(emptyString);
        }
        return emptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Unregisters from EventBus and drops the static activity reference if it still points at this
     * fragment's activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mActivity == getActivity()) {
            mActivity = null;
        }
    }


    //切换门店
    @Override
    public void getLoginid(String mid) {
        // Called by the shop popup with the chosen shop's location id.
        getShopData(mid);
    }

    /**
     * Adapter's load-more callback: it requests the current page counter without resetting it.
     */
    @Override
    public void onLoadMoreRequested() {
        getOrderListData(false, page);
    }


    /**
     * Binds one payment-type summary per grid cell. The name is followed by two spaces, the count
     * and the unit 笔, so a count of 3 shows as 3笔, and the amount is shown after a ¥ sign.
     */
    class MypayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {


        public MypayTypeAdapter(@Nullable List<PayTypeBean> data) {
            super(R.layout.layout_paytype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayTypeBean item) {
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.getName() + "  " + item.getCount() + "笔");
            tv_num.setText("¥" + item.getNum());

        }
    }


    /**
     * Clears every filter and the staff fields, then opens DateSelectorActivity with request code
     * 100. The filters are set again only by a later EventDataParmsBean event.
     */
    @OnClick(R.id.search)
    public void searchDate() {

        startTime = "";
        endTime = "";
        payTypeid = "";
        monthTime = "";
        shoperName = "";
        shooperid = "";
        realname = "";
        startActivityForResult(new Intent(getActivity(), DateSelectorActivity.class), 100);
    }

    /**
     * Applies filters from an event. The header shows a range when both times pass isValidDate,
     * with each time trimmed to its day by getDate. Otherwise it shows the month when valid, and
     * otherwise the current day with its weekday. It then reloads page 1, and the request sends
     * shoperName as sname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDataParmsBean dataInfo) {
        shoperName = dataInfo.getShoperName();
        shooperid = dataInfo.getShoperid();
        startTime = dataInfo.getStart_time();
        endTime = dataInfo.getEnd_time();
        monthTime = dataInfo.getMonth_time();
        payTypeid = dataInfo.getPayType_code();
        realname = dataInfo.getSname();
        Log.e("参数是==>", "员工==》" + shoperName + "编号==》" + shooperid + "  开始时间==》" + startTime + "  结束时间==》" + endTime + "月份===》" + monthTime + "支付方式===》" + payTypeid);
        if (isValidDate(startTime) && isValidDate(endTime)) {

            tv_receiver_data.animateText(getDate(startTime) + " - " + getDate(endTime));
        } else if (isValidDate(startTime) && isValidDate(endTime)) {
            tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
        } else if (DateSelectorActivity.isValidMonth(monthTime)) {
            tv_receiver_data.animateText(monthTime);
        } else {
            tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
        }
        refreshLayout.autoRefresh();


    }

    /**
     * Any String event, whatever its text, scrolls the list back to the top and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String eventState) {
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();


    }

    /**
     * Static check for the yyyy-MM-dd HH:mm form used by the filter times. Parsing is strict about
     * field values, and null or empty strings make it return false.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为yyyy-MM-dd HH:mm，区分大小写
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.setLenient(false);
            format.parse(str);
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * Turns a yyyy-MM-dd HH:mm time into its yyyy-MM-dd day, dropping the hours and minutes, and
     * returns an empty string if parsing fails.
     */
    public String getDate(String time) {
        try {
            Date date = dft2.parse(time);
            return dft.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the day after dateStr as yyyy-MM-dd, or an empty string if dateStr cannot be parsed.
     * Calendar carries month and year ends, so the last day of a year becomes the first day of the
     * next.
     */
    private String lastDay(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String upgradeTime = "";
        try {
            date = formatter.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(calendar.DATE, 1);//加一天
            upgradeTime = formatter.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return upgradeTime;
    }

    /**
     * Returns the day before dateStr as yyyy-MM-dd, or an empty string if dateStr cannot be
     * parsed; Calendar rolls back across month and year starts.
     */
    private String frontDay(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String upgradeTime = "";
        try {
            date = formatter.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(calendar.DATE, -1);//减一天
            upgradeTime = formatter.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return upgradeTime;
    }

    /**
     * Today's date in the device's default time zone as yyyy-MM-dd, using a new formatter on each
     * call.
     */
    public String getTody() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();// new Date()为获取当前系统时间，也可使用当前时间戳
        String todayTody = sdf.format(date);
        return todayTody;
    }

    /**
     * Replaces the list on a refresh and appends otherwise, treating null data as zero items. A
     * page shorter than PAGE_SIZE ends loading: 7 items calls loadMoreEnd, while exactly 10 calls
     * loadMoreComplete and allows another request. On a refresh the end call passes true, which
     * BaseQuickAdapter takes as hiding the end-of-data footer.
     */
    private void setData(boolean isRefresh, List<OrderListBean.DataBean.ListBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);

        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //如果不够一页,显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();

        }
    }


}
