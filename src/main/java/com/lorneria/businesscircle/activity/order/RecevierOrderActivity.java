/*
 * Shows a shop's received orders with per-payment-channel totals, fetched from the server under
 * the current filter. initialize() sets up the toolbar, header, list and refresh listener, and
 * refresh requests go through refreshLayout.autoRefresh(), whose listener runs getOrderListData().
 * That method builds a JSON filter from seleDate and the filter fields, encodes it with
 * EncryptionUtils and posts it with OkGo. searchDate() blanks the filter fields before opening
 * DateSelectorActivity. getDataInfo() refills them from an EventDataParmsBean posted on EventBus,
 * relabels the header and refreshes. The response callback fills the summary TextViews and the
 * adapter, or shows the empty state.
 */
package com.lorneria.businesscircle.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.DateSelectorActivity;
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity;
import com.lorneria.businesscircle.adapter.order.ReceiverOrderAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDataParmsBean;
import com.lorneria.businesscircle.bean.order.OrderListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.widget.UMExpandLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecevierOrderActivity extends BaseActivity {
    /*加载公司头像*/
    @BindView(R.id.toolbar_avatar)
    HeadImageView toolbar_avatar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_view)
    Toolbar toolbar;
    @BindView(R.id.recevier_data)
    TextView tv_receiver_data;
    @BindView(R.id.img)
    ImageView img_arrow;
    @BindView(R.id.ume_layout)
    UMExpandLayout umExpandLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    LinearLayoutManager linearLayoutManager;
    ReceiverOrderAdapter mAdapter;
    Drawable upArrow;
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last non-empty order list from the server; replaced on each such response and handed to the
     * adapter with setNewData.
     */
    private List<OrderListBean.DataBean.ListBean> mList;
    /**
     * currentStart and currentEnd are set in initialize() to a window of 86,400,000 ms
     * (24*60*60*1000, which fits in int arithmetic) ending at that moment.
     */
    private long currentStart;
    private long currentEnd;
    /**
     * Produces dates like yyyy-MM-dd for the header's "today" label and the request's "date"
     * field.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fixed when the activity is built, so "today" in the label and request means the day the
     * screen opened.
     */
    private Date seleDate = new Date();
    /**
     * Set true by the refresh listener and never reset; onFinish() ends the refresh animation only
     * when it is true.
     */
    private boolean isrefresh = false;
    private boolean isExpend = false;
    /**
     * Set in initialize() and cleared in onDestroy. Callers of getInstance() must tolerate a null
     * when initialize() has not run yet or the activity has been destroyed.
     */
    public static RecevierOrderActivity mActivity;

    public static RecevierOrderActivity getInstance() {
        return mActivity;
    }

    /**
     * The null check covers calls before binding or after unbind; otherwise autoRefresh() fires
     * the refresh listener and so a new fetch.
     */
    public void refreshData(){
        if(refreshLayout!=null){
            refreshLayout.autoRefresh();
        }
    }
    /**
     * Filter values read by getOrderListData(); null until searchDate() blanks them or
     * getDataInfo() copies them from an event. A null or empty value adds no key to the request,
     * as isValidDate and TextUtils.isEmpty both reject it.
     */
    String shoperName;
    String shooperid;
    String payTypeid;
    String monthTime;
    String startTime;
    String endTime;

    @Override
    protected void initialize() {
        // Registers getDataInfo() as a subscriber; onDestroy() unregisters it.
        EventBus.getDefault().register(this);
        StatuBarUtil.setImmersiveStatusBar(RecevierOrderActivity.this,true);
        mActivity = this;
        // Loaded before setToolbarColor(), which tints it only when it is non-null.
        upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Default label: today's date in yyyy-MM-dd form, matching the "date" sent with the first
        // request.
        tv_receiver_data.setText("今日(" + format.format(seleDate) + ")");
        umExpandLayout.setAnimationDuration(500);
        // Starting expanded matches isExpend being false and the order_top icon set next.
        umExpandLayout.initExpand(true);
        //收起
        img_arrow.setImageResource(R.mipmap.order_top);
        collapsingToolbarLayout.setTitle(ShareUtils.getShopName());
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        // Fully transparent (alpha 0) so the collapsing layout's background shows behind the
        // toolbar.
        toolbar.setBackgroundColor(0x00000000);
        setToolbarColor(R.color.login_hintt);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(RecevierOrderActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // mList is still null here; setNewData supplies the list once a response arrives.
        mAdapter = new ReceiverOrderAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),PayCodeActivity.class));
            }
        });
        GlideUtils.setImageSimpleNoImage(RecevierOrderActivity.this,ShareUtils.getLogo(),toolbar_avatar);

        // Only the tv_detail child is handled: it opens the order detail for the tapped row's id,
        // with request code 102.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detail:
                        OrderListBean.DataBean.ListBean listBean = (OrderListBean.DataBean.ListBean) adapter.getData().get(position);
                        startActivityForResult(new Intent(RecevierOrderActivity.this, FoodOrderDetailActivity.class).putExtra("id", listBean.getId()), 102);
                        break;
                }
            }
        });


        currentEnd = new Date().getTime();
        currentStart = currentEnd - (24 * 60 * 60 * 1000);
        // Starts the first load; the listener set just below is what turns each refresh into a
        // getOrderListData() call.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isrefresh = true;
                getOrderListData();
            }
        });
    }
    /*搜索*/

    @OnClick(R.id.tv_search)
    public void searchDate() {
        // All filter fields are blanked before the selector opens, so the next fetch sends only
        // what the selector posts back through getDataInfo().
        startTime = "";
        endTime = "";
        payTypeid = "";
        monthTime = "";
        shoperName = "";
        shooperid = "";
        startActivityForResult(new Intent(this, DateSelectorActivity.class), 100);
    }

    /*点击展开*/
    @OnClick(R.id.img)
    public void arrowData() {
        // isExpend is true while the panel is folded; it starts false, as the layout starts
        // expanded with the "top" icon. Each tap flips it.
        isExpend = !isExpend;
        if (isExpend) {
            img_arrow.setImageResource(R.mipmap.img_bottom);
            umExpandLayout.setVisibility(View.GONE);
        } else {
            img_arrow.setImageResource(R.mipmap.order_top);
            umExpandLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDataParmsBean parmsBean) {
         shoperName = parmsBean.getShoperName();
         shooperid = parmsBean.getShoperid();
         startTime = parmsBean.getStart_time();
         endTime = parmsBean.getEnd_time();
         monthTime = parmsBean.getMonth_time();
         payTypeid = parmsBean.getPayType_code();
        Log.e("参数是==>","员工==》"+shoperName+"编号=="+"》"+shooperid+"  开始时间=="+"》"+startTime+"  结束时间==》"+endTime+"月份===》"+monthTime+"支付方式===》"+payTypeid);
        // Picks the header label: if both times parse as yyyy-MM-dd HH:mm, it shows start, end and
        // the staff name on three lines; else, if the month is valid, month and name; otherwise
        // today's date and name. A valid start with an empty end falls through to the month or
        // today case.
        if (isValidDate(startTime) && isValidDate(endTime)) {
            tv_receiver_data.setText(startTime + "\n" + endTime + "\n" + shoperName);
        } else if (isValidDate(startTime) && isValidDate(endTime) || DateSelectorActivity.isValidMonth(monthTime)) {
            tv_receiver_data.setText(monthTime + "\n" + shoperName);
        } else {
            tv_receiver_data.setText("今日" + "(" + format.format(seleDate) + ")" + "\n" + shoperName);
        }
        // Refetches with the filter just copied in.
        refreshLayout.autoRefresh();
    }

    /**
     * 验证日期是否合理
     */
    public static boolean isValidDate(String date) {
        // Strict parse with lenient off, so out-of-range fields are rejected.
        // DateFormat.parse(String) needs only a parseable leading part, so a value with seconds
        // appended still passes. Null throws NullPointerException and empty text throws
        // ParseException; both are caught and give false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean convertSuccess = true;
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            formatter.setLenient(false);
            formatter.parse(date);
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }


    /**
     * Sets the shop name as the title, so the Toolbar's title TextView can be found by matching
     * its text. It then centers and recolors that view and restores the previous title. id must be
     * a color resource. Any other child TextView whose text equals the shop name gets the same
     * styling.
     */
    public void setTitleCenter(Toolbar toolbar, int id) {
        final String disPlayTitle = com.lorneria.businesscircle.utils.ShareUtils.getShopName();
        final CharSequence oldTitle = toolbar.getTitle();

        toolbar.setTitle(disPlayTitle);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                final TextView titleView = (TextView) child;
                if (disPlayTitle.equals(titleView.getText())) {
                    titleView.setGravity(Gravity.CENTER);
                    titleView.setTextColor(getResources().getColor(id));
                    Toolbar.LayoutParams pl = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    pl.gravity = Gravity.CENTER;

                    titleView.setLayoutParams(pl);
                }
            }
        }
        toolbar.setTitle(oldTitle);
    }


    private void getOrderListData() {
        Map params = null;
        JSONObject obj = new JSONObject();
        try {
            // getSlid() must hold an integer string; otherwise Integer.valueOf throws
            // NumberFormatException, caught below like a JSONException.
            obj.put("location_id", Integer.valueOf(ShareUtils.getSlid()));
            // "date" is always sent; begin_date, end_date and month only when they validate, and
            // pay_type and sname only when non-empty.
            obj.put("date", format.format(seleDate));
            if(isValidDate(startTime)) {
                obj.put("begin_date", startTime);
            }
            if(isValidDate(endTime)) {
                obj.put("end_date", endTime);
            }
            if (DateSelectorActivity.isValidMonth(monthTime)) {
                obj.put("month", monthTime);
            }
            if (!TextUtils.isEmpty(payTypeid)) {
                obj.put("pay_type", payTypeid);

            }
            if (!TextUtils.isEmpty(shoperName)) {
                obj.put("sname", shoperName);
            }
            // Fixed at 1 for every request from this screen.
            obj.put("pay_status", 1);
            LogUtils.e("订单的参数", obj.toString());
            // Wraps the JSON under the "order_list" action; if building the JSON threw, params is
            // still null at this point.
            params = EncryptionUtils.getParams("order_list", obj.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // The success check is a substring test on the decoded text, not a parsed
                        // status field.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("订单列表的信息", "" + result);
                        if (result.contains("success")) {
                            OrderListBean entity = new Gson().fromJson(result, OrderListBean.class);
                            // Each channel's TextView is shown only when its amount is non-empty
                            // and not exactly "0". "0.00" would still show as a zero amount, and a
                            // null statistics part leaves all five as they were.
                            if (entity != null && entity.getData() != null && entity.getData().getStatistical() != null) {
                            if (!TextUtils.isEmpty(entity.getData().getStatistical().getAlipay()) && !entity.getData().getStatistical().getAlipay().equals("0")) {
                                tv_zfb.setVisibility(View.VISIBLE);
                                tv_zfb.setText("支付宝 ¥" + entity.getData().getStatistical().getAlipay());
                            } else {
                                tv_zfb.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getData().getStatistical().getWeixinpay()) && !entity.getData().getStatistical().getWeixinpay().equals("0")) {
                                tv_wechat.setVisibility(View.VISIBLE);
                                tv_wechat.setText("微信 ¥" + entity.getData().getStatistical().getWeixinpay());
                            } else {
                                tv_wechat.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getData().getStatistical().getCash()) && !entity.getData().getStatistical().getCash().equals("0")) {
                                tv_cash.setVisibility(View.VISIBLE);
                                tv_cash.setText("现金 ¥" + entity.getData().getStatistical().getCash());
                            } else {
                                tv_cash.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getData().getStatistical().getScore()) && !entity.getData().getStatistical().getScore().equals("0")) {
                                tv_grade.setVisibility(View.VISIBLE);
                                tv_grade.setText("积分 ¥" + entity.getData().getStatistical().getScore());
                            } else {
                                tv_grade.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getData().getStatistical().getBankcard()) && !entity.getData().getStatistical().getBankcard().equals("0")) {
                                tv_bank.setVisibility(View.VISIBLE);
                                tv_bank.setText("银行卡 ¥" + entity.getData().getStatistical().getBankcard());
                            } else {
                                tv_bank.setVisibility(View.GONE);
                            }
                            }
                            // A missing entity, data, list or statistics part shows the empty
                            // state.
                            if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.size() <= 0 || entity.getData().getStatistical() == null) {
                                // Clears the list in place and shows the "暂无订单" empty view, then
                                // blanks the total and count.
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                                mAdapter.notifyDataSetChanged();
                                tv_money.setText("");
                                tv_money_num.setText("");
                            } else {
                                // Example: money "12.50" and total "3" render as "¥12.50" and
                                // "3笔".
                                mList = entity.data.list;
                                mAdapter.setNewData(mList);
                                String money = entity.getData().getStatistical().getMoney();
                                tv_money.setText("¥" + money);
                                tv_money_num.setText(entity.getData().getStatistical().getTotal() + "笔");
                            }

                        } else {
                            // Same empty state for a non-success reply, but the five channel
                            // TextViews keep their previous visibility and text.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                            mAdapter.notifyDataSetChanged();
                            tv_money.setText("");
                            tv_money_num.setText("");
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Errors only reach the default handling: the list and totals keep their
                        // last values.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the refresh indicator stops either way
                        // once isrefresh is set.
                        super.onFinish();
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }

    /**
     * 设置 toolbar home 按钮箭头颜色
     *
     * @param color 颜色
     */
    private void setToolbarColor(int color) {
        if (upArrow != null) {
            // SRC_ATOP recolors the arrow's opaque pixels with the resolved color; color must be a
            // color resource id.
            upArrow.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points here, so a newer instance that already took over is not
        // wiped.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recevier_order;
    }

}
