/*
 * Lists the current merchant's task orders in one of two tabs: received (cooperation) or sent
 * (published). The tab is chosen by is_join from the launching intent and can be switched with the
 * two header tabs. Every load goes through getData, which builds the request JSON in getBean from
 * stored ids, hall_id, page and an optional keyword. pushData then encrypts it with the public
 * key, signs it with the private key and posts it on a thread pool. Back on the UI thread it
 * decrypts the reply and installs a MyTaskListAdapter or an EmptyAdapter. Pull-to-refresh, keyword
 * search, tab switching and scrolling near the end all go through this same path.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.MyTaskListAdapter;
import com.lorneria.businesscircle.adapter.TaskListAdapter;
import com.lorneria.businesscircle.bean.MyTaskListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import com.lorneria.businesscircle.activity.task.CompleteListDetailActivity;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTaskActivity extends BaseActivity {

    private HeadLayout headMain;
    private TextView tvJoin;
    private TextView tvPub;
    private EditText etContent;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;

    /**
     * True shows the received list (dataBean.recive) and false the sent list (dataBean.send). It
     * also picks the title in onCreate and is read again when a row is clicked.
     */
    private boolean is_join;
    /**
     * Zero-based page number sent as "p". Refresh and search reset it to 0, and only the scroll
     * listener increments it.
     */
    private int page = 0;
    private TaskListAdapter taskListAdapter;
    /**
     * Search term sent as "kw" only when non-empty. It is null after a pull-to-refresh.
     */
    private String keyWord;

    //某一订单详情所需参数
    String task_id = "";
    /**
     * These are filled from the clicked row just before CompleteListDetailActivity (the completed
     * orders of one task) is started and are passed on as its extras. task_id takes the row's
     * hall_id.
     */
    String buyer_slid = "";
    String begin_time = "";
    String end_time = "";
    /**
     * Compared against the adapter item count: another page is requested only while this is larger
     * than the number of rows already shown.
     */
    private int totalNum;
    /**
     * Updated on every scroll event so the idle-state check can tell how close the list is to its
     * end.
     */
    private int lastVisibleItemPosition;
    /**
     * Sent as "hall_id". When the intent carries no such extra it is null, and org.json then
     * leaves the key out of the request.
     */
    private String hall_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_task_layout);
        // Defaults to false, the sent list, when the extra is absent.
        is_join = getIntent().getBooleanExtra("is_join", false);
        hall_id = getIntent().getStringExtra("hall_id");
        // initView must run before getData, because pushData immediately uses swMain and rvMain.
        initView();
        headMain.setTitle(is_join?"合作任务":"发布任务");
        getData();
    }

    private void initView() {

        headMain = findViewById(R.id.head_main);
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvJoin = findViewById(R.id.tv_join);
        tvPub = findViewById(R.id.tv_pub);
        etContent = findViewById(R.id.et_content);
        swMain = findViewById(R.id.sw_main);
        rvMain = findViewById(R.id.rv_main);

        swMain.setProgressViewOffset(true, 0, 100);
        swMain.setColorSchemeResources(R.color.main);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling stops, with the last visible row within two of the end
                // and no load in progress. For example, with 20 items and row 18 visible, 18 + 2
                // >= 20 passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount() &&
                        !swMain.isRefreshing()) {
                    if (totalNum > linearLayoutManager.getItemCount()) {
                        page++;
                        getData();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the page and keyword so the request fetches the first unfiltered page.
                // The text box is emptied after the request is built, so clearing it does not
                // change that request.
                taskListAdapter = null;
                page = 0;
                keyWord = null;
                getData();
                etContent.setText("");
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Returning false leaves the event to
                // the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    // A blank or whitespace-only term is rejected with a toast, and no request is
                    // made.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.toast("请输入关键字");
                    } else {
                        CommonUtils.hideSoftInput(MyTaskActivity.this, etContent);
                        keyWord = keyword;
                        taskListAdapter = null;
                        page = 0;
                        getData();
                    }

                }
                return false;
            }
        });

        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs reloads with the current page and keyword unchanged and marks the
                // chosen tab with the main colour.
                is_join = true;
                tvJoin.setTextColor(getResources().getColor(R.color.main));
                tvPub.setTextColor(getResources().getColor(R.color.black));
                getData();
            }
        });

        tvPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_join = false;
                tvJoin.setTextColor(getResources().getColor(R.color.black));
                tvPub.setTextColor(getResources().getColor(R.color.main));
                getData();
            }
        });

    }

    /**
     * Key material and key ids are read through ShareUtils on every call, so each load uses
     * whatever is stored at that moment.
     */
    private void getData() {
        String data = getBean();
        pushData(data, "get_task_order_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
                ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * supplier_id and slid are stored as strings and must parse as integers. Integer.valueOf
     * throws NumberFormatException otherwise, caught here like a JSONException.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("hall_id", hall_id);
            jsonObject.put("p", page);
            if (!TextUtils.isEmpty(keyWord)) {
                jsonObject.put("kw", keyWord);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Runs on the UI thread. The spinner stays on until one of the outcomes below turns it off.
     * Each failure before the network call replaces the list with an EmptyAdapter and returns.
     */
    private void pushData(final String data, final String action, final String privatrKey, final String publicKey,
                          final String pi_key_id, final String pu_key_id) {
        //第一步  加密
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        String encryptedData;
        try {
            // Converts the standard Base64 result to the URL-safe alphabet and drops the padding.
            // Step four reverses this on the reply.
            encryptedData = RealRsaUtils.encryptByPublicKey(data.getBytes(), publicKey);
            encryptedData = encryptedData.replace("+", "-");
            encryptedData = encryptedData.replace("/", "_");
            encryptedData = encryptedData.replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        //第二步 签名
        final String finalData = encryptedData;
        // The signed text is the encrypted payload with the action name appended, not the
        // plaintext.
        String signData = finalData + action;
        String sign;
        try {
            sign = RealRsaUtils.sign(signData.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        //第三步  提交服务器
        final String finalSign = sign;
        // The HTTP post runs on a pool thread. All view updates are posted back with
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder formBody = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                // An empty or null result is treated as a failed request below.
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //第四步 解密并显示
                        final String data;
                        try {
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            // A fail status shows the server's msg and keeps whatever adapter is
                            // already set. data defaults to an empty string when the key is
                            // missing.
                            if (jsonObject.optString("status").equals("fail")) {
                                ToastUtils.toast(jsonObject.optString("msg"));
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

                        // Undoes the URL-safe Base64 and restores the padding. A length of 10
                        // gives 10 % 4 = 2, so "===".substring(0, 2) adds two '=' to reach 12. A
                        // length divisible by four is left as it is.
                        String content = data.replace("-", "+").replace("_", "/");
                        int length = content.length();
                        int remainder = length % 4;
                        if (remainder != 0) {
                            content = content + "===".substring(0, 4 - remainder);
                        }
                        //私钥解密
                        try {
                            byte[] bytesData = RealRsaUtils.decryptByPrivateKey(Base64.decode(content, Base64.DEFAULT), privatrKey);
                            String resultData = new String(bytesData, "utf-8");
                            // A decrypted text containing "success" counts as a good reply.
                            // Anything else shows the "no data" toast and the empty list.
                            if (resultData.contains("success")) {
                                swMain.setRefreshing(false);
                                MyTaskListBean myTaskListBean = new Gson().fromJson(resultData, MyTaskListBean.class);
                                if (myTaskListBean != null && myTaskListBean.data != null) {
                                    final MyTaskListBean.DataBean dataBean = myTaskListBean.data;
                                    MyTaskListAdapter myTaskListAdapter = null;
                                    // Only the list matching the current tab decides whether a
                                    // real adapter is shown, although the adapter receives the
                                    // whole dataBean.
                                    if (is_join) {//合作任务
                                        if (dataBean.recive != null && dataBean.recive.size() > 0) {
                                            myTaskListAdapter = new MyTaskListAdapter(dataBean, is_join);
                                            rvMain.setAdapter(myTaskListAdapter);
                                        } else {
                                            rvMain.setAdapter(new EmptyAdapter());
                                        }
                                    } else {
                                        if (dataBean.send != null && dataBean.send.size() > 0) {
                                            myTaskListAdapter = new MyTaskListAdapter(dataBean, is_join);
                                            rvMain.setAdapter(myTaskListAdapter);
                                        } else {
                                            rvMain.setAdapter(new EmptyAdapter());
                                        }
                                    }
                                    final boolean joinList = is_join;
                                    if (myTaskListAdapter != null) {
                                        myTaskListAdapter.setOnClickListener(new MyTaskListAdapter.OnClickListener() {
                                            @Override
                                            public void click(View v) {
                                                // The child's adapter position is used as an index
                                                // into recive or send, whichever is_join selected
                                                // when this adapter was built.
                                                int index = rvMain.getChildAdapterPosition(v);
                                                if (joinList) {
                                                    MyTaskListBean.DataBean.ReciveBean reciveBean = dataBean.recive.get(index);
                                                    task_id = reciveBean.hall_id;
                                                    buyer_slid = reciveBean.buyer_slid;
                                                    begin_time = reciveBean.begin_time;
                                                    end_time = reciveBean.end_time;
                                                } else {
                                                    MyTaskListBean.DataBean.SendBean sendBean = dataBean.send.get(index);
                                                    task_id = sendBean.hall_id;
                                                    buyer_slid = sendBean.buyer_slid;
                                                    begin_time = sendBean.begin_time;
                                                    end_time = sendBean.end_time;
                                                }
                                                startActivity(new Intent(MyTaskActivity.this, CompleteListDetailActivity.class)
                                                        .putExtra("task_id", task_id)
                                                        .putExtra("buyer_slid", buyer_slid)
                                                        .putExtra("begin_time", begin_time)
                                                        .putExtra("end_time", end_time));
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.toast("暂无数据");
                                    swMain.setRefreshing(false);
                                    rvMain.setAdapter(new EmptyAdapter());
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

}
