/*
 * Shows a paged, searchable list of customer records and can send a recharge for one record, with
 * both calls going to the same endpoint. Each request starts as a JSON string. It is encrypted
 * with the stored public key, made URL-safe, signed together with an action name, and then posted
 * on a pool thread. The reply is handled back on the UI thread, where its data field is turned
 * back into standard Base64, decrypted with the stored private key and parsed. The scroll,
 * refresh, search and scan paths share page, keyWord and vipUserListAdapter: setting the adapter
 * to null and page to 0 before getData() makes the next reply replace the list instead of
 * appending to it.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.VipUserListAdapter;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HylbActivity extends BaseActivity {
    private HeadLayout headMain;
    private EditText etContent;
    private RecyclerView rvMain;
    private SwipeRefreshLayout swMain;

    /**
     * Zero-based page number sent as "p". Only the scroll listener increments it; refresh, search,
     * scan and a successful recharge reset it to 0.
     */
    private int page = 0;
    /**
     * Null means the next successful list reply builds a fresh adapter. Non-null means the reply's
     * rows are appended to this adapter's data.
     */
    private VipUserListAdapter vipUserListAdapter;

    /**
     * Updated on every scroll delta so the idle-state check can tell how close the user is to the
     * end of the list.
     */
    private int lastVisibleItemPosition;
    /**
     * Row count the server reports in data.total. More pages are requested only while it exceeds
     * the rows already shown. It stays at its last value until a reply carries a non-empty total.
     */
    private int totalNum;

    /**
     * Search term sent as "kwd". Null or empty means no filter field is added to the request.
     */
    private String keyWord;

    /**
     * Incremented for every list request; only the reply of the latest one is applied.
     */
    private int listRequestSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hylb_layout);

        initView();

        headMain.setTitle("客户管理");
        headMain.setCaozuo("扫一扫");

        // The header action button opens CaptureActivity for a result. The scanned text comes back
        // through onActivityResult, which uses it as the keyword.
        headMain.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HylbActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 120);
            }
        });

        // First load: page 0 with no keyword.
        getData();
    }

    /**
     * Shown only while a recharge request from pushRechargeData is in flight.
     */
    private ProgressDialog progressDialog;

    private void initView() {
        // Created here so it already exists before pushRechargeData can run. Touches outside the
        // dialog do not dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在充值...");

        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etContent = (EditText) findViewById(R.id.et_content);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        swMain.setProgressViewOffset(true, 0, 100);//设置下拉刷新起始位置和终止位置
        swMain.setColorSchemeResources(R.color.main);

        // Kept final so the scroll listener below can read the item count and last visible
        // position from this same manager.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);

        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page once scrolling stops within two rows of the end. For
                // example, with 20 rows and row 18 last visible, 18 + 2 >= 20 passes. The
                // isRefreshing check stops a second request while one is running, because pushData
                // turns the spinner on first. totalNum must also exceed the shown count, so with a
                // total of 20 and 20 rows shown nothing more is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount()) {
                        if (!swMain.isRefreshing()) {
                            if (totalNum > linearLayoutManager.getItemCount()) {
                                page++;
                                getData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on every scroll so the idle check above has a
                // current value.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Pull-to-refresh drops the keyword and the adapter, so page 0 of the unfiltered list
        // replaces what is shown. The search box is cleared to match.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                vipUserListAdapter = null;
                page = 0;
                keyWord = null;
                getData();
                etContent.setText("");
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Input that is blank after
                // trimming just shows a toast and leaves the current list as it is.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String kwd = v.getText().toString().trim();
                    if (TextUtils.isEmpty(kwd)) {
                        ToastUtils.toast("请输入关键字");
                    } else {
                        CommonUtils.hideSoftInput(HylbActivity.this, etContent);
                        keyWord = kwd;
                        vipUserListAdapter = null;
                        page = 0;
                        getData();
                    }
                }
                // Returning false lets the default editor-action handling still run after this
                // listener.
                return false;
            }
        });
    }

    /**
     * Requests the current page and keyword, using the keys and key ids held by ShareUtils.
     */
    private void getData() {
        pushData(getBean(), "user_cards_list", ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds the plain JSON body for the list action. A JSONException is only logged, so the body
     * may then lack the fields after the one that failed.
     */
    private String getBean() {
        JSONObject bean = new JSONObject();

        try {
            bean.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            bean.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            bean.put("p", page);
            if (!TextUtils.isEmpty(keyWord))
                bean.put("kwd", keyWord);//				字符串类型，非必选	关键字
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return bean.toString();
    }

    /**
     * Runs on the UI thread up to the network call. The spinner doubles as the busy flag read by
     * the scroll listener, so it is turned on first. Every failure path turns it off. Every
     * failure except a "fail" status also swaps in EmptyAdapter, so the list shows an empty state.
     */
    private void pushData(final String data, final String action, final String pi_key,
                          final String pu_key, final String pi_key_id, final String pu_key_id) {
        if (!swMain.isRefreshing())
            swMain.setRefreshing(true);

        final int seq = ++listRequestSeq;

        final String finalData;

        try {
            String encrypted = RealRsaUtils.encryptByPublicKey(data.getBytes(), pu_key);
            // Converts the encrypted text to the URL-safe Base64 alphabet and strips the "="
            // padding so it passes through form encoding unchanged. The reply's data field arrives
            // in the same form and is converted back below.
            encrypted = encrypted.replace("+", "-");// ----- 加密后的数据
            encrypted = encrypted.replace("/", "_");
            encrypted = encrypted.replace("=", "");
            finalData = encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        // The signature covers the encrypted payload followed by the action name. For example,
        // payload "abc" with action "user_cards_list" is signed as "abcuser_cards_list".
        final String data_sign = finalData + action;

        final String finalSign;

        try {
            finalSign = RealRsaUtils.sign(data_sign.getBytes(), pi_key);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        // The POST is done on a pool thread, and views are touched only inside runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                // An empty or null reply is handled as a failure on the UI thread below.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (seq != listRequestSeq)
                            return;

                        String data;

                        try {
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }

                            // Reads status and data from the outer, unencrypted JSON. A "fail"
                            // status shows the reply's msg text and keeps the current list on
                            // screen.
                            JSONObject replyJson = new JSONObject(post);
                            data = replyJson.optString("data");

                            if (replyJson.optString("status").equals("fail")) {
                                ToastUtils.toast(replyJson.optString("msg"));
                                swMain.setRefreshing(false);
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }

                        // Reverses the URL-safe mapping and restores the padding. A 10-character
                        // string gives mod4 2, so "==" is appended to reach 12, a multiple of
                        // four.
                        data = data.replace("-", "+");
                        data = data.replace("_", "/");

                        int mod4 = data.length() % 4; //计算补齐"="的个数
                        if (mod4 != 0) {
                            data += "====".substring(mod4);
                        }

                        try {
                            byte[] ret = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), pi_key);
                            String msg = new String(ret, "utf-8");

                            // The decrypted text is accepted whenever it contains "success"
                            // anywhere. Otherwise "暂无数据" is shown with an empty list.
                            if (msg.contains("success")) {
                                VipUserListBean vipUserListBean = new Gson().fromJson(msg, VipUserListBean.class);

                                // A missing or empty list on a fresh query shows EmptyAdapter;
                                // on a later page the shown rows stay and the page steps back.
                                if (vipUserListBean != null && vipUserListBean.data != null && vipUserListBean.data.list != null && vipUserListBean.data.list.size() > 0) {
                                    swMain.setRefreshing(false);

                                    if (!TextUtils.isEmpty(vipUserListBean.data.total))
                                        totalNum = Integer.valueOf(vipUserListBean.data.total);

                                    // A null adapter marks a fresh query, so the rows become a new
                                    // adapter. Otherwise they are appended to the existing data
                                    // and the whole list is redrawn.
                                    if (vipUserListAdapter == null) {
                                        vipUserListAdapter = new VipUserListAdapter(HylbActivity.this, vipUserListBean.data.list);
                                        rvMain.setAdapter(vipUserListAdapter);
                                    } else {
                                        vipUserListAdapter.getData().addAll(vipUserListBean.data.list);
                                        vipUserListAdapter.notifyDataSetChanged();
                                    }

                                    // Set again after every page load. The tapped view's adapter
                                    // position indexes the adapter's data to pick the record,
                                    // which is sent to HyDetailActivity as the "listBean" extra.
                                    vipUserListAdapter.setOnClickListener(new VipUserListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View view) {
                                            int childLayoutPosition = rvMain.getChildAdapterPosition(view);

                                            if (vipUserListAdapter != null) {
                                                VipUserListBean.DataBean.ListBean _bean = vipUserListAdapter.getData().get(childLayoutPosition);
                                                startActivity(new Intent(HylbActivity.this, HyDetailActivity.class).putExtra("listBean", _bean));
                                            }
                                        }
                                    });
                                } else {
                                    swMain.setRefreshing(false);
                                    if (vipUserListAdapter != null) {
                                        page--;
                                    } else {
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }
                                }
                            } else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });
            }
        });
    }

    /**
     * Collects the recharge amount, the bonus and the amount received for one record and hands
     * them to commit.
     */
    private void showRechargeDialog(final VipUserListBean.DataBean.ListBean listBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("充值");
        View view = LayoutInflater.from(this).inflate(R.layout.recharge_dialog, null, false);

        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        final EditText etGive = (EditText) view.findViewById(R.id.et_give);
        final EditText etReal = (EditText) view.findViewById(R.id.et_real);

        builder.setView(view);
        // The positive button gets no dialog listener, so a tap does not dismiss the dialog by
        // itself. Its own listener is attached after show(), because getButton returns the button
        // only once the dialog is shown.
        builder.setPositiveButton("充值", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.toast("请输入充值金额");
                    return;
                }

                // The amount must parse as a number and be at least 0.01. The bonus may be left
                // blank, in which case it is sent as an empty string.
                double amount;
                try {
                    amount = Double.valueOf(num);
                } catch (NumberFormatException e) {
                    ToastUtils.toast("请输入充值金额");
                    return;
                }
                if (amount < 0.01) {
                    ToastUtils.toast("充值金额不能小于0.01元");
                    return;
                }

                String giveNum = etGive.getText().toString().trim();

                String realNum = etReal.getText().toString().trim();
                if (TextUtils.isEmpty(realNum)) {
                    ToastUtils.toast("请输入实收金额");
                    return;
                }

                // The dialog closes only after both required fields pass, so invalid input keeps
                // it open for correction.
                alertDialog.dismiss();

                commit(num, giveNum, realNum, listBean);
            }
        });
    }

    /**
     * Sends the recharge action for the chosen record, using the same stored keys as the list
     * request.
     */
    private void commit(String num, String giveNum, String realNum, VipUserListBean.DataBean.ListBean bean) {
        pushRechargeData(getBean(num, giveNum, realNum, bean), "chongzhiaction", ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds the recharge body. The record's ids and name come from listBean, the amounts are
     * passed as the entered strings, and the payment method is fixed to "cash".
     */
    private String getBean(String num, String giveNum, String realNum, VipUserListBean.DataBean.ListBean listBean) {
        JSONObject bean = new JSONObject();

        try {
            bean.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            bean.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            bean.put("user_id", listBean.user_id);
            bean.put("cid", listBean.id);
            bean.put("type_id", listBean.type_id);
            bean.put("money", num);
            bean.put("uname", listBean.uname);
            bean.put("in_money", realNum);
            bean.put("addmoney", giveNum);
            bean.put("zffs", "cash");
            bean.put("user_no", listBean.user_no);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return bean.toString();
    }

    /**
     * Follows the same encrypt, sign and post sequence as pushData. Progress is shown with the
     * dialog instead of the refresh spinner, and the list is left untouched on failure. The dialog
     * is shown only while the activity is not finishing.
     */
    private void pushRechargeData(final String data, final String action, final String pi_key,
                                  final String pu_key, final String pi_key_id, final String pu_key_id) {
        if (progressDialog != null && !isFinishing())
            progressDialog.show();

        final String finalData;

        try {
            String encrypted = RealRsaUtils.encryptByPublicKey(data.getBytes(), pu_key);
            encrypted = encrypted.replace("+", "-");// ----- 加密后的数据
            encrypted = encrypted.replace("/", "_");
            encrypted = encrypted.replace("=", "");
            finalData = encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null)
                progressDialog.dismiss();
            return;
        }

        final String data_sign = finalData + action;

        final String finalSign;

        try {
            finalSign = RealRsaUtils.sign(data_sign.getBytes(), pi_key);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null)
                progressDialog.dismiss();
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
                    public void run() {
                        // Dismissed first, so every outcome below closes it, including an empty
                        // reply.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                            return;
                        }
                        String data;

                        try {
                            JSONObject replyJson = new JSONObject(post);
                            data = replyJson.optString("data");

                            // A "fail" status shows the reply's message field.
                            if (replyJson.optString("status").equals("fail")) {
                                ToastUtils.toast(replyJson.optString("message"));
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("提交数据失败");
                            return;
                        }

                        // Same alphabet mapping and padding restore as in pushData, e.g. 14
                        // characters get "==" to reach 16.
                        data = data.replace("-", "+");
                        data = data.replace("_", "/");

                        int mod4 = data.length() % 4; //计算补齐"="的个数
                        if (mod4 != 0) {
                            data += "====".substring(mod4);
                        }

                        try {
                            byte[] ret = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), pi_key);
                            String msg = new String(ret, "utf-8");

                            // On success the list is reset and reloaded from page 0, so the shown
                            // records match the server's current data.
                            if (msg.contains("success")) {
                                ToastUtils.toast("充值成功");
                                vipUserListAdapter = null;
                                page = 0;
                                getData();
                            } else {
                                ToastUtils.toast("充值失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast("充值失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on result code 110 whatever the request code was. The scanned text in the "value"
        // extra becomes the keyword and starts a fresh search from page 0, the same way the search
        // key does.
        if (resultCode == CaptureActivity.RESULT_CODE) {
            if (data != null) {
                String result = data.getStringExtra("value");

                if (TextUtils.isEmpty(result)) {
                    ToastUtils.toast("请输入关键字");
                } else {
                    etContent.setText(result);
                    etContent.setSelection(result.length());
                    CommonUtils.hideSoftInput(HylbActivity.this, etContent);
                    keyWord = result;
                    vipUserListAdapter = null;
                    page = 0;
                    getData();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
