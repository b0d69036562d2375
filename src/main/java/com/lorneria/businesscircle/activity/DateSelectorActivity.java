/*
 * Lets the user pick a filter (a start and end date-time, or a single month, plus a payment type
 * and an employee) and posts it as an EventDataParmsBean on the default EventBus before closing.
 * initialize fills the time labels with defaults and builds the fixed payment-type grid. It then
 * requests the employee list through OkhttpManager; the reply arrives in onSuccess because this
 * activity registered itself as the callback. Clicking a time label rebuilds a CustomDatePicker
 * that writes back into that label. complete reads the labels and the ids stored by grid clicks,
 * so the labels themselves are the shared time state.
 */
package com.lorneria.businesscircle.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.EventDataParmsBean;
import com.lorneria.businesscircle.bean.employee.EmployeeBean;
import com.lorneria.businesscircle.bean.PayTypeBean;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.datepicker.CustomDatePicker;
import com.lorneria.businesscircle.view.datepicker.DateFormatUtils;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间选择器
 */
public class DateSelectorActivity extends com.lorneria.businesscircle.app.BaseActivity implements OkhttpManager.OKHttpResultCallBack {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rv_pay_type)
    RecyclerView rv_pay_type;
    @BindView(R.id.rv_shoper)
    RecyclerView rv_shoper;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.ll_date_hour)
    LinearLayout ll_date_hour;
    @BindView(R.id.tv_date_hour)
    TextView tv_date_hour;
    /**
     * false shows the day-range row (ll_date) and true the month row (ll_date_hour); dateType
     * flips it and complete uses it to pick which times to fill.
     */
    private boolean date_type = false;
    PayTypeAdapter mAdapter;
    EmployeeAdapter employeeAdapter;
    private List<PayTypeBean> mList;
    private List<EmployeeBean.DataBean.ListBean> employeeList;
    /**
     * Replaced on every time-label click, so only the most recently opened picker is kept; each
     * one writes into the label it was built for.
     */
    private CustomDatePicker mDatePicker;

    /**
     * Selections written by the grid item clicks; they stay empty strings until an item is
     * clicked.
     */
    String shoperName = "";
    String shooperid = "";
    /**
     * Snapshots of the three labels, taken only in complete and not kept in step with the pickers.
     */
    String startTime = "";
    String endTime = "";
    String monthTime = "";
    String payTypeid = "";
    String sname = "";
    /**
     * Patterns for the default label text: minute precision for the range ends, year-month for the
     * month label, date-only to build today's midnight.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
    /**
     * Captured once when the activity object is created, so all defaults refer to that moment; for
     * example, created at 14:35, the start label shows that day at 00:00 and the end label 14:35.
     */
    Date date = new Date(System.currentTimeMillis());
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_selector;
    }

    @Override
    protected void initialize() {
        // Registered before setEmployeeListData runs at the end of this method, so the reply to
        // that request is delivered to onSuccess here.
        OkhttpManager.setOkhttpRequestCallBack(this);
        tv_open_time.setText(getZeroDate());
        tv_end_time.setText(simpleDateFormat.format(date));
        tv_date_hour.setText(simpleDateFormat2.format(date));
        // Fixed payment options; '全部' carries an empty id, so choosing it sends the same empty
        // payType_code as never choosing one.
        mList = new ArrayList<>();
        PayTypeBean all = new PayTypeBean();
        all.setName("全部");
        all.setId("");
        PayTypeBean alipay = new PayTypeBean();
        alipay.setName("支付宝");
        alipay.setId("1");
        PayTypeBean wx = new PayTypeBean();
        wx.setName("微信");
        wx.setId("2");
        PayTypeBean ruser_scale = new PayTypeBean();
        ruser_scale.setName("积分");
        ruser_scale.setId("3");
        PayTypeBean isetoff = new PayTypeBean();
        isetoff.setName("银行卡");
        isetoff.setId("4");
        PayTypeBean cash = new PayTypeBean();
        cash.setName("现金");
        cash.setId("5");
        PayTypeBean offCard = new PayTypeBean();
        offCard.setName("会员卡");
        offCard.setId("6");

        mList.add(all);
        mList.add(alipay);
        mList.add(wx);
        mList.add(ruser_scale);
        mList.add(isetoff);
        mList.add(cash);
        mList.add(offCard);
        employeeList = new ArrayList<>();
        mAdapter = new PayTypeAdapter(mList);
        // Three columns; nested scrolling is off so the grid moves with its scrolling parent
        // instead of scrolling on its own.
        rv_pay_type.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pay_type.setNestedScrollingEnabled(false);
        rv_pay_type.setAdapter(mAdapter);
        // The adapter starts empty because its constructor passes only the layout to the base
        // class, so this call is what fills the grid.
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every item is unchecked, then the clicked one is checked and its
                // id stored; notifyDataSetChanged redraws all cells so convert repaints both the
                // old and new selection.
                List<PayTypeBean> datas = adapter.getData();
                PayTypeBean payTypeBean = (PayTypeBean) adapter.getData().get(position);
                for (PayTypeBean data : datas) {
                    data.setCheck(false);
                }
                payTypeid = payTypeBean.getId();
                payTypeBean.setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        employeeAdapter = new EmployeeAdapter(employeeList);
        rv_shoper.setLayoutManager(new GridLayoutManager(this, 3));
        rv_shoper.setNestedScrollingEnabled(false);
        // Attaches the adapter to rv_shoper; the grid stays empty until onSuccess supplies data.
        employeeAdapter.bindToRecyclerView(rv_shoper);
        employeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmployeeBean.DataBean.ListBean> datas = adapter.getData();
                EmployeeBean.DataBean.ListBean employee = (EmployeeBean.DataBean.ListBean) adapter.getData().get(position);
                // Stores the clicked employee's sno, id and realname for complete; the leading
                // '全部' entry only has realname set, in onSuccess.
                shoperName = employee.getSno();
                shooperid = employee.getId();
                sname = employee.getRealname();
                for (EmployeeBean.DataBean.ListBean data : datas) {
                    data.setCheck(false);
                }
                employee.setCheck(true);
                employeeAdapter.notifyDataSetChanged();
            }
        });
        setEmployeeListData();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void dateType() {
        // Each click switches between month mode and day-range mode, showing only the matching row
        // and relabelling tv_date.
        date_type = !date_type;
        if (date_type) {
            //自然月
            ll_date_hour.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.GONE);
            tv_date.setText("按月选择");
        } else {
            //自然日
            ll_date.setVisibility(View.VISIBLE);
            ll_date_hour.setVisibility(View.GONE);
            tv_date.setText("按日期选择");
        }
    }

    /**
     * Reads the labels, in day mode rejects a start later than the end, fills the event bean with
     * times and grid selections, posts it and closes; as a plain post, only subscribers registered
     * at that moment receive it.
     */
    @OnClick(R.id.tv_complete)
    public void complete() {
        startTime = tv_open_time.getText().toString().trim();
        endTime = tv_end_time.getText().toString().trim();
        monthTime = tv_date_hour.getText().toString().trim();
        if (!date_type && isValidDate(startTime) != isValidDate(endTime)) {
            ToastUtils.showDrawableFail(getActivity(), "请选择日期");
            return;
        }

        // The order check runs only in day mode when both ends parse; for example, a start of 18:00
        // and an end of 09:00 on the same day give startMillis > endMillis, show the toast and keep
        // the screen open.
        if (!date_type && isValidDate(startTime) && isValidDate(endTime)) {
            long startMillis = DateFormatUtils.str2Long(startTime, true);
            long endMillis = DateFormatUtils.str2Long(endTime, true);
            if (startMillis > endMillis) {
                ToastUtils.showDrawableFail(getActivity(), "开始日期不能大于结束日期");
                return;
            }
        }
        EventDataParmsBean parms = new EventDataParmsBean();
        // In day mode each end is copied only if it parses as 'yyyy-MM-dd HH:mm', otherwise an
        // empty string is set.
        if (!date_type) {
            if (isValidDate(startTime)) {
                parms.setStart_time(startTime);
            } else {
                parms.setStart_time("");
            }
            if (isValidDate(endTime)) {
                parms.setEnd_time(endTime);
            } else {
                parms.setEnd_time("");
            }
        } else {
            if (isValidMonth(monthTime)) {
                parms.setMonth_time(monthTime);
            } else {
                parms.setMonth_time("");
            }
        }

        // Grid selections; still empty strings if no item was clicked.
        parms.setShoperid(shooperid);
        parms.setShoperName(shoperName);
        parms.setSname(sname);
        parms.setPayType_code(payTypeid);
        EventBus.getDefault().post(parms);
        finish();
    }

    /**
     * initDatePicker first resets the label to the current time, so the picker always opens at now
     * rather than at the previous choice.
     */
    @OnClick(R.id.tv_open_time)
    public void openTime() {
        initDatePicker(tv_open_time);
        mDatePicker.show(tv_open_time.getText().toString());
    }

    @OnClick(R.id.tv_end_time)
    public void endTime() {
        initDatePicker(tv_end_time);
        mDatePicker.show(tv_end_time.getText().toString());
    }

    @OnClick(R.id.tv_date_hour)
    public void dateHour() {
        // Same as openTime but with the date-only picker; the label is reset to now in that format
        // before show reads it.
        initMonthPicker(tv_date_hour);
        mDatePicker.show(tv_date_hour.getText().toString());
    }


    /**
     * Any reply to this callback lands here whatever its uri. Only text containing 'success' is
     * parsed. The parsed list gets a '全部' entry at index 0 with just realname set, then replaces
     * the adapter data.
     */
    @Override
    public void onSuccess(String s, String uri) {
        if (s.contains("success")) {
            Logger.e("员工列表==》" + s);
            EmployeeBean employeeBean = new Gson().fromJson(s, EmployeeBean.class);
            EmployeeBean.DataBean dataBean = employeeBean.getData();
            employeeList = dataBean.getList();
            EmployeeBean.DataBean.ListBean all = new EmployeeBean.DataBean.ListBean();
            all.setRealname("全部");
            employeeList.add(0, all);
            employeeAdapter.setNewData(employeeList);
        }
    }

    /**
     * Failures and completion are ignored, so after a failed request the employee grid simply
     * stays empty.
     */
    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {

    }

    /*
    员工列表
    */
    private void setEmployeeListData() {
        // Builds the request for the account id stored in ShareUtils; the answer comes back
        // asynchronously to onSuccess, and a JSONException is only printed, leaving the grid
        // empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("controller", "employee_profession");
            OkhttpManager.getModuleData(getActivity(), jsonObject, "get_employees");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh minute-precision picker whose range runs from the fixed start literal to the
     * moment of the call; its callback writes the picked time into the given label in the same
     * text form, which complete later reads.
     */
    private void initDatePicker(TextView textView) {
        long endDate = System.currentTimeMillis();
        long beginDate = DateFormatUtils.str2Long("2019-08-01 00:00", true);

        String beginTimeStr = DateFormatUtils.long2Str(endDate, true);
        // Overwrites the label before show is called, so show always receives the current time.
        textView.setText(beginTimeStr);

        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                String beginTimeStr = DateFormatUtils.long2Str(timestamp, true);
                textView.setText(beginTimeStr);
            }
        }, beginDate, endDate);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 显示时和分
        mDatePicker.setCanShowPreciseTime(true);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不显示滚动动画
        mDatePicker.setCanShowAnim(false);
    }


    /**
     * Same flow as initDatePicker, but the text uses long2StrDay with false and the hour and
     * minute wheels are hidden.
     */
    private void initMonthPicker(TextView textView) {
        long endDate = System.currentTimeMillis();
        long beginDate = DateFormatUtils.str2Long("2019-08-01", false);

        String beginTimeStr = DateFormatUtils.long2StrDay(endDate, false);
        textView.setText(beginTimeStr);

        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                String beginTimeStr = DateFormatUtils.long2StrDay(timestamp, false);
                textView.setText(beginTimeStr);
            }
        }, beginDate, endDate);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不显示滚动动画
        mDatePicker.setCanShowAnim(false);
    }


    /**
     * Builds a new strict formatter on each call and returns false for null or unparsable text.
     * Because parse needs only a matching prefix, extra text after the minutes is still accepted.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为yyyy-MM-dd HH:mm，注意区分大小写；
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

    /** 月份("yyyy-MM")是否有效 */
    public static boolean isValidMonth(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        format.setLenient(false);
        try {
            format.parse(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Today's date from the captured date plus ' 00:00', giving start of day in the pattern
     * isValidDate accepts.
     */
    private String getZeroDate(){
        String zeroDate =simpleDateFormat3.format(date)+" 00:00";
        return zeroDate;
    }

    /**
     * Renders one grid cell: checked items get the default_blue fill with app_main_bg text, others
     * the divider fill with name_text colour.
     */
    public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
        public PayTypeAdapter(@Nullable List<PayTypeBean> data) {
            super(R.layout.item_datetype_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PayTypeBean item) {
            final BorderTextView tv_type = helper.getView(R.id.tv_type);
            tv_type.setText(item.getName());
            if (item.isCheck()) {
                tv_type.setContentColorResource(R.color.default_blue);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.app_main_bg));
            } else {
                tv_type.setContentColorResource(R.color.dividerColor);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.name_text));
            }
        }
    }


    /**
     * Same cell layout and colours as PayTypeAdapter, labelled with realname; items arrive through
     * setNewData in onSuccess.
     */
    public class EmployeeAdapter extends BaseQuickAdapter<EmployeeBean.DataBean.ListBean, BaseViewHolder> {
        public EmployeeAdapter(@Nullable List<EmployeeBean.DataBean.ListBean> data) {
            super(R.layout.item_datetype_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EmployeeBean.DataBean.ListBean item) {
            final BorderTextView tv_type = helper.getView(R.id.tv_type);
            tv_type.setText(item.getRealname());
            if (item.isCheck()) {
                tv_type.setContentColorResource(R.color.default_blue);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.app_main_bg));
            } else {
                tv_type.setContentColorResource(R.color.dividerColor);
                tv_type.setTextColor(mContext.getResources().getColor(R.color.name_text));
            }
        }
    }
}
