/*
 * Lists the tasks the user has published, one page at a time, with pull-to-refresh and load-more
 * on scroll. Each request builds a JSON body and encrypts it with the peer's public key. The
 * encoded ciphertext plus the action name is signed with the user's private key, and the request
 * is posted on a pool thread. On the UI thread, the reply's data field is decrypted with the
 * private key and parsed into TaskListBean. The scroll listener, refresh listener and reply
 * handler share page, keyWord, totalNum and taskListAdapter. A null adapter means the next result
 * starts a new list; otherwise results are appended.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.TaskListAdapter;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishTaskActivity extends BaseActivity {

    /**
     * Sent as kw only when non-empty; refresh resets it to null.
     */
    private String keyWord;
    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Zero-based page index sent as p. Load-more raises it; refresh and result code 109 reset it
     * to 0.
     */
    private int page = 0;
    private TaskListAdapter taskListAdapter;
    /**
     * Updated on every scroll event so the idle check knows how near the end the list is.
     */
    private int lastVisibleItemPosition;
    /**
     * Total item count reported by the server. Load-more runs only while fewer items than this are
     * loaded.
     */
    private int totalNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_task_layout);
        initView();
        headMain.setTitle("我发布的任务");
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
        swMain = findViewById(R.id.sw_main);
        rvMain = findViewById(R.id.rv_main);
        // The spinner moves between 0 and 100 px from the top and scales as it appears.
        swMain.setProgressViewOffset(true, 0, 100);
        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more needs four things: scrolling has stopped, the last visible row is
                // within two of the end, no request is running (the spinner doubles as that flag),
                // and the server total exceeds the loaded count. E.g. with 20 loaded, last visible
                // row 18 and total 35, the next page is requested. With total 20, nothing happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 2) >=
                        linearLayoutManager.getItemCount() && !swMain.isRefreshing() && totalNum > linearLayoutManager.getItemCount()) {
                    //加载更多
                    page++;
                    getData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null adapter makes the next good reply build a fresh adapter instead of
                // appending to the old list.
                taskListAdapter = null;
                page = 0;
                keyWord = null;
                getData();
            }
        });
    }

    private void getData() {
        String bean = getBean();
        // The private key both signs this request and later decrypts the reply.
        pushData(bean, "get_task_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            // supplier_id and slid are sent as numbers, not strings; other_slid carries the same
            // slid value.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("other_slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("p", page);
            if (!TextUtils.isEmpty(keyWord)) {
                jsonObject.put("kw", keyWord);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // If a put throws, whatever was added before it is still returned.
        return jsonObject.toString();
    }


    /**
     * @param json           请求的json数据
     * @param action         请求后缀
     * @param privatrKey     自己的私钥
     * @param publicKey      对方公钥
     * @param pi_key_id      私钥编号
     * @param pu_key_id      公钥编号
     */
    private void pushData(final String json, final String action, final String privatrKey,
                          final String publicKey, final String pi_key_id, final String pu_key_id) {
        // Turning the spinner on here also blocks load-more until some reply path turns it off.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        String encoded = "";
        try {//用公钥加密
            String pubEn = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey);
            //得到Url数据----使用URLBase64
            encoded = pubEn.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encoded ciphertext followed by the action name, so the server
        // must rebuild exactly this string to check it.
        String signSource = encoded + action;
        String sign = "";
        try {//用私钥签名
            sign = RealRsaUtils.sign(signSource.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        final String finalJson = encoded;
        final String finalSign = sign;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder formBuilder = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalJson)
                        .add("sign", finalSign);
                // Runs on a pool thread. The result goes back to the UI thread because handling it
                // touches views and the adapter.
                final String post = MyOkhttp.post(Constants.USER_INFO, formBuilder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data = "";
                        try {
                            // An empty reply or bad JSON shows EmptyAdapter in place of a first
                            // page; rows already loaded stay. A status of "fail" only shows msg
                            // and stops the spinner, keeping the current list.
                            if (!TextUtils.isEmpty(post)) {
                                JSONObject jsonObject = new JSONObject(post);
                                data = jsonObject.optString("data");
                                if (jsonObject.optString("status").equals("fail")) {
                                    ToastUtils.toast(jsonObject.optString("msg"));
                                    if (page > 0) page--;
                                    swMain.setRefreshing(false);
                                    return;
                                }
                            } else {
                                ToastUtils.toast("获取数据失败");
                                if (page > 0) page--;
                                swMain.setRefreshing(false);
                                if (taskListAdapter == null) rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (page > 0) page--;
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            if (taskListAdapter == null) rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }

                        // Undoes the URL-safe encoding: maps - and _ back, then pads with "=" to a
                        // multiple of 4. E.g. length 10 gives mod4 = 2, so two "=" are added to
                        // reach 12.
                        String content = data.replace("-", "+").replace("_", "/");
                        int mod4 = content.length() % 4;
                        if (mod4 != 0) {
                            content = content + "===".substring(0, 4 - mod4);
                        }
                        try {
                            byte[] bytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(content, Base64.DEFAULT), privatrKey);
                            String result = new String(bytes, "utf-8");
                            // Any decrypted text containing "success" is parsed. Anything else
                            // shows a no-data toast, and EmptyAdapter if no rows are loaded.
                            if (result.contains("success")) {
                                TaskListBean taskListBean = new Gson().fromJson(result, TaskListBean.class);
                                if (taskListBean != null && taskListBean.data != null && taskListBean.data.list != null
                                        && taskListBean.data.list.size() > 0) {
                                    swMain.setRefreshing(false);
                                    totalNum = taskListBean.data.total;
                                    // The first page after a reset creates the adapter. Later
                                    // pages append to its data list and redraw the whole list.
                                    if (taskListAdapter == null) {
                                        taskListAdapter = new TaskListAdapter(PublishTaskActivity.this, taskListBean.data.list);
                                        rvMain.setAdapter(taskListAdapter);
                                    } else {
                                        taskListAdapter.getData().addAll(taskListBean.data.list);
                                        taskListAdapter.notifyDataSetChanged();
                                    }
                                    // The listener is set again on every reply. A click finds the
                                    // row of the clicked view and opens MyTaskActivity with that
                                    // task's id and request code 108.
                                    taskListAdapter.setOnClickListener(new TaskListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View view) {
                                            int position = rvMain.getChildAdapterPosition(view);
                                            if (taskListAdapter != null) {
                                                TaskListBean.DataBean.ListBean listBean = taskListAdapter.getData().get(position);
                                                startActivityForResult(new Intent(PublishTaskActivity.this, MyTaskActivity.class).putExtra("hall_id", listBean.id), 108);
                                            }
                                        }
                                    });
                                } else {
                                    // A missing or empty first page shows EmptyAdapter; an empty
                                    // later page keeps the rows already loaded.
                                    swMain.setRefreshing(false);
                                    if (taskListAdapter == null) rvMain.setAdapter(new EmptyAdapter());
                                }
                            } else {
                                ToastUtils.toast("暂无数据");
                                if (page > 0) page--;
                                swMain.setRefreshing(false);
                                if (taskListAdapter == null) rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 0) page--;
                            swMain.setRefreshing(false);
                            if (taskListAdapter == null) rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked: 109 from any started activity reloads from page 0 with a new
        // adapter. Unlike pull-to-refresh, the keyword is kept.
        if (resultCode == 109) {
            taskListAdapter = null;
            page = 0;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
