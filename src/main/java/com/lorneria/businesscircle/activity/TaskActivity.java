/*
 * Shows a paged, searchable list of tasks fetched from the server. Each fetch builds a JSON
 * request from the stored supplier id and slid, the current page and an optional keyword. It
 * encrypts that request with the public key, signs the ciphertext plus the action name with the
 * private key, and posts it on a pool thread. The reply is decrypted on the UI thread and either
 * starts a new adapter or is appended to the existing one. Refresh, search and a 109 result from
 * the detail screen reset the shared fields page, keyWord and taskListAdapter before refetching,
 * while scrolling near the end advances page.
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
import com.lorneria.businesscircle.adapter.TaskListAdapter;
import com.lorneria.businesscircle.bean.TaskListBean;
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

public class TaskActivity extends BaseActivity {

    private HeadLayout headMain;
    private EditText etContent;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Zero-based page index sent as "p". The scroll listener increments it, and refresh, search
     * and a detail result reset it to 0.
     */
    private int page = 0;
    /**
     * While null, the next successful reply replaces the list; once set, replies are appended to
     * it. Callers set it back to null to start the list over.
     */
    private TaskListAdapter taskListAdapter;
    /**
     * Search term, sent as "kw" only when non-empty. Pull-to-refresh clears it, so the refreshed
     * list is unfiltered.
     */
    private String keyWord;
    /**
     * Total item count from the server's last non-empty reply. Loading more stops once the adapter
     * holds at least this many rows.
     */
    private int totalNum;
    /**
     * Refreshed on every scroll so the idle-state check below knows how close the list end is.
     */
    private int lastVisibleItemPosition;
    /**
     * Counts requests sent by pushData. A reply is handled only if no newer request was sent.
     */
    private int requestSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_layout);
        initView();
        headMain.setTitle("任务");
        // The first fetch runs with page 0 and no keyword.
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
                // Loads the next page only when all of these hold: scrolling has stopped, the last
                // visible row is within two of the end, no request is running, and the server
                // reported more items than are shown. The spinner acts as the busy flag because
                // pushData turns it on. Example: 20 rows loaded, last visible index 18, total 35;
                // 18+2 >= 20 and 35 > 20, so page goes from 0 to 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount() &&
                        !swMain.isRefreshing() &&
                        totalNum > linearLayoutManager.getItemCount()) {
                    page++;
                    getData();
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
                // Dropping the adapter makes the reply replace the list instead of appending to
                // it. keyWord is cleared before getData so the request carries no "kw".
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
                // Only the search action is handled. Returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = v.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and sends no request.
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.toast("请输入关键字");
                    } else {
                        CommonUtils.hideSoftInput(TaskActivity.this, etContent);
                        keyWord = trim;
                        // The same reset as a refresh, but it keeps the new keyword, so the
                        // filtered results start from page 0.
                        taskListAdapter = null;
                        page = 0;
                        getData();
                    }
                }
                return false;
            }
        });
    }

    private void getData() {
        // Keys and key ids are read from ShareUtils on every call, so each request uses the
        // currently stored values.
        pushData(getBean(), "get_task_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Integer.valueOf needs the stored supplier id and slid to be decimal integer strings.
            // Otherwise it throws NumberFormatException, caught below like a JSONException.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("p", page);
            if (!TextUtils.isEmpty(keyWord)) {
                jsonObject.put("kw", keyWord);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void pushData(final String reqStr, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // Turning the spinner on also blocks the scroll listener from starting another page load.
        // Every exit path of the latest request turns it off again.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        final int seq = ++requestSeq;
        final String finalData;
        try {
            // Rewrites the encrypted string into the URL-safe alphabet: '+' becomes '-', '/'
            // becomes '_', and '=' padding is dropped.
            finalData = RealRsaUtils.encryptByPublicKey(reqStr.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the rewritten ciphertext followed by the action name, for example
        // finalData + "get_task_list", so both are signed together.
        String source = finalData + action;
        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(source.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The blocking post runs on a pool thread. Its result is handed back through runOnUiThread
        // because the handling touches views.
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
                        if (seq != requestSeq) {
                            return;
                        }
                        String data;
                        try {
                            // A null or empty reply counts as a failure. A later page is rolled
                            // back and keeps the list; a first page shows the empty view.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                if (taskListAdapter != null) {
                                    page--;
                                } else {
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            // A "fail" status shows the server's "msg" text and keeps the current
                            // list and adapter, unlike the other failure paths.
                            if (jsonObject.optString("status").equals("fail")) {
                                ToastUtils.toast(jsonObject.optString("msg"));
                                swMain.setRefreshing(false);
                                if (taskListAdapter != null) {
                                    page--;
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }
                        // Reverses the URL-safe rewrite and restores the padding. Example: length
                        // 10 gives mod4 2, so "==" is appended for 12 characters; length 11 gets
                        // one '='; a length divisible by 4 gets none.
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
                            // The decrypted text must contain "success" before it is parsed. Any
                            // other text shows a toast and the empty view.
                            if (decryptedText.contains("success")) {
                                TaskListBean taskListBean = new Gson().fromJson(decryptedText, TaskListBean.class);
                                // A missing level or an empty list at any point switches the view
                                // to EmptyAdapter.
                                if (taskListBean == null || taskListBean.data == null || taskListBean.data.list == null || taskListBean.data.list.size() <= 0) {
                                    swMain.setRefreshing(false);
                                    rvMain.setAdapter(new EmptyAdapter());
                                } else {
                                    swMain.setRefreshing(false);
                                    totalNum = taskListBean.data.total;
                                    // The first page after a reset creates the adapter. Later
                                    // pages append to the adapter's own list and redraw the whole
                                    // list.
                                    if (taskListAdapter == null) {
                                        taskListAdapter = new TaskListAdapter(TaskActivity.this, taskListBean.data.list);
                                        rvMain.setAdapter(taskListAdapter);
                                    } else {
                                        taskListAdapter.getData().addAll(taskListBean.data.list);
                                        taskListAdapter.notifyDataSetChanged();
                                    }
                                    // The listener is set again after every successful reply. It
                                    // maps the tapped view to its adapter position and passes that
                                    // row's bean to the detail screen as a Serializable extra with
                                    // request code 108.
                                    taskListAdapter.setOnClickListener(new TaskListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            int position = rvMain.getChildAdapterPosition(v);
                                            if (taskListAdapter != null) {
                                                TaskListBean.DataBean.ListBean listBean = taskListAdapter.getData().get(position);
                                                startActivityForResult(new Intent(TaskActivity.this, TaskDetailActivity.class).putExtra("listBean", listBean), 108);
                                            }
                                        }
                                    });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The detail screen sets 109 after a successful application. Any 109 result reloads from
        // page 0 with the current keyword, whatever the request code.
        if (resultCode == 109) {
            taskListAdapter = null;
            page = 0;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
