/*
 * Shows a merchant's alliance cooperation applications as a list filtered by tab, and lets the
 * user accept or reject one entry. Every server call goes through pushData, which RSA-encrypts a
 * JSON body, signs it, posts it on a pool thread and handles the encrypted reply on the UI thread.
 * A list load either fills the RecyclerView or shows EmptyAdapter. An accept or reject triggers
 * another list load. The field is_effect is the shared state between the tab clicks and the
 * response handler: it is never sent, and only picks which sub-list of the reply is shown.
 */
package com.lorneria.businesscircle.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.CooperationListAdapter0;
import com.lorneria.businesscircle.adapter.CooperationListAdapter1;
import com.lorneria.businesscircle.adapter.CooperationListAdapter2;
import com.lorneria.businesscircle.adapter.CooperationListAdapter4;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.bean.CooperationListBean;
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

/**
 * Views are bound once in initView; swMain and rvMain are used by every pushData call, including
 * the one in onCreate, so initView must run first.
 */
public class LmhzsqActivity extends BaseActivity implements View.OnClickListener {

    private HeadLayout headMain;
    private TextView tvAll, tvYhz, tvYjj, tvDqr;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    //	4 全部, 10 等待您确认, 11 已合作, 12 已经拒绝
    private String is_effect = "4";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmhzsq_layout);
        initView();
        // The first load runs with is_effect at its default "4", so the full list is shown until a
        // tab is chosen.
        pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
                ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds the list request body, with the stored supplier_id and slid parsed to Integer. A
     * non-numeric stored value throws NumberFormatException, caught here like a JSONException.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /**
     * Builds the accept/reject body: the list keys plus score_id (the row id) and val_id. The
     * click handlers pass "1" for bt_ok and "2" for bt_jj. Both strings go through
     * Integer.valueOf, so they must be numeric.
     */
    private String getBean(String id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("score_id", Integer.valueOf(id));
            jsonObject.put("val_id", Integer.valueOf(type));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /**
     * Shared request pipeline. It encrypts bean with publicKey, signs the ciphertext plus action
     * with privateKey, and posts the key ids, action, ciphertext and signature as a form. The
     * reply is decrypted with the same privateKey and dispatched on action: "other_score_local"
     * fills the list, and "accept_score_cfg" toasts and reloads.
     */
    private void pushData(String bean, final String action, final String privateKey, final String publicKey,
                          final String pi_key_id, final String pu_key_id) {
        final String finalData;
        // The spinner is turned on before any work, so every exit below turns it off again: both
        // crypto catches, and the first statement of the UI callback.
        swMain.setRefreshing(true);
        try {
            // The encrypted text is switched to the URL-safe alphabet and its padding is stripped.
            // For example "ab+/c==" becomes "ab-_c". The reply decoding further down reverses
            // exactly this transform.
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey)
                    .replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            return;
        }
        // The signature covers the URL-safe ciphertext with the action name appended. The same
        // payload sent under a different action therefore yields a different sign value.
        String signedText = finalData + action;
        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privateKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            return;
        }
        // The blocking post runs off the main thread. MyOkhttp.post returns the body string
        // directly, and that string is handed back to the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The key ids are prefixed with "" to force String. A null id would therefore be
                // sent as the text "null".
                FormBody.Builder params = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, params.build());
                // Views are only touched here, on the UI thread, after the network call returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swMain.setRefreshing(false);
                        // A null or empty body counts as a transport failure, and nothing is
                        // decoded.
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                            return;
                        }
                        String data = null;
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            // The encrypted "data" field is read before the status check. A reply
                            // whose status is "fail" shows the server's msg and stops here.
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
                        // URL-safe Base64 back to standard Base64 with padding
                        String replace = data.replace("-", "+").replace("_", "/");
                        // Restores the "=" padding that was stripped. For example, a length of 10
                        // gives mod4 = 2, so "====".substring(2) appends "==" and the length
                        // becomes 12. A length that is already a multiple of 4 is left alone.
                        int mod4 = replace.length() % 4;
                        if (mod4 != 0) {
                            replace = replace + "====".substring(mod4);
                        }

                        try {
                            // The text is decoded with the standard alphabet and then decrypted
                            // with the caller's privateKey. The bytes are read as UTF-8.
                            byte[] data_byte = Base64.decode(replace, Base64.DEFAULT);
                            byte[] data_decode = RealRsaUtils.decryptByPrivateKey(data_byte, privateKey);
                            String result = new String(data_decode, "utf-8");
                            // Success is judged by the decrypted text containing "success"
                            // anywhere in it. Any other text goes to the else branch, which looks
                            // for data.msg.
                            if (result.contains("success")) {
                                switch (action) {
                                    case "other_score_local"://列表
                                        // Gson maps the decrypted JSON into CooperationListBean.
                                        // Its data object carries one list per status, named pending,
                                        // cooperating, refused and all.
                                        CooperationListBean cooperationListBean = new Gson().fromJson(result,
                                                CooperationListBean.class);
                                        if (cooperationListBean != null && cooperationListBean.data != null) {
                                            // is_effect is read when the reply arrives, not when
                                            // the request was sent. If the user switches tab while
                                            // a load is in flight, the reply is shown using the
                                            // newer tab.
                                            // Each case maps one tab to one list and adapter: "10"
                                            // to pending, "11" to cooperating, "12" to refused, and "4" to all. A
                                            // null or empty list shows EmptyAdapter. Any other
                                            // is_effect value matches no case and leaves the old
                                            // adapter in place.
                                            switch (is_effect) {
                                                case "10":
                                                    if (cooperationListBean.data.pending != null &&
                                                            cooperationListBean.data.pending.size() > 0) {//确认中
                                                        CooperationListAdapter0 adapter0 = new
                                                                CooperationListAdapter0(cooperationListBean.data.pending);
                                                        rvMain.setAdapter(adapter0);
                                                        // Each button's tag holds its row view.
                                                        // getChildAdapterPosition on that row gives the
                                                        // index into the same list the adapter was built
                                                        // from, and that entry's id becomes score_id.
                                                        adapter0.setOnClickListener(new
                                                                CooperationListAdapter0.OnClickListener() {
                                                            @Override
                                                            public void click(View v) {
                                                                int position = rvMain.getChildAdapterPosition
                                                                        ((View) v.getTag());
                                                                String id = cooperationListBean.data.pending
                                                                        .get(position).id;
                                                                switch (v.getId()) {
                                                                    case R.id.bt_ok:
                                                                        // Accept: val_id "1", sent with action
                                                                        // accept_score_cfg. A successful reply reloads the
                                                                        // list.
                                                                        pushData(getBean(id, "1"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                    case R.id.bt_jj:
                                                                        // Reject: val_id "2", sent through the same action
                                                                        // as accept.
                                                                        pushData(getBean(id, "2"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        rvMain.setAdapter(new EmptyAdapter());
                                                    }

                                                    break;
                                                case "11"://已合作
                                                    // Same wiring as the "10" case, but over cooperating with
                                                    // CooperationListAdapter1. The accept and reject
                                                    // buttons send the same requests.
                                                    if (cooperationListBean.data.cooperating != null &&
                                                            cooperationListBean.data.cooperating.size() > 0) {
                                                        CooperationListAdapter1 adapter1 = new
                                                                CooperationListAdapter1(cooperationListBean.data.cooperating);
                                                        rvMain.setAdapter(adapter1);
                                                        adapter1.setOnClickListener(new
                                                                CooperationListAdapter1.OnClickListener() {
                                                            @Override
                                                            public void click(View v) {
                                                                int position = rvMain.getChildAdapterPosition
                                                                        ((View) v.getTag());
                                                                String id = cooperationListBean.data.cooperating
                                                                        .get(position).id;
                                                                switch (v.getId()) {
                                                                    case R.id.bt_ok:
                                                                        pushData(getBean(id, "1"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                    case R.id.bt_jj:
                                                                        pushData(getBean(id, "2"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        rvMain.setAdapter(new EmptyAdapter());
                                                    }

                                                    break;
                                                case "12"://拒绝
                                                    // Same wiring over refused with CooperationListAdapter2.
                                                    if (cooperationListBean.data.refused != null &&
                                                            cooperationListBean.data.refused.size() > 0) {
                                                        CooperationListAdapter2 adapter2 = new
                                                                CooperationListAdapter2(cooperationListBean.data.refused);
                                                        rvMain.setAdapter(adapter2);
                                                        adapter2.setOnClickListener(new
                                                                CooperationListAdapter2.OnClickListener() {
                                                            @Override
                                                            public void click(View v) {
                                                                int position = rvMain.getChildAdapterPosition
                                                                        ((View) v.getTag());
                                                                String id = cooperationListBean.data.refused
                                                                        .get(position).id;
                                                                switch (v.getId()) {
                                                                    case R.id.bt_ok:
                                                                        pushData(getBean(id, "1"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                    case R.id.bt_jj:
                                                                        pushData(getBean(id, "2"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        rvMain.setAdapter(new EmptyAdapter());
                                                    }

                                                    break;
                                                case "4"://全部
                                                    // Same wiring over all with CooperationListAdapter4;
                                                    // this case is the default tab.
                                                    if (cooperationListBean.data.all != null &&
                                                            cooperationListBean.data.all.size() > 0) {
                                                        CooperationListAdapter4 adapter4 = new
                                                                CooperationListAdapter4(cooperationListBean.data.all);
                                                        rvMain.setAdapter(adapter4);
                                                        adapter4.setOnClickListener(new
                                                                CooperationListAdapter4.OnClickListener() {
                                                            @Override
                                                            public void click(View v) {
                                                                int position = rvMain.getChildAdapterPosition
                                                                        ((View) v.getTag());
                                                                String id = cooperationListBean.data.all
                                                                        .get(position).id;
                                                                switch (v.getId()) {
                                                                    case R.id.bt_ok:
                                                                        pushData(getBean(id, "1"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                    case R.id.bt_jj:
                                                                        pushData(getBean(id, "2"),
                                                                                "accept_score_cfg", ShareUtils.getPrivateKey(),
                                                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        rvMain.setAdapter(new EmptyAdapter());
                                                    }
                                                    break;
                                            }
                                        } else {
                                            // A reply that parses to null, or has no data object,
                                            // clears the list whatever tab is selected.
                                            rvMain.setAdapter(new EmptyAdapter());
                                        }
                                        break;
                                    case "accept_score_cfg"://操作
                                        // After an accept or reject, the list is fetched again.
                                        // That call sets the spinner again and applies the current
                                        // is_effect to the fresh reply.
                                        ToastUtils.toast("操作成功");
                                        pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                                                ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                        break;
                                }
                            } else {
                                // The list is cleared before the message is read. If the reply has
                                // no "data" object, optJSONObject returns null, and the optString
                                // call throws a NullPointerException. The catch below turns that
                                // into the generic toast.
                                rvMain.setAdapter(new EmptyAdapter());
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                String msg = dataObject.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.toast(msg);
                                } else {
                                    ToastUtils.toast("提交数据失败");
                                }
                            }
                        } catch (Exception e) {
                            // Covers Base64 decode errors, decryption failures, UTF-8 and Gson
                            // errors, and the null data object above. All of them end in the
                            // generic failure toast.
                            e.printStackTrace();
                            ToastUtils.toast("提交数据失败");
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvYhz = (TextView) findViewById(R.id.tv_yhz);
        tvYjj = (TextView) findViewById(R.id.tv_yjj);
        tvDqr = (TextView) findViewById(R.id.tv_dqr);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(manager);

        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("联盟合作申请");
        // The header sends its clicks to this activity, and onClick finishes the activity for
        // R.id.tv_back.
        headMain.ivClick(this);

        // Pull-to-refresh refetches the list. The current is_effect is kept, so the same tab is
        // shown again.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                        ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });

        tvAll.setOnClickListener(this);
        tvYhz.setOnClickListener(this);
        tvYjj.setOnClickListener(this);
        tvDqr.setOnClickListener(this);
    }

    /**
     * Each tab highlights itself, blacks out the other three, sets is_effect and refetches. The
     * request body is the same for every tab; only the sub-list chosen from the reply differs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all:
                // "4" selects the full list (all) in the response handler.
                is_effect = "4";
                tvAll.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                        ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_yhz:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                // "11" selects cooperating with CooperationListAdapter1.
                is_effect = "11";
                pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                        ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_yjj:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                // "12" selects refused with CooperationListAdapter2.
                is_effect = "12";
                pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                        ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_dqr:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                // "10" selects pending, the entries awaiting confirmation.
                is_effect = "10";
                pushData(getBean(), "other_score_local", ShareUtils.getPrivateKey(),
                        ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
        }
    }
}
