/*
 * Shows one task passed from the list together with its shop details, and lets the user send a
 * request on the task. The task arrives as the "listBean" extra, read with getSerializableExtra,
 * and initContent() fills the task fields from it at once. initDetailsData() then posts an
 * encrypted "detail" request; its decrypted reply fills the shop fields through
 * initContent(NearShopDetailsBean) and stores the phone number that tellPhone dials. commitData
 * sends "task_order" only while tv_request shows the "申请合作" label set by initContent. On success
 * it sets result 109 and closes, which makes TaskCenterActivity refresh.
 */
package com.lorneria.businesscircle.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 任务详情页
 */


public class TaskCenterDetailActivity extends BaseActivity {
    @BindView(R.id.tv_task_desc)
    TextView tv_task_desc;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_person_num)
    TextView tv_person_num;
    @BindView(R.id.single_reward)
    TextView single_reward;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_agency)
    TextView tv_agency;
    @BindView(R.id.publish_time)
    TextView tv_publish_time;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.publish_status)
    BorderTextView tv_publish_status;
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.tv_request)
    TextView tv_request;
    /**
     * 附近商圈相关变量
     */
    @BindView(R.id.tv_disatance)
    TextView tv_distance;
    @BindView(R.id.iv_tell)
    ImageView iv_tell;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private String latitude;
    /**
     * Current position, read from ShareUtils when the shop request is built and sent as its
     * latitude and longitude.
     */
    private String longitude;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Task from the list screen; initContent, commitData and initDetailsData read it without a
     * null check.
     */
    private TaskListBean.DataBean.ListBean listBean;
    /**
     * One formatter serves both begin_time and end_time and uses the device's default time zone.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center_detail;
    }

    @Override
    protected void initialize() {
        listBean = (TaskListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCenterDetailActivity.this.finish();
            }
        });
        // Task fields are filled at once; shop fields fill in later, when the reply to
        // initDetailsData arrives.
        initContent();
        initDetailsData();
    }

    private void initContent() {
        // The cover is loaded only when icon is set, by appending its path to a fixed host
        // address.
        if (!TextUtils.isEmpty(listBean.icon)) {
            GlideUtils.setImageSimpleNoImage(this, "http://www.app-host.example/" + listBean.icon, iv_cover);
        }
        if (!TextUtils.isEmpty(listBean.description)) {
            tv_task_desc.setText(listBean.description);
        } else {
            tv_task_desc.setText("");
        }
        if (!TextUtils.isEmpty(listBean.total_price)) {
            // Both amounts get a currency sign and a space, e.g. total_price "50" shows as "¥ 50";
            // an empty value clears the text.
            tv_reward.setText("¥ " + listBean.total_price);
        } else {
            tv_reward.setText("");
        }
        if (!TextUtils.isEmpty(listBean.task_num)) {
            tv_person_num.setText(listBean.task_num);
        } else {
            tv_person_num.setText("");
        }
        if (!TextUtils.isEmpty(listBean.price)) {
            single_reward.setText("¥ " + listBean.price);
        } else {
            single_reward.setText("");
        }
        if (!TextUtils.isEmpty(listBean.price_type)) {
            tv_time.setText(listBean.price_type);
        } else {
            tv_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.yongjin_type)) {
            tv_sort.setText(listBean.yongjin_type);
        } else {
            tv_sort.setText("");
        }
        if (!TextUtils.isEmpty(listBean.finish_num)) {
            tv_complete.setText(listBean.finish_num);
        } else {
            tv_complete.setText("");
        }
        if (!TextUtils.isEmpty(listBean.hnum)) {
            tv_agency.setText(listBean.hnum);
        } else {
            tv_agency.setText("");
        }
        if (!TextUtils.isEmpty(listBean.Uptime)) {
            tv_publish_time.setText(listBean.Uptime);
        } else {
            tv_publish_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.begin_time)) {
            // begin_time holds seconds: it is multiplied by 1000, and 28,800,000 ms (8 hours) are
            // added before formatting, e.g. "60" gives 28,860,000 ms. A non-numeric value throws
            // NumberFormatException.
            Long beginSeconds = Long.valueOf(listBean.begin_time);
            long beginMillis = 1000 * beginSeconds.longValue();
            long shiftedBeginMillis = 3600 * 8 * 1000 + beginMillis;
            tv_open_time.setText(simpleDateFormatv.format(new Date(shiftedBeginMillis)));
        } else {
            tv_open_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.end_time)) {
            // end_time goes through the same seconds-to-milliseconds conversion and 8-hour shift
            // as begin_time.
            Long endSeconds = Long.valueOf(listBean.end_time);
            long endMillis = 1000 * endSeconds.longValue();
            long shiftedEndMillis = 3600 * 8 * 1000 + endMillis;
            tv_stop_time.setText(simpleDateFormatv.format(new Date(shiftedEndMillis)));
        } else {
            tv_stop_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.is_effect)) {
            // Only "0" and "1" change the status label and tv_request's visibility; any other
            // non-empty value leaves both as the layout set them.
            switch (listBean.is_effect) {
                case "0":
                    tv_publish_status.setText("未发布");
                    tv_request.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    tv_publish_status.setText("已启用");
                    tv_request.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // With no is_effect the status label is removed from the layout, and tv_request keeps
            // its layout visibility.
            tv_publish_status.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(listBean.islocked)) {
            tv_lock.setText(listBean.islocked);
        } else {
            tv_lock.setText("");
        }
        // The request label is picked in order. checked_status "1" wins. Otherwise an enabled task
        // (is_effect "1") from another slid gets "申请合作", a task whose slid equals the stored one
        // gets "我发布的", and any other case leaves the layout's label. The else branch applies the
        // same rules when checked_status is empty.
        if (!TextUtils.isEmpty(listBean.checked_status)) {
            if (listBean.checked_status.equals("1")) {
                tv_request.setText("已合作");
            } else {
                if (!TextUtils.isEmpty(listBean.is_effect)) {
                    //开启 如果是自己发布的则不显示申请合作
                    if (listBean.is_effect.equals("1") && !ShareUtils.getSlid().equals(listBean.slid)) {
                        tv_request.setText("申请合作");
                    } else if (ShareUtils.getSlid().equals(listBean.slid)) {
                        tv_request.setText("我发布的");
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(listBean.is_effect)) {
                if (listBean.is_effect.equals("1") && !ShareUtils.getSlid().equals(listBean.slid)) {
                    tv_request.setText("申请合作");
                } else if (ShareUtils.getSlid().equals(listBean.slid)) {
                    tv_request.setText("我发布的");
                }
            }
        }
    }

    /**
     * 点击申请合作
     */
    @OnClick(R.id.tv_request)
    public void commitData() {
        // The label acts as state: taps do nothing unless it reads exactly "申请合作", so tasks
        // labelled "已合作" or "我发布的", or left with another label, cannot submit.
        if (!tv_request.getText().toString().trim().equals("申请合作")) {
            return;
        }
        // The dialog shown here is closed in the callback's onFinish.
        CustomProgressDialog.showLoading(this, "正在申请..");
        JSONObject object = new JSONObject();
        try {
            // hall_id carries the task's id; supplier_id and slid come from values stored in
            // ShareUtils.
            object.put("hall_id", listBean.id);
            object.put("supplier_id", ShareUtils.getSupplierId());
            object.put("slid", ShareUtils.getSlid());
            LogUtils.e("参数", object.toString());
            OkhttpManager.getOldModuleData(this, object, "task_order", new OkhttpManager.OKHttpResultCallBack() {
                @Override
                public void onSuccess(String result, String url) {
                    LogUtils.e("返回的任务====》", result);
                    // Success sets result 109, which makes TaskCenterActivity reload its list,
                    // then closes this screen; any other reply only shows a failure toast.
                    if (result.contains("success")) {
                        ToastUtils.showDrawableSucesss(TaskCenterDetailActivity.this, "申请请求发送成功");
                        tv_request.setText("申请请求已发送");
                        setResult(109);
                        TaskCenterDetailActivity.this.finish();
                    } else {
                        ToastUtils.showText(TaskCenterDetailActivity.this, "申请请求发送失败");
                    }
                }

                @Override
                public void onFails(Response<String> response) {

                }

                @Override
                public void onFinish() {
                    CustomProgressDialog.stopLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 附近门店的相关信息
     */
    private void initDetailsData() {
        // Shows a loading dialog that onFinish closes whether the shop request succeeds or fails.
        CustomProgressDialog.showLoading(this, "正在加载");
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        Map<String, String> params = null;
        JSONObject dataArray = new JSONObject();
        try {
            dataArray.put("controller", "stores")
                    .put("latitude", latitude)
                    .put("longitude", longitude)
                    .put("id", listBean.slid)//slid
                    .put("page_size", 3)
                    .put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("附近的详情参数", dataArray.toString());
            // The JSON is wrapped by EncryptionUtils under the "detail" action; if building it
            // throws, params stays null and the post still goes out.
            params = EncryptionUtils.getParams("detail", dataArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());

                        Logger.e("拉客任务附近的店详情页===>" + result);
                        // Only a decrypted reply containing "success" is parsed. Any exception
                        // from parsing or from filling the views is caught here, and the shop
                        // fields keep whatever was set before it.
                        if (result.contains("success")) {
                            try {
                                Gson gson = new Gson();
                                NearShopDetailsBean shopListBean = gson.fromJson(result, NearShopDetailsBean.class);
                                initContent(shopListBean);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e("附近的店详情错误的数据", response.getException() + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Shop phone stored by initContent(NearShopDetailsBean); it stays null until that reply
     * arrives.
     */
    String phone;

    /**
     * Reads getData() without checks, so a missing data object or a non-numeric distance throws,
     * and the caller's catch absorbs it after any fields already set.
     */
    private void initContent(NearShopDetailsBean shopListBean) {

        tv_shopname.setText(shopListBean.getData().getName());

        tv_distance.setText("距你" + getDistance(shopListBean.getData().getDistance()));
        tv_location.setText(shopListBean.getData().getAddress());

        GlideUtils.setImageCover(this, shopListBean.getData().getPreview(), iv_logo);
        phone = shopListBean.getData().getTel();
        shopListBean.getData().getScore_value_str();

    }

    /**
     * distance is in metres and is shown divided by 1000, e.g. 2500 becomes 2.50 via
     * DataUtils.getDoubleToString, with a "km" suffix (800 gives 0.80km); a non-numeric
     * string throws NumberFormatException.
     */
    private String getDistance(String distance) {
        double num = Double.valueOf(distance);
        String str = "";
        if (num < 1000) {
            str = DataUtils.getDoubleToString(num / 1000);
            return "" + str + "km";
        } else if (num >= 1000) {
            str = DataUtils.getDoubleToString(num / 1000);
            return "" + str + "km";
        }
        return "";
    }

    @OnClick(R.id.iv_tell)
    public void tellPhone() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("未找到手机号码");
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
