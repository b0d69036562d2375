/*
 * Shows one task, passed in as a Serializable "listBean" extra, and lets the user apply to
 * cooperate on it. onCreate reads the bean before initView and initData, so every view is bound
 * before initData fills it. Empty fields blank their views, two second-based timestamps are
 * formatted, and the HTML description is rewritten so images fit the width. The request button's
 * label comes from checked_status, is_effect and slid, and only the "申请合作" label triggers a
 * task_order submission. That submission is encrypted, signed and posted as on the list screen,
 * and on success sets result 109 so the list reloads.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TaskDetailActivity extends BaseActivity {

    private HeadLayout headMain;
    private ImageView ivMain;
    private TextView tvTaskName;
    private TextView tvStoreName;
    private TextView tvTotalPrice;
    private TextView tvTotalNum;
    private TextView tvSinglePrice;
    private TextView tvType;
    private TextView tvAwardType;
    private TextView tvCompleted;
    private TextView tvAgency;
    private TextView tvPublishTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private WebView webMain;
    private TextView tvRequest;
    private TextView tvStatus;
    private TextView tvLocked;
    /**
     * Read from the launching intent in onCreate. initData and getBean use it without a null
     * check, so the extra has to be present.
     */
    private TaskListBean.DataBean.ListBean listBean;
    /**
     * Shown while the task_order request runs and dismissed on every outcome.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail_layout);
        listBean = (TaskListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        initView();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(listBean.icon)) {
            // The icon is a relative path appended to a fixed base address; Picasso loads it into
            // ivMain.
            Picasso.with(this).load("http://www.taskhub.example/" + listBean.icon).into(ivMain);
        }
        if (!TextUtils.isEmpty(listBean.name)) {
            tvTaskName.setText(listBean.name);
        } else {
            tvTaskName.setText("");
        }
        if (!TextUtils.isEmpty(listBean.location_name)) {
            tvStoreName.setText(listBean.location_name);
        } else {
            tvStoreName.setText("");
        }
        if (!TextUtils.isEmpty(listBean.total_price)) {
            // Both price fields get a "¥ " prefix; empty values blank the view.
            tvTotalPrice.setText("¥ " + listBean.total_price);
        } else {
            tvTotalPrice.setText("");
        }
        if (!TextUtils.isEmpty(listBean.task_num)) {
            tvTotalNum.setText(listBean.task_num);
        } else {
            tvTotalNum.setText("");
        }
        if (!TextUtils.isEmpty(listBean.price)) {
            tvSinglePrice.setText("¥ " + listBean.price);
        } else {
            tvSinglePrice.setText("");
        }
        if (!TextUtils.isEmpty(listBean.price_type)) {
            tvType.setText(listBean.price_type);
        } else {
            tvType.setText("");
        }
        if (!TextUtils.isEmpty(listBean.yongjin_type)) {
            tvAwardType.setText(listBean.yongjin_type);
        } else {
            tvAwardType.setText("");
        }
        if (!TextUtils.isEmpty(listBean.finish_num)) {
            tvCompleted.setText(listBean.finish_num);
        } else {
            tvCompleted.setText("");
        }
        if (!TextUtils.isEmpty(listBean.hnum)) {
            tvAgency.setText(listBean.hnum);
        } else {
            tvAgency.setText("");
        }
        if (!TextUtils.isEmpty(listBean.Uptime)) {
            tvPublishTime.setText(listBean.Uptime);
        } else {
            tvPublishTime.setText("");
        }
        if (!TextUtils.isEmpty(listBean.begin_time)) {
            // begin_time holds seconds. It is multiplied by 1000, and eight hours (28,800,000 ms)
            // are added before formatting. Example: "1000" gives 1,000,000 + 28,800,000 =
            // 29,800,000 ms. Long.valueOf throws on non-numeric text, and nothing here catches it.
            long beginMillis = Long.valueOf(listBean.begin_time) * 1000L;
            long eightHours = 3600 * 1000 * 8L;
            tvStartTime.setText(simpleDateFormatv.format(new Date(beginMillis + eightHours)));
        } else {
            tvStartTime.setText("");
        }
        if (!TextUtils.isEmpty(listBean.end_time)) {
            // Same seconds-to-milliseconds conversion and eight-hour shift as the start time.
            long endMillis = Long.valueOf(listBean.end_time) * 1000L;
            long eightHours = 3600 * 1000 * 8L;
            tvEndTime.setText(simpleDateFormatv.format(new Date(endMillis + eightHours)));
        } else {
            tvEndTime.setText("");
        }
        if (!TextUtils.isEmpty(listBean.description)) {
            // A null base URL is used. The description's img tags are rewritten by getNewContent
            // first.
            webMain.loadDataWithBaseURL(null, getNewContent(listBean.description), "text/html", "utf-8", null);
        }
        if (!TextUtils.isEmpty(listBean.is_effect)) {
            // Only "0" and "1" are handled. "0" hides the request button but keeps its space
            // (INVISIBLE). Any other non-empty value leaves the status text and button visibility
            // as the layout set them.
            switch (listBean.is_effect) {
                case "0":
                    tvStatus.setText("未发布");
                    tvRequest.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    tvStatus.setText("已启用");
                    tvRequest.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            tvStatus.setText("");
        }
        if (!TextUtils.isEmpty(listBean.islocked)) {
            tvLocked.setText(listBean.islocked);
        } else {
            tvLocked.setText("");
        }
        if (!TextUtils.isEmpty(listBean.checked_status)) {
            // checked_status "1" always shows "已合作". Otherwise, with is_effect "1", non-owners get
            // "申请合作" and the owner (matching slid) gets "我发布的". With any other is_effect value,
            // only the owner's label changes. An empty is_effect leaves the layout text.
            if (listBean.checked_status.equals("1")) {
                tvRequest.setText("已合作");
            } else {
                if (!TextUtils.isEmpty(listBean.is_effect)) {
                    if (listBean.is_effect.equals("1")) {
                        // String.equals returns false when listBean.slid is null, so a missing
                        // slid counts as another user's task.
                        if (!ShareUtils.getSlid().equals(listBean.slid)) {
                            tvRequest.setText("申请合作");
                        } else {
                            tvRequest.setText("我发布的");
                        }
                    } else {
                        if (ShareUtils.getSlid().equals(listBean.slid)) {
                            tvRequest.setText("我发布的");
                        }
                    }
                }
            }
        } else {
            // Without checked_status, the label follows the same is_effect and slid rules as the
            // branch above.
            if (!TextUtils.isEmpty(listBean.is_effect)) {
                if (listBean.is_effect.equals("1")) {
                    if (!ShareUtils.getSlid().equals(listBean.slid)) {
                        tvRequest.setText("申请合作");
                    } else {
                        tvRequest.setText("我发布的");
                    }
                } else {
                    if (ShareUtils.getSlid().equals(listBean.slid)) {
                        tvRequest.setText("我发布的");
                    }
                }
            }
        }
    }


    /**
     * 替换带有图片的编辑器内容
     */
    public static String getNewContent(String content) {
        // Jsoup wraps the fragment in a full html/head/body document, so the returned string is
        // the whole document. Every img gets width "100%" and height "auto", replacing any
        // existing values. Any exception returns the input unchanged.
        try {
            Document doc = Jsoup.parse(content);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return content;
        }
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        // Touching outside the dialog does not dismiss it; it closes only when the reply handler
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        headMain = findViewById(R.id.head_main);
        headMain.setTitle("任务");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivMain = findViewById(R.id.iv_main);
        tvTaskName = findViewById(R.id.tv_task_name);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvSinglePrice = findViewById(R.id.tv_single_price);
        tvType = findViewById(R.id.tv_type);
        tvAwardType = findViewById(R.id.tv_award_type);
        tvCompleted = findViewById(R.id.tv_completed);
        tvAgency = findViewById(R.id.tv_agency);
        tvPublishTime = findViewById(R.id.tv_publish_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        webMain = findViewById(R.id.web_main);
        // SINGLE_COLUMN makes the WebView fit its content to the view width.
        webMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tvRequest = findViewById(R.id.tv_request);
        tvStatus = findViewById(R.id.tv_status);
        tvLocked = findViewById(R.id.tv_locked);

        tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the label text itself. After a successful submission the label
                // changes, so later taps send nothing.
                String trim = tvRequest.getText().toString().trim();
                if (trim.equals("申请合作")) {
                    commitData();
                }
            }
        });
    }

    private void commitData() {
        pushData(getBean(), "task_order", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            // hall_id identifies the task. The two ids go through Integer.valueOf as on the list
            // screen and must be numeric strings.
            jsonObject.put("hall_id", listBean.id);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void pushData(final String reqStr, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // The dialog is shown only while the activity is not finishing. Each failure path below
        // dismisses it before returning.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        final String finalData;
        try {
            // Same URL-safe rewrite of the ciphertext as in the list request.
            finalData = RealRsaUtils.encryptByPublicKey(reqStr.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // The signature covers the rewritten ciphertext followed by "task_order".
        String source = finalData + action;
        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(source.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed first, so every outcome below leaves the dialog closed.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                        } else {
                            String data;
                            try {
                                JSONObject jsonObject = new JSONObject(post);
                                data = jsonObject.optString("data");
                                if (jsonObject.optString("status").equals("fail")) {
                                    ToastUtils.toast(jsonObject.optString("msg"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                                return;
                            }
                            // Restores '+', '/' and the '=' padding up to a multiple of four
                            // before Base64 decoding.
                            data = data.replace("-", "+");
                            data = data.replace("_", "/");
                            int mod4 = data.length() % 4;
                            String result = data;
                            if (mod4 != 0) {
                                result = data + "====".substring(0, 4 - mod4);
                            }
                            try {
                                byte[] bytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(result, Base64.DEFAULT), privatrKey);
                                String decryptedText = new String(bytes, "utf-8");
                                // On success the label changes, which stops further submissions
                                // through the click check. Result 109 makes TaskActivity reload
                                // its list.
                                if (decryptedText.contains("success")) {
                                    ToastUtils.toast("申请请求发送成功");
                                    tvRequest.setText("申请请求已发送");
                                    setResult(109);
                                } else {
                                    ToastUtils.toast("申请请求发送失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.toast("申请请求发送失败");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by both timestamp conversions. It is assigned when the instance is created, before
     * onCreate runs, so initData can use it. It formats in the device's default time zone.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
