/*
 * Shows a list of cards fetched from the server in a pull-to-refresh list. Tapping a card opens a
 * code scanner, and the scanned code is then sent in a consume request for that card. Both
 * requests take the same path: a JSON payload is built, RSA-encrypted with the stored public key,
 * made URL-safe, signed together with the action name using the stored private key, and posted as
 * a form on a pool thread. The reply's data field is then restored to standard Base64 and
 * decrypted on the UI thread. The card picked in the list is kept in dataBean until the scan
 * result comes back, so a consume request depends on an earlier tap.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.lorneria.businesscircle.adapter.FeatCardListAdapter;
import com.lorneria.businesscircle.bean.FeatCardListBean;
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

public class FklbActivity extends BaseActivity {


    /**
     * Read from the intent extra "id" and sent as type_id in every list request; getStringExtra
     * gives null when the extra is absent.
     */
    private String id;

    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Set by a list tap just before the scanner starts and read later by getPayBean; it stays null
     * until the first tap.
     */
    private FeatCardListBean.DataBean dataBean;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fklb_layout);
        if (savedInstanceState != null) {
            dataBean = new Gson().fromJson(savedInstanceState.getString("dataBean"), FeatCardListBean.DataBean.class);
        }
        // Used only by pushConsumeData to cover the consume request while it runs; touching outside
        // it does not dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("操作中...");

        id = getIntent().getStringExtra("id");

        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);

        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headMain.setTitle("附卡管理");

        // A pull gesture sends the same list request again, with a freshly built payload and keys
        // read again from ShareUtils.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushData(getBean(), "user_card_type_list_attached", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        // First load of the list, sent when the screen is created.
        pushData(getBean(), "user_card_type_list_attached", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dataBean != null) {
            outState.putString("dataBean", new Gson().toJson(dataBean));
        }
    }

    private String getBean() {

        JSONObject jsonObject = new JSONObject();

        try {
            // Integer.valueOf makes supplier_id a JSON number rather than a string; a non-numeric
            // stored value throws NumberFormatException, which is not a JSONException and so is
            // not caught here.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("type_id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    //一次跟rsa加密、签名 push请求
    private void pushData(String bean, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // The spinner is turned on only if it is not already on, so both the first load and a pull
        // gesture (which has already started it) show it once.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        //加密
        final String finalData;
        try {
            // The encrypted string is made URL-safe: '+' becomes '-', '/' becomes '_', and '='
            // padding is dropped, so "a+b/c==" becomes "a-b_c". Any failure here shows an empty
            // list and stops before a request is sent.
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        // The signed text is the URL-safe ciphertext followed directly by the action name, e.g.
        // "a-b_c" + "user_card_type_list_attached". Changing the character mapping above or this
        // order changes the signature.
        final String signedText = finalData + action;
        //签名

        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        // The post is blocking, so it runs on a pool thread; all view changes are posted back with
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                FormBody.Builder formBody = new FormBody.Builder();
                // The "" + prefix turns a null key id into the text "null" rather than passing
                // null to the form builder.
                formBody.add("pu_key_id", "" + pu_key_id);
                formBody.add("pi_key_id", "" + pi_key_id);
                formBody.add("action", action);
                formBody.add("json", finalData);
                formBody.add("sign", finalSign);

                final String post = MyOkhttp.post(Constants.USER_INFO, formBody.build());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.isEmpty covers both a null and an empty reply. Here the
                        // spinner stops but the current adapter is kept, unlike the other failure
                        // paths, which show an empty list.
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);

                        } else {

                            String dataString = "";
                            JSONObject jsonData = null;
                            try {
                                jsonData = new JSONObject(post);
                                dataString = jsonData.optString("data");
                                // On a "fail" status the server's "msg" text is shown and the
                                // current list is kept. The data field is read before this check
                                // but is not used on this path.
                                if (jsonData.optString("status").equals("fail")) {
                                    //返回失败信息
                                    ToastUtils.toast(jsonData.optString("msg"));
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
                            // Undoes the URL-safe mapping and restores padding to a multiple of
                            // four. For example, length 10 gives mod4 2, so "====".substring(2)
                            // adds "==" for 12 characters; length 11 gives mod4 3, so one "=" is
                            // added.
                            String ret = dataString.replace("-", "+").replace("_", "/");

                            int mod4 = ret.length() % 4;
                            if (mod4 != 0) {
                                ret += "====".substring(mod4);
                            }

                            byte[] result = new byte[0];

                            try {
                                result = RealRsaUtils.decryptByPrivateKey(Base64.decode(ret, Base64.DEFAULT), privatrKey);
                                //解密成功字符串
                                String decryptedText = new String(result, "utf-8");

                                // This is a substring test on the whole decrypted text, not a
                                // parse of a status field, so "success" anywhere in the text
                                // counts.
                                if (decryptedText.contains("success")) {
                                    swMain.setRefreshing(false);
                                    final FeatCardListBean featCardListBean = new Gson().fromJson(decryptedText, FeatCardListBean.class);

                                    // A null bean, a missing data list or an empty data list all
                                    // show the empty adapter.
                                    if (featCardListBean != null && featCardListBean.data != null && featCardListBean.data.size() > 0) {
                                        //成功
                                        final FeatCardListAdapter featCardListAdapter = new FeatCardListAdapter(featCardListBean.data);
                                        rvMain.setAdapter(featCardListAdapter);
                                        featCardListAdapter.setOnclickListener(new FeatCardListAdapter.OnClickListener() {
                                            @Override
                                            public void click(View v) {
                                                int position;
                                                // If the tapped view carries a tag, the tag is cast
                                                // to View and used as the row whose adapter position
                                                // is looked up. Otherwise the tapped view itself is
                                                // treated as the row.
                                                if (v.getTag() == null) {
                                                    position = rvMain.getChildAdapterPosition(v);
                                                } else {
                                                    position = rvMain.getChildAdapterPosition((View) v.getTag());

                                                }

                                                // The chosen card is stored before the scanner
                                                // starts, because the scan result only arrives later
                                                // in onActivityResult.
                                                dataBean = featCardListBean.data.get(position);
                                                //扫码消费
                                                startActivityForResult(new Intent(FklbActivity.this, CaptureActivity.class), 106);
                                            }
                                        });
                                    } else {
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }
                                } else {
                                    swMain.setRefreshing(false);
                                    ToastUtils.toast("获取数据失败");
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                swMain.setRefreshing(false);
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        }
                    }
                });


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 110 with a non-null Intent starts a consume request; the request code
        // is not checked. The scanned text is read from the "value" extra.
        if (resultCode == CaptureActivity.RESULT_CODE && data != null) {
            //二维码
            String userCode = data.getStringExtra("value");
            pushConsumeData(getPayBean(userCode), "attached_consume", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
        }
        // super is called on every path, whether or not a consume request was sent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //一次跟rsa加密、签名 push请求
    private void pushConsumeData(String bean, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // The dialog is not shown when the activity is finishing, since it would then have no
        // window to attach to.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        //加密
        final String finalData;
        try {
            // Same encryption and URL-safe mapping as pushData. On failure the dialog is closed
            // and nothing is sent.
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        final String signedText = finalData + action;
        //签名

        final String finalSign;
        try {
            // The signed text is again ciphertext plus action name, here "attached_consume".
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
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

                FormBody.Builder formBody = new FormBody.Builder();
                formBody.add("pu_key_id", "" + pu_key_id);
                formBody.add("pi_key_id", "" + pi_key_id);
                formBody.add("action", action);
                formBody.add("json", finalData);
                formBody.add("sign", finalSign);

                final String post = MyOkhttp.post(Constants.USER_INFO, formBody.build());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The dialog is closed first, so every reply path below, including early
                        // returns, leaves it dismissed.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (TextUtils.isEmpty(post)) {
                            // Failures on this path only show a toast; the card list stays as it
                            // was.
                            ToastUtils.toast("操作失败");

                        } else {

                            String dataString = "";
                            JSONObject jsonData = null;
                            try {
                                jsonData = new JSONObject(post);
                                dataString = jsonData.optString("data");
                                if (jsonData.optString("status").equals("fail")) {
                                    //返回失败信息
                                    ToastUtils.toast(jsonData.optString("msg"));
                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                                return;
                            }
                            // Same padding restoration as in pushData; for example, a 14-character
                            // string gets "==" to reach 16.
                            String ret = dataString.replace("-", "+").replace("_", "/");

                            int mod4 = ret.length() % 4;
                            if (mod4 != 0) {
                                ret += "====".substring(mod4);
                            }

                            byte[] result = new byte[0];

                            try {
                                result = RealRsaUtils.decryptByPrivateKey(Base64.decode(ret, Base64.DEFAULT), privatrKey);
                                //解密成功字符串
                                String decryptedText = new String(result, "utf-8");

                                // The result is only reported by toast. The card list is not
                                // reloaded after a consume.
                                if (decryptedText.contains("success")) {
                                    ToastUtils.toast("消费成功");
                                } else {
                                    ToastUtils.toast("消费失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.toast("消费失败");
                            }
                        }
                    }
                });


            }
        });

    }

    /**
     * Builds the consume payload from the stored supplier id and slid (both converted to JSON
     * numbers), the scanned code, and the attached_id and type of the card chosen in the list.
     */
    private String getPayBean(String code) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("barcode", code);
            // dataBean must have been set by a list tap before this runs.
            jsonObject.put("attached_id", dataBean.attached_id);
            jsonObject.put("attached_type", dataBean.type);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

}
