/*
 * Shows one day's marketing-account figures and lets the user step through days. The Calendar
 * field holds the selected day, and the previous/next buttons and the date picker change it and
 * then call getDayData. getDayData formats and displays the date and asks OkhttpManager for the
 * money_day_statistics module. Replies come back through this object's OKHttpResultCallBack
 * methods: onSuccess fills ten text views and onFinish hides the loading dialog. Each clickable
 * row opens its own detail screen.
 */
package com.lorneria.businesscircle.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanks.htextview.evaporate.EvaporateTextView;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.balance.DrawRecordActivity;
import com.lorneria.businesscircle.activity.balance.SelfShopBalanceActivity;
import com.lorneria.businesscircle.activity.market.MarketorderDetailActivity;
import com.lorneria.businesscircle.activity.market.OutDataActivity;
import com.lorneria.businesscircle.activity.market.ReChargeDetailActivity;
import com.lorneria.businesscircle.activity.market.ScoreUnloadingActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 营销账户的日报：当天的余额、锁定金额和各项收支（money_day_statistics，按 yyyy-MM-dd 取），
 * 前一天/后一天和选日期切换，各行点开对应的明细。
 */
public class NewMarketActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {

    /**
     * None of these view fields is assigned in this class; initialize and the reply handlers use
     * them directly.
     */
    HeadLayout headlayout;
    TextView tv_status, tv_money, tv_lock_yue, tv_front_day, tv_last_day;
    EvaporateTextView tv_date_select;
    LinearLayout ll_date;
    TextView tv_out_date_grade, tv_grade_income, tv_balance_recharge, tv_pull_client_income,
            tv_rebate_income, tv_draw_money_account, tv_grade_publish_lock, tv_online_money;

    /**
     * Formats the day as a four-digit year and two-digit month and day joined by dashes, which is
     * the form sent as the date parameter.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Starts at the current moment; only its date part is sent in requests.
     */
    private final Calendar day = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_market;
    }

    @Override
    protected void initialize() {
        headlayout.setTitle("营销账户");
        headlayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The status spacer is resized to the system status bar height so the header sits below
        // the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_status.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        tv_status.setLayoutParams(layoutParams);
        tv_front_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add rolls over months and years, so stepping back from the first of a
                // month gives the last day of the previous month.
                day.add(Calendar.DAY_OF_MONTH, -1);
                getDayData();
            }
        });
        tv_last_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                getDayData();
            }
        });
        getDayData();
    }

    /**
     * The picker opens at the selected day. Calendar months and DatePicker months are both
     * 0-based, so no adjustment is needed either way.
     */
    public void selectDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                day.set(year, month, dayOfMonth);
                getDayData();
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The out-date and publish-lock rows open the same screen; any other view id reaching this
     * method opens the draw record screen.
     */
    public void onClick(View view) {
        Class<?> target;
        switch (view.getId()) {
            case R.id.rl_tv_out_date:
            case R.id.rl_grade_publish_lock:
                target = OutDataActivity.class;
                break;
            case R.id.rl_grade_income:
                target = ScoreUnloadingActivity.class;
                break;
            case R.id.rl_balance_recharge:
                target = ReChargeDetailActivity.class;
                break;
            case R.id.rl_pull_client_income:
                target = SelfShopBalanceActivity.class;
                break;
            case R.id.rl_rebate_income:
                target = MarketorderDetailActivity.class;
                break;
            default:
                target = DrawRecordActivity.class;
                break;
        }
        startActivity(new Intent(this, target));
    }

    private void getDayData() {
        String date = dayFormat.format(day.getTime());
        tv_date_select.setText(date);
        // Registers this activity as the receiver of the reply before the request is sent.
        OkhttpManager.setOkhttpRequestCallBack(this);
        // The loading dialog shown here is closed in onFinish.
        CustomProgressDialog.showLoading(this);
        try {
            JSONObject json = new JSONObject().put("controller", "money")
                    .put("employee_id", ShareUtils.getAccountid()).put("date", date);
            OkhttpManager.getModuleData(this, json, "money_day_statistics");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String json, String action) {
        // Only a reply that contains "success" anywhere is parsed; otherwise the figures already
        // on screen stay unchanged, even though the date label has moved to the new day.
        if (!json.contains("success")) return;
        try {
            // getJSONObject throws when data is missing, which skips every field.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            show(tv_money, data, "money");
            show(tv_lock_yue, data, "lock_money");
            show(tv_out_date_grade, data, "out_date_grade");
            show(tv_grade_income, data, "grade_income");
            show(tv_balance_recharge, data, "balance_recharge");
            show(tv_pull_client_income, data, "pull_client_income");
            show(tv_rebate_income, data, "rebate_income");
            show(tv_draw_money_account, data, "draw_money_account");
            show(tv_grade_publish_lock, data, "grade_publish_lock");
            show(tv_online_money, data, "online_money");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show(TextView view, JSONObject data, String key) {
        // optString gives an empty string for an absent key, and the view then shows 0.00 instead.
        String value = data.optString(key);
        view.setText(TextUtils.isEmpty(value) ? "0.00" : value);
    }

    @Override
    public void onFails(Response<String> response) {
    }

    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }
}
