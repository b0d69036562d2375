/*
 * Lets a supplier create or edit a membership card. A VipListBean.DataBean passed in the intent as
 * "dataBean" prefills the form and switches the title to editing; without it the form starts
 * blank. onCreate sends "get_supplier_locations" through pushData to fill a two-column grid of
 * locations, and the commit button validates every field and sends "user_card_type_add" the same
 * way. pushData encrypts and signs the JSON, posts it off the main thread, decrypts the reply and
 * then either binds the location list or returns result 103 and closes. The radio groups only set
 * isUpdate and type, which getBean reads when building the body.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.SuppliListAdapter;
import com.lorneria.businesscircle.bean.SuppliListBean;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddVipActivity extends BaseActivity implements View.OnClickListener {


    private RadioGroup rgMain;
    private RadioButton rbJy;
    private RadioButton rbQy;
    private RadioButton rbSk;
    private EditText etSjfs;
    private RadioGroup rgMain2;
    private RadioButton rbYek;
    private RadioButton rbCk;
    private EditText etJfbdzsyxq;
    private HeadLayout headMain;
    private EditText etName;
    private EditText etJfzk;
    private EditText etJfbl;
    private EditText etYeyxq;
    private EditText etJfyxq;
    private EditText etMmzdz;
    private EditText etTcbl;
    private EditText etQcje;
    private TextView tvCommit;
    private RecyclerView rvMain;
    /**
     * Holds "0" or "1" according to rgMain; getBean parses it with Integer.valueOf into
     * "is_update", so it must stay numeric text. The default "0" matches rb_jy.
     */
    private String isUpdate = "0";
    /**
     * Holds "1", "2" or "3" for rb_yek, rb_ck or rb_sk in rgMain2; it is parsed to an integer for
     * the "type" key.
     */
    private String type = "1";
    private ProgressDialog progressDialog;
    private JSONArray jsonArray;
    private SuppliListAdapter suppliListAdapter;
    /**
     * Null when adding a card; when present its id is sent as "sid" and its fields prefill the
     * form.
     */
    private VipListBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_vip_layout);
        // Read before initView, because initView uses it for both the title and the prefill.
        dataBean= (VipListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        initView();
        // The location request is sent once, at creation; its reply is handled in the
        // "get_supplier_locations" branch of pushData.
        pushData(getBean(),"get_supplier_locations",ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());

    }

    /**
     * Body for the location request: supplier_id alone, as an integer, so the stored supplier id
     * must be numeric text for Integer.valueOf.
     */
    private String getBean() {
        JSONObject object=new JSONObject();
        try {
            object.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void initView() {
        // Created before any pushData call; pushData shows it only while the activity is not
        // finishing and dismisses it on every outcome.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rbJy = (RadioButton) findViewById(R.id.rb_jy);
        rbQy = (RadioButton) findViewById(R.id.rb_qy);
        etSjfs = (EditText) findViewById(R.id.et_sjfs);
        rgMain2 = (RadioGroup) findViewById(R.id.rg_main2);
        rbYek = (RadioButton) findViewById(R.id.rb_yek);
        rbCk = (RadioButton) findViewById(R.id.rb_ck);
        rbSk = (RadioButton) findViewById(R.id.rb_sk);
        etJfbdzsyxq = (EditText) findViewById(R.id.et_jfbdzsyxq);
        headMain = (HeadLayout) findViewById(R.id.head_main);
        etName = (EditText) findViewById(R.id.et_name);
        headMain.setTitle(dataBean==null?"添加会员卡":"编辑会员卡");
        etJfzk = (EditText) findViewById(R.id.et_jfzk);
        etJfbl = (EditText) findViewById(R.id.et_jfbl);
        etYeyxq = (EditText) findViewById(R.id.et_yeyxq);
        etJfyxq = (EditText) findViewById(R.id.et_jfyxq);
        etMmzdz = (EditText) findViewById(R.id.et_mmzdz);
        etTcbl = (EditText) findViewById(R.id.et_tcbl);
        etQcje = (EditText) findViewById(R.id.et_qcje);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        // Two columns, vertical; nested scrolling is off so the grid scrolls with the enclosing
        // page instead of on its own.
        rvMain.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
        rvMain.setNestedScrollingEnabled(false);
        // The back icon closes the screen without setting a result.
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommit.setOnClickListener(this);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jy:
                        isUpdate = "0";
                        break;
                    case R.id.rb_qy:
                        isUpdate = "1";
                        break;
                }
            }
        });
        rgMain2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ck:
                        type = "2";
                        break;
                    case R.id.rb_yek:
                        type = "1";
                        break;
                    case R.id.rb_sk:
                        type = "3";
                        break;
                }
            }
        });
        // Only non-empty values are copied into the fields, so a blank server value leaves the
        // layout's default text in place.
        if (dataBean!=null) {
            if (!TextUtils.isEmpty(dataBean.name)) {
                etName.setText(dataBean.name);
            }
            if (!TextUtils.isEmpty(dataBean.discount)) {
                etJfzk.setText(dataBean.discount);
            }
            if (!TextUtils.isEmpty(dataBean.score_cfg)) {
                etJfbl.setText(dataBean.score_cfg);
            }
            if (!TextUtils.isEmpty(dataBean.is_update)) {
                ("1".equals(dataBean.is_update) ? rbQy : rbJy).setChecked(true);
            }
            if (!TextUtils.isEmpty(dataBean.upval)) {
                etSjfs.setText(dataBean.upval);
            }
            if (!TextUtils.isEmpty(dataBean.type)) {
                ("2".equals(dataBean.type) ? rbCk : "3".equals(dataBean.type) ? rbSk : rbYek).setChecked(true);
            }
            if (!TextUtils.isEmpty(dataBean.money_expiry_day)) {
                etYeyxq.setText(dataBean.money_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.score_expiry_day)) {
                etJfyxq.setText(dataBean.score_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.local_score_expiry_day)) {
                etJfbdzsyxq.setText(dataBean.local_score_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.mpass)) {
                etMmzdz.setText(dataBean.mpass);
            }
            if (!TextUtils.isEmpty(dataBean.ticheng)) {
                etTcbl.setText(dataBean.ticheng);
            }
            if (!TextUtils.isEmpty(dataBean.money)) {
                etQcje.setText(dataBean.money);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Fields are checked in screen order and the first failure shows a toast and returns, so
        // one tap reports at most one problem. The discount (etJfzk) and tcbl may not exceed 1;
        // the other numeric fields must be greater than 0; qcje only has to be non-empty.
        if (id==R.id.tv_commit) {
            try {
            String name=etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入会员卡名称");
                return;
            }
            String jfzkDis=etJfzk.getText().toString().trim();
            if (TextUtils.isEmpty(jfzkDis)) {
                ToastUtils.toast("请输入优惠折扣");
                return;
            }
            // Only an upper bound: "0.8" passes and "1.5" stops here; zero or a negative value is
            // not rejected.
            if (Double.valueOf(jfzkDis)>1) {
                ToastUtils.toast("优惠折扣不能大于1");
                return;
            }
            String jfbl=etJfbl.getText().toString().trim();
            if (TextUtils.isEmpty(jfbl)) {
                ToastUtils.toast("请输入积分比率");
                return;
            }
            if (Double.valueOf(jfbl)<=0) {
                ToastUtils.toast("积分比率应大于0");
                return;
            }
            String scfs=etSjfs.getText().toString().trim();
            if (TextUtils.isEmpty(scfs)) {
                ToastUtils.toast("请输入升级分数");
                return;
            }
            if (Double.valueOf(scfs)<=0) {
                ToastUtils.toast("升级分数应大于0");
                return;
            }
            String yuyxq=etYeyxq.getText().toString().trim();
            if (TextUtils.isEmpty(yuyxq)) {
                ToastUtils.toast("请输入余额有效期");
                return;
            }
            if (Double.valueOf(yuyxq)<=0) {
                ToastUtils.toast("余额有效期应大于0");
                return;
            }
            String jfyxq=etJfyxq.getText().toString().trim();
            if (TextUtils.isEmpty(jfyxq)) {
                ToastUtils.toast("请输入积分有效期");
                return;
            }
            if (Double.valueOf(jfyxq)<=0) {
                ToastUtils.toast("积分有效期应大于0");
                return;
            }
            String bdjfyxq=etJfbdzsyxq.getText().toString().trim();
            if (TextUtils.isEmpty(bdjfyxq)) {
                ToastUtils.toast("请输入积分专属有效期");
                return;
            }
            if (Double.valueOf(bdjfyxq)<=0) {
                ToastUtils.toast("积分专属有效期应大于0");
                return;
            }
            String mmzdz=etMmzdz.getText().toString().trim();
            if (TextUtils.isEmpty(mmzdz)) {
                ToastUtils.toast("请输入免密最大值");
                return;
            }
            if (Double.valueOf(mmzdz)<=0) {
                ToastUtils.toast("免密最大值应大于0");
                return;
            }
            String tcbl=etTcbl.getText().toString().trim();
            if (TextUtils.isEmpty(tcbl)) {
                ToastUtils.toast("请输入提成比率");
                return;
            }
            // Like the discount, tcbl is only capped at 1, with no lower bound.
            if (Double.valueOf(tcbl)>1) {
                ToastUtils.toast("提成比率不能大于1");
                return;
            }
            String qcje=etQcje.getText().toString().trim();
            if (TextUtils.isEmpty(qcje)) {
                ToastUtils.toast("请输入起充金额");
                return;
            }
            // Adding and editing use the same action; the difference is the "sid" key that getBean
            // adds when dataBean is present.
            pushData(getBean(name,jfzkDis,jfbl,yuyxq,jfyxq,mmzdz,tcbl,qcje,scfs,bdjfyxq),"user_card_type_add",ShareUtils.getPrivateKey(),
                    ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
            } catch (NumberFormatException e) {
                ToastUtils.toast("请输入正确的数字");
            }

        }
    }


    /**
     * Builds the submit body. Form values are sent as the trimmed strings typed; only supplier_id,
     * is_update and type are parsed to integers, while location_id gets the same supplier id as a
     * string.
     */
    private String getBean(String name, String jfzkDis, String jfbl,
                           String yuyxq, String jfyxq, String mmzdz, String tcbl,
                           String qcje, String scfs, String bdjfyxq) {
        JSONObject object=new JSONObject();
        try {
            // "sid" is present only when editing an existing card.
            if (dataBean!=null) {
                object.put("sid",dataBean.id);
            }
            object.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("name",name);
            object.put("is_update",Integer.valueOf(isUpdate));
            object.put("upval",scfs);
            object.put("type",Integer.valueOf(type));
            object.put("slid",ShareUtils.getSlid());
            object.put("local_score_expiry_day",bdjfyxq);
            object.put("score_cfg",jfbl);
            object.put("discount",jfzkDis);
            object.put("money_expiry_day",yuyxq);
            object.put("score_expiry_day",jfyxq);
            object.put("mpass",mmzdz);
            object.put("ticheng",tcbl);
            object.put("wx_card_logo","333333");
            object.put("money",qcje);
            object.put("location_id",ShareUtils.getSupplierId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * The order matters: the JSON is encrypted first, the signature is taken over the encrypted
     * text plus the action, and only then is the request handed to the thread pool. Both crypto
     * steps run on the calling thread, so a failure can be reported and the dialog dismissed
     * before any network work starts.
     */
    private void pushData(String object,String action,String privatrKey,String publicKey,String pi_key_id,String pu_key_id) {
        if (progressDialog!=null&&!isFinishing()) {
            progressDialog.show();
        }
        final String finalData;
        try {
            // The JSON bytes, in the platform default charset, are encrypted with the public key;
            // the replacements that follow turn, for example, "a+b/c=" into "a-b_c".
            String encryptedData = RealRsaUtils.encryptByPublicKey(object.getBytes(), publicKey);
            // URL-safe Base64 without padding
            finalData=encryptedData.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            // Any encryption error shows a toast, closes the dialog and returns without sending.
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog!=null) {
                progressDialog.dismiss();
            }
            return;
        }
        // For example, an encrypted payload "Ab-c_" with action "get_supplier_locations" gives the
        // signed text "Ab-c_get_supplier_locations".
        final String signedText = finalData + action;
        final String finalSign;
        try {
            finalSign=RealRsaUtils.sign(signedText.getBytes(),privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog!=null) {
                progressDialog.dismiss();
            }
            return;
        }

        // The post runs on a pool thread; all view and toast work is handed back through
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder=new FormBody.Builder()
                        .add("pu_key_id",""+pu_key_id)
                        .add("pi_key_id",""+pi_key_id)
                        .add("action",action)
                        .add("json",finalData)
                        .add("sign",finalSign);
                // MyOkhttp.post returns the response text; an empty result is treated as failure
                // below.
                final String result=MyOkhttp.post(Constants.USER_INFO,builder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before any branch, so every outcome closes the dialog.
                        if (progressDialog!=null) {
                            progressDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.toast("操作失败");
                        } else {
                            JSONObject jo=null;
                            String data = null;
                            try {
                                jo=new JSONObject(result);
                                data = jo.optString("data");
                                // A "fail" status shows the server's msg and stops; any other
                                // status goes on to decrypt the data field.
                                if (jo.optString("status").equals("fail")) {
                                    ToastUtils.toast(jo.optString("msg"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                                return;
                            }
                            // back from URL-safe Base64, restoring the padding
                            String credata = data.replace("-", "+").replace("_", "/");
                            // Restores padding to a multiple of 4: length 10 gives mod4 2 and
                            // appends "==" for 12; length 11 appends "="; mod4 1 would append
                            // "===".
                            int mod4 = credata.length() % 4;
                            if (mod4 != 0) {
                                credata += "====".substring(0, 4 - mod4);
                            }
                            try {
                                // Standard Base64 decode, then decryption with the private key,
                                // read as UTF-8.
                                byte[] decrypted = RealRsaUtils.decryptByPrivateKey(Base64.decode(credata, Base64.DEFAULT),privatrKey);
                                String msg = new String(decrypted, "utf-8");
                                // Success is judged by the substring "success" appearing anywhere
                                // in the decrypted text.
                                if (msg.contains("success")) {
                                    switch (action) {
                                        // The location reply is parsed with Gson; the adapter is
                                        // set only for a non-empty list, so an empty reply leaves
                                        // the grid unchanged.
                                        case "get_supplier_locations":{
                                            Gson gson=new Gson();
                                            SuppliListBean bean= gson.fromJson(msg,SuppliListBean.class);
                                            if (bean!=null&&bean.data!=null&&bean.data.size()>0) {
                                                suppliListAdapter = new SuppliListAdapter(bean.data);
                                                rvMain.setAdapter(suppliListAdapter);
                                            }
                                            break;
                                        }
                                        // Any other action, here only the card submit, sets result
                                        // code 103 for the caller and closes the screen.
                                        default:{
                                            setResult(103);
                                            AddVipActivity.this.finish();
                                            break;
                                        }
                                    }
                                } else {
                                    ToastUtils.toast("提交数据失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                            }
                        }
                    }
                });
            }
        });
    }

}
