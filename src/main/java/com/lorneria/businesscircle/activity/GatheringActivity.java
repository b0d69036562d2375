/*
 * Collects payment for an amount passed in through the launching Intent: the cashier picks a
 * payment method and the screen settles it with a remote server. Most choices in onClick record
 * payType and open a chain of dialogs: phone entry leads to a member lookup, the GuaZhang list
 * leads to picking an entry and an operator name, and scanning goes through CaptureActivity and
 * comes back in onActivityResult. Every request goes through commit, which encrypts and signs the
 * JSON, posts it off the UI thread, then decrypts the reply on the UI thread and branches on the
 * action name. The member-lookup reply reads the shared payType field to pick the next step, and a
 * successful settlement sets result 121 and closes the screen.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.GuaZhangListAdapter;
import com.lorneria.businesscircle.bean.GuaZhangListBean;
import com.lorneria.businesscircle.bean.VipInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.AppMD5Util;
import com.lorneria.businesscircle.utils.AudioUtils;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every tap itself through the View.OnClickListener it implements, and drives all server
 * calls through commit with the actions "uye2", "gz_list" and "jiesuan".
 */
public class GatheringActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvAmount;
    private LinearLayout llSelectType;
    private LinearLayout llXj,llLmjf,llVip,llYhk,llJhzf,llGz,llGd;
    /**
     * One progress dialog is shared by all requests: commit shows it with a new message and its
     * UI-thread reply handler dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Amount to collect, parsed once in initView; it is used as the money, price and pmoney fields
     * of every settlement body and in the balance check.
     */
    private double total;
    /**
     * Payment method tag sent as "zffs" in the settlement body. The "uye2" reply also reads it:
     * "cash" settles at once, "" stores the member ids and opens the scanner, and any other value
     * shows the member card dialog.
     */
    private String payType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gathering_layout);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.button_red),100);
        initView();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // The caller must pass a numeric "total" string extra, because Double.valueOf throws on
        // null or non-numeric text. The label below shows the raw string, not the parsed double.
        total = Double.valueOf(getIntent().getStringExtra("total"));
        getIntent().getStringExtra("info");
        ivBack = (ImageView) findViewById(R.id.iv_left);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        llSelectType = (LinearLayout) findViewById(R.id.ll_select_type);
        llXj = (LinearLayout) findViewById(R.id.ll_xj);
        llLmjf = (LinearLayout) findViewById(R.id.ll_lmjf);
        llVip = (LinearLayout) findViewById(R.id.ll_vip);
        llYhk = (LinearLayout) findViewById(R.id.ll_yhk);
        llJhzf = (LinearLayout) findViewById(R.id.ll_jhzf);
        llGz = (LinearLayout) findViewById(R.id.ll_gz);
        llGd = (LinearLayout) findViewById(R.id.ll_gd);
        tvAmount.setText(getIntent().getStringExtra("total"));
        ivBack.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llXj.setOnClickListener(this);
        llLmjf.setOnClickListener(this);
        llYhk.setOnClickListener(this);
        llJhzf.setOnClickListener(this);
        llGz.setOnClickListener(this);
        llGd.setOnClickListener(this);
    }

    /**
     * Used for the cash method. An empty phone settles at once with no member ids, a malformed
     * phone only shows a toast, and a valid phone looks the member up first so the "uye2" reply
     * can settle with that member's user_id and id.
     */
    private void showPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        final View view = LayoutInflater.from(this).inflate(R.layout.phone_view,null,false);
        final EditText et_phone = view.findViewById(R.id.et_phone);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    // The barcode field is the literal text "barcode" and uid and cid are empty,
                    // so getPayBean leaves uid and cid out of the body.
                    commit("支付中" ,getPayBean(payType,"barcode","",""),"jiesuan",ShareUtils.getPrivateKey(),
                            ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                } else if (!CommonsUtils.isMobileNO(phone)) {
                    ToastUtils.toast("请输入正确的手机号码");
                } else {
                    getVipInfo(phone);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Unlike showPhoneDialog, this dialog needs a valid phone. Setting payType to "usercard"
     * before the lookup sends the "uye2" reply to showVipInfoDialog, where balance and password
     * are checked.
     */
    private void showVipPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        final View view = LayoutInflater.from(this).inflate(R.layout.phone_view,null,false);
        final EditText et_phone = view.findViewById(R.id.et_phone);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = et_phone.getText().toString().trim();
                if (!CommonsUtils.isMobileNO(phone)) {
                    ToastUtils.toast("请输入正确的手机号码");
                } else {
                    payType = "usercard";
                    getVipInfo(phone);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_xj:
                payType = "cash";
                showPhoneDialog();
                break;
            case R.id.ll_lmjf:
                payType = "scorepay";
                break;
            case R.id.ll_vip:
                showVipPhoneDialog();
                break;
            case R.id.ll_yhk:
                payType = "unipay";
                break;
            case R.id.ll_jhzf:
                payType = "";
                // payType is cleared so the scanned value goes out with an empty "zffs". Request
                // code 111 is not checked on return; onActivityResult only looks at the result
                // code.
                startActivityForResult(new Intent(this,CaptureActivity.class),111);
                break;
            case R.id.ll_gz:
                payType = "guazhang";
                getGzList();
                break;
            case R.id.ll_gd:
                payType = "";
                break;
        }
    }

    /**
     * Same phone prompt used before scanning. An empty phone opens the scanner with no member, and
     * a valid phone clears payType and looks the member up so the "uye2" reply can store user_id
     * and cid before it opens the scanner.
     */
    private void showJHDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        final View view = LayoutInflater.from(this).inflate(R.layout.phone_view,null,false);
        final EditText et_phone = view.findViewById(R.id.et_phone);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    payType = "";
                    startActivityForResult(new Intent(GatheringActivity.this,CaptureActivity.class),111);
                } else if (!CommonsUtils.isMobileNO(phone)) {
                    ToastUtils.toast("请输入正确的手机号码");
                } else {
                    payType = "";
                    getVipInfo(phone);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the "uye2" request. Its reply is handled in commit's UI-thread branch, which reads
     * payType to decide between settling, scanning and showing the card dialog.
     */
    private void getVipInfo(String phone) {
        commit("获取中",getVipInfoBean(phone),"uye2",ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    /**
     * Returns null only if a put throws JSONException; commit then treats the null as a failure
     * and shows a toast.
     */
    private JSONObject getVipInfoBean(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid",ShareUtils.getSlid()).put("supplier_id",ShareUtils.getSupplierId())
                    .put("tel",phone);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the settlement body for the "jiesuan" action. It holds one paydetail entry (barcode
     * value, method, total), one menudetail line priced at total, the store ids, a generated order
     * number and the device sign. uid and cid are added only when they are non-empty.
     */
    private JSONObject getPayBean(String type,String value,String uid,String cid) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payDetail = new JSONObject();
        JSONObject menuItem = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray menuDetails = new JSONArray();
        JSONArray wsnoArray = new JSONArray();
        String no = ShareUtils.getSno();
        try {
            wsnoArray.put(no);
            // Math.random()*8999 falls in [0, 8999), so the cast gives 0 to 8998 and num ranges
            // from 1000 to 9998: always four digits. Appended to the 14-digit timestamp from
            // dateFormat, this makes an 18-character onum.
            int num = (int)(Math.random()*8999)+1000;
            String onum = dateFormat.format(new Date())+num;
            payDetail.put("barcode",value).put("zffs",type).put("money",total);
            menuItem.put("pid",0).put("pnum",0).put("pprice",total).put("pmoney",total).put("wsno",wsnoArray);
            // slid and supplier_id are parsed to Integer here, while the lookup and list bodies
            // send them as strings. Non-numeric stored values throw NumberFormatException, which
            // the catch below turns into a null return.
            jsonObject.put("slid",Integer.valueOf(ShareUtils.getSlid())).put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()))
                    .put("onum",onum).put("price",total).put("otime",System.currentTimeMillis()/1000-28800).put("money",total)
                    .put("yh_money",0).put("md_money",0).put("ml_money",0).put("uname",ShareUtils.getSno()).put("type",0);
            jsonArray.put(payDetail);
            menuDetails.put(menuItem);
            jsonObject.put("menudetail",menuDetails);
            jsonObject.put("localid",1);
            jsonObject.put("zdbs",getPhoneSign());
            jsonObject.put("paydetail",jsonArray);
            // TextUtils.isEmpty is true for null as well as "", so a scan without a prior member
            // lookup (user_id and cid still null) leaves both keys out of the body.
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put("uid",Long.valueOf(uid));
            }
            if (!TextUtils.isEmpty(cid)) {
                jsonObject.put("cid",Long.valueOf(cid));
            }
            return jsonObject;
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
        }
        return null;
    }

    /**
     * Requests the GuaZhang list; a non-empty reply opens showDialg.
     */
    private void getGzList() {
        commit("获取中",getGzListBean(),"gz_list",ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    private JSONObject getGzListBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid",ShareUtils.getSlid()).put("supplier_id",ShareUtils.getSupplierId());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the GuaZhang entries. Tapping one closes the list and asks for an operator name, and
     * settlement uses the chosen entry's id.
     */
    private void showDialg(final List<GuaZhangListBean.DataBean> data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择挂账人");
        final View view = LayoutInflater.from(this).inflate(R.layout.guazhang_dialog,null,false);
        rvMain = view.findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        GuaZhangListAdapter adapter = new GuaZhangListAdapter(this,data);
        adapter.setOnClickListener(new GuaZhangListAdapter.OnClickListener() {
            @Override
            public void click(View v) {
                // One is subtracted from the adapter position before indexing data, so adapter
                // position 1 maps to data.get(0).
                int position = rvMain.getChildAdapterPosition(v)-1;
                GuaZhangListBean.DataBean dataBean = data.get(position);
                alertDialog.dismiss();
                guazhangJieSuan(dataBean.id);
            }
        });
        rvMain.setAdapter(adapter);
        builder.setView(view);
        // The dialog is kept in a field so the item click listener, created before it exists, can
        // dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    private AlertDialog alertDialog;

    /**
     * Asks for the operator name and settles with the "guazhang" method. The barcode value joins
     * the entry id and the name with "|@|", for example id 7 and name Li give "7|@|Li".
     */
    private void guazhangJieSuan(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入经办人");
        final View view = LayoutInflater.from(this).inflate(R.layout.gather_view,null,false);
        final EditText etName = view.findViewById(R.id.et_name);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast("请输入经办人姓名");
                } else {
                    dialog.dismiss();
                    commit("支付中...",getPayBean("guazhang",id+"|@|"+name,"",""),"jiesuan",ShareUtils.getPrivateKey(),
                            ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shared request path. It encrypts json with the public key, makes the Base64 output URL-safe,
     * signs ciphertext plus action with the private key, posts the form on the thread pool and
     * handles the reply on the UI thread. Every failure before the post dismisses the progress
     * dialog, shows a toast and returns without sending anything.
     */
    private void commit(String msg, final JSONObject json, final String action, final String privatrKey
            , final String publicKey,final String pi_key_id,final String pu_key_id) {
        // The dialog is not shown while the activity is finishing, because showing a dialog on a
        // finishing activity can fail.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
        if (json == null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.toast("获取数据失败");
            return;
        }
        String encryptData;
        try {
            // The ciphertext is converted to URL-safe Base64 by mapping "+" to "-" and "/" to "_"
            // and dropping "=" padding. The reply handler undoes exactly these three steps.
            encryptData = RealRsaUtils.encryptByPublicKey(json.toString().getBytes(), publicKey);
            encryptData = encryptData.replace("+","-");
            encryptData = encryptData.replace("/", "_");
            encryptData = encryptData.replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        String sign;
        // The signature covers the transformed ciphertext followed by the action name, so the
        // action field and the json field are both bound to the same signature.
        String signedText = encryptData+action;
        try {
            sign = RealRsaUtils.sign(signedText.getBytes(),privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        final String finalSign = sign;
        final String finalData = encryptData;
        // The network call runs on the pool because MyOkhttp.post returns the body synchronously.
        // All UI work, including dismissing the dialog and showing toasts, is posted back with
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder().add("pu_key_id",""+pu_key_id).add("pi_key_id",""+pi_key_id).add("action",action)
                        .add("json", finalData).add("sign", finalSign).build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String data = "{}";
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            String status = jsonObject.optString("status");
                            // A reply with status "fail" shows the server's msg and stops. Any
                            // other status continues to decryption of the data field.
                            if (status.equals("fail")) {
                                ToastUtils.toast(jsonObject.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }
                        data = data.replace("-", "+");
                        data = data.replace("_", "/");
                        // Base64 text must be a multiple of 4 characters long. For example, data
                        // of length 10 leaves remainder 2, so padding.substring(0, 2) appends
                        // "==".
                        int remainder = data.length() % 4;
                        String padding = "===";
                        // restore the Base64 padding stripped by the server
                        if (remainder != 0) {
                            data += padding.substring(0, 4 - remainder);
                        }
                        try {
                            byte[] bytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), privatrKey);
                            String decryptedText = new String(bytes, "utf-8");
                            // Success is decided by a substring test on the whole decrypted text,
                            // not by a parsed field. The branch then parses the same text into the
                            // bean for the action.
                            if (decryptedText.contains("success")) {
                                switch (action) {
                                    case "uye2": {
                                            VipInfoBean bean = new Gson().fromJson(decryptedText,VipInfoBean.class);
                                            if (bean == null || bean.data == null || bean.data.size() <= 0) {
                                                ToastUtils.toast("未找到该会员信息");
                                                return;
                                            }
                                            VipInfoBean.DataBean dataBean = bean.data.get(0);
                                            // This is the cash flow from showPhoneDialog: it
                                            // settles at once with the found member's user_id and
                                            // id as uid and cid.
                                            if (payType.equals("cash")) {
                                                commit("支付中",getPayBean(payType,"barcode",dataBean.user_id,dataBean.id),
                                                        "jiesuan",ShareUtils.getPrivateKey()
                                                        ,ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                                            } else if (payType.equals("")) {
                                                // These ids are kept in fields so onActivityResult
                                                // can add them to the settlement body after the
                                                // scanner returns.
                                                user_id = dataBean.user_id;
                                                cid = dataBean.id;
                                                startActivityForResult(new Intent(GatheringActivity.this,CaptureActivity.class),111);
                                            } else {
                                                showVipInfoDialog(dataBean);
                                            }
                                        }
                                        break;
                                    // An empty or missing data list shows a toast instead of
                                    // opening an empty selection dialog.
                                    case "gz_list": {
                                            GuaZhangListBean bean = new Gson().fromJson(decryptedText,GuaZhangListBean.class);
                                            if (bean == null || bean.data == null || bean.data.size() <= 0) {
                                                ToastUtils.toast("挂账信息获取失败");
                                                return;
                                            }
                                            showDialg(bean.data);
                                        }
                                        break;
                                    // Result code 121 tells the caller that payment succeeded. The
                                    // spoken amount is total concatenated as a double, so 68.5 is
                                    // read as "68.5".
                                    case "jiesuan":
                                        setResult(121);
                                        ToastUtils.toast("支付成功");
                                        AudioUtils.getInstance().init(GatheringActivity.this);
                                        AudioUtils.getInstance().speakText("省钱付,到账" + total + "元");
                                        finish();
                                        break;
                                }
                            } else {
                                // Not-success replies are parsed again for data.msg; when data is
                                // absent a generic failure toast is shown. Parse errors fall to
                                // the catch below.
                                JSONObject jsonObject = new JSONObject(decryptedText);
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                if (dataObject != null) {
                                    String msg = dataObject.optString("msg", "");
                                    Toast.makeText(GatheringActivity.this, msg, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(GatheringActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Produces the 14-digit timestamp prefix of onum in getPayBean.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private RecyclerView rvMain;
    /**
     * Shows the member's phone, balance, card number and name, setting each text only when that
     * field is non-empty. Confirming checks the balance against total before asking for a
     * password.
     */
    private void showVipInfoDialog(final VipInfoBean.DataBean dataBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.vip_info_dialog,null,false);
        TextView txtPhone = view.findViewById(R.id.txtPhone);
        TextView txtBalance = view.findViewById(R.id.txtBalance);
        TextView txtCardNo = view.findViewById(R.id.txtCardNo);
        TextView txtVipName = view.findViewById(R.id.txtVipName);
        if (!TextUtils.isEmpty(dataBean.tel)) {
            txtPhone.setText(dataBean.tel);
        }
        if (!TextUtils.isEmpty(dataBean.money)) {
            txtBalance.setText(DataUtils.getDoubleString(dataBean.money));
        }
        if (!TextUtils.isEmpty(dataBean.user_no)) {
            txtCardNo.setText(dataBean.user_no);
        }
        if (!TextUtils.isEmpty(dataBean.real_name)) {
            txtVipName.setText(dataBean.real_name);
        }
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The member's money string is compared with total. For example, money "50.00"
                // against total 68.5 shows the insufficient-balance toast, and an empty money
                // string is treated the same way.
                if (TextUtils.isEmpty(dataBean.money) || Double.valueOf(dataBean.money) < total) {
                    ToastUtils.toast("余额不足");
                } else {
                    showPsdDialog(dataBean.tel);
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Settles with the "usercard" method. The barcode value joins "tp", the member phone and the
     * MD5 of the typed password with "|@|", so the plain password is not put into the body.
     */
    private void showPsdDialog(final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入密码");
        final View view = LayoutInflater.from(this).inflate(R.layout.input_psd_layout,null,false);
        final EditText etPsd = view.findViewById(R.id.et_psd);
        builder.setView(view);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String psd = etPsd.getText().toString().trim();
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.toast("请输入密码");
                } else {
                    dialog.dismiss();
                    commit("支付中...",getPayBean("usercard","tp|@|"+tel+"|@|"+ AppMD5Util.getMD5(psd),"",""),
                            "jiesuan",ShareUtils.getPrivateKey()
                            ,ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Filled only by the "uye2" reply when payType is "", then read by onActivityResult for the
     * scan settlement.
     */
    private String user_id,cid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only CaptureActivity.RESULT_CODE triggers settlement; other results, such as a cancelled
        // scan, fall through to super with nothing sent.
        if (resultCode == CaptureActivity.RESULT_CODE) {
            // The scanned "value" extra becomes the barcode and the method is empty, matching the
            // empty payType set before the scanner was opened.
            commit("支付中...",getPayBean("",data.getStringExtra("value"),user_id,cid),"jiesuan",ShareUtils.getPrivateKey(),
                    ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
