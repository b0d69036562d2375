/*
 * Screen where the user picks a category, ticks its sub-categories and enters two positive values,
 * then saves them. Every request goes through pushData: it encrypts the JSON body with the public
 * key and makes the result URL-safe, then signs it together with the action name using the private
 * key. It then posts the form on a pool thread and decrypts the reply back on the UI thread. The
 * reply is routed by action and type, which fill cate_list or the grid adapter. Because of this
 * shared state, the category must be loaded before the selector opens, and a sub-category must be
 * ticked before saving.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.HyTypeAdapter;
import com.lorneria.businesscircle.adapter.TypeListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.CatListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HyhzszActivity extends BaseActivity implements View.OnClickListener {
    private HeadLayout headMain;
    private EditText etXhjfs, etFyje;
    private TextView tvCommit;
    private RelativeLayout llSelectType;
    private RecyclerView rvMain;
    private TypeListAdapter typeListAdapter;
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    /**
     * Starts as "0", so the first load_sub_cate request asks with cate_id 0; the click handler in
     * showDialog replaces it before each later load.
     */
    private String cate_id = "0";
    /**
     * Filled only by a type "0" reply that has a non-empty cate_list; until then, tapping the
     * select row does nothing.
     */
    private List<CatListBean.DataBean.CateListBean> cate_list;
    @Override
    protected int getLayoutId() {
        return R.layout.hyhz_layout;
    }

    @Override
    protected void initialize() {
        initView();
        // Type "0" here means the reply only stores cate_list and leaves the grid untouched;
        // initView must run first so progressDialog and rvMain exist.
        pushData(getBean(),"load_sub_cate", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId(),"0");
    }

    /**
     * Request body for "load_sub_cate". Integer.valueOf throws NumberFormatException, caught here
     * like a JSONException, when slid or cate_id is not numeric.
     */
    private String getBean() {
        JSONObject object = new JSONObject();
        try {
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("cate_id", Integer.valueOf(cate_id));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * The type argument matters only for load_sub_cate replies: "0" stores the top-level list and
     * "1" replaces the grid adapter. For any other action, a successful reply shows a toast and
     * finishes the activity.
     */
    private void pushData(String data, String action, String pi_key, String pu_key, String pi_key_id, String pu_key_id,String type) {
        String finalData;
        // The dialog is skipped while the activity is finishing; every exit path below dismisses
        // it.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        try {
            // The encrypted string is made URL-safe: each + becomes -, each / becomes _, and all =
            // padding is dropped, so "ab+/==" is sent as "ab-_".
            finalData = RealRsaUtils.encryptByPublicKey(data.getBytes(), pu_key).replace("+", "-").replace("/", "_").replace("=", "");

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // The signed text is the URL-safe ciphertext followed by the action name, so a body signed
        // for one action does not match a different action.
        String signedText = finalData + action;
        String finalSign;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), pi_key);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // The post runs on the shared pool so the UI thread never waits on the network; the result
        // is handed back through runOnUiThread because views and toasts are touched.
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
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // TextUtils.isEmpty is true for both null and "", so a missing reply and
                        // an empty one get the same toast.
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                        } else {
                            String data = "";
                            try {
                                JSONObject jsonObject = new JSONObject(post);
                                // data is read before the status check, but it is used only when
                                // status is not "fail".
                                data = jsonObject.optString("data");
                                if (jsonObject.optString("status").equals("fail")) {
                                    ToastUtils.toast("" + jsonObject.optString("msg"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                                return;
                            }
                            // restore the standard Base64 alphabet and padding
                            data = data.replace("-", "+").replace("_", "/");
                            // This puts back the stripped padding: length 10 gives 10 % 4 = 2, so
                            // "==" is appended; length 11 gets "="; a length that is a multiple of
                            // 4 is left alone.
                            if (data.length() % 4 != 0) {
                                data = data + "===".substring(0, 4 - data.length() % 4);
                            }
                            try {
                                byte[] privateResult = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), pi_key);
                                String privateResultStr = new String(privateResult, "utf-8");

                                // The decrypted text only has to contain "success" anywhere; no
                                // field is parsed for this check.
                                if (privateResultStr.contains("success")) {
                                    switch (action) {
                                        case "load_sub_cate":
                                            CatListBean catListBean = new Gson().fromJson(privateResultStr, CatListBean.class);
                                            // An empty or missing cate_list ends the handling
                                            // here, for both types, so the grid and the stored
                                            // list keep their previous contents.
                                            if (catListBean == null || catListBean.data == null || catListBean.data.cate_list == null || catListBean.data.cate_list.size() <= 0) {
                                                return;
                                            }
                                            // A type other than "1" or "0" falls through with no
                                            // effect.
                                            switch (type){
                                                case "1":
                                                    if(catListBean.data.sub_list != null && catListBean.data.sub_list.size()>0){
                                                        typeListAdapter = new TypeListAdapter(catListBean.data.sub_list);
                                                        rvMain.setAdapter(typeListAdapter);
                                                    } else {
                                                        // No sub-categories: the old category's ticks are dropped too.
                                                        typeListAdapter = null;
                                                        rvMain.setAdapter(new EmptyAdapter());
                                                    }
                                                    break;
                                                case "0":
                                                    cate_list = catListBean.data.cate_list;
                                                    break;
                                            }
                                            break;
                                        // Any action other than load_sub_cate (here only
                                        // save_bc2p_score_cfg) is treated as a finished save.
                                        default:
                                            ToastUtils.toast("操作成功");
                                            HyhzszActivity.this.finish();
                                            break;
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

    private void initView() {
        // The dialog cannot be dismissed by touching outside it, so it stays up until pushData
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        headMain = (HeadLayout) findViewById(R.id.head_main);
        etXhjfs = (EditText) findViewById(R.id.et_xhjfs);
        etFyje = (EditText) findViewById(R.id.et_fyje);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        llSelectType = (RelativeLayout) findViewById(R.id.ll_select_type);
        tvType = (TextView) findViewById(R.id.tv_type);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        // The sub-category grid has two columns; nested scrolling is off so the grid scrolls with
        // its parent.
        rvMain.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        rvMain.setNestedScrollingEnabled(false);

        headMain.setTitle("积分通兑行业设置");
        headMain.ivClick(this);
        tvCommit.setOnClickListener(this);
        llSelectType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Three ids are handled: back, submit and the category row; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                String xhjfs = etXhjfs.getText().toString().trim();
                if (TextUtils.isEmpty(xhjfs)) {
                    ToastUtils.toast("请输入消耗积分");
                    return;
                }
                // Input that is not numeric counts as 0 and gets the same message. The raw trimmed
                // text is what gets sent, not the parsed value.
                if (CommonsUtils.parsePositive(xhjfs) <= 0) {
                    ToastUtils.toast("消耗积分应大于0");
                    return;
                }
                String fyje = etFyje.getText().toString().trim();
                if (TextUtils.isEmpty(fyje)) {
                    ToastUtils.toast("请输入返佣金额");
                    return;
                }
                if (CommonsUtils.parsePositive(fyje) <= 0) {
                    ToastUtils.toast("返佣金额应大于0");
                    return;
                }
                // Saving needs a grid adapter built from a non-empty sub_list, with at least one
                // position whose stored value is true.
                if (typeListAdapter == null || typeListAdapter.getList().size() <= 0 || typeListAdapter.getList().indexOfValue(true) < 0) {
                    ToastUtils.toast("请选择行业");
                    return;
                }
                commit(xhjfs, fyje);
                break;
            case R.id.ll_select_type:
                // The selector opens only after the initial load has stored a non-empty cate_list.
                if(cate_list != null && cate_list.size()>0){
                    showDialog();
                }
                break;
        }
    }

    private TextView tvType;

    /**
     * Overload that builds the save body. The two entered values go in as the raw strings, with
     * type fixed at 9 and xf_slid at 0.
     */
    private String getBean(String xfjfs, String fyje) {
        JSONObject object = new JSONObject();
        try {
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("xf_slid", 0);
            object.put("scoretocash", xfjfs);
            object.put("fanyong", fyje);
            object.put("type", 9);
            // Rebuilt on every call, so it holds only the ids ticked at the time of this save.
            jsonArray = new JSONArray();
            SparseBooleanArray list = typeListAdapter.getList();
            List<CatListBean.DataBean.SubListBean> data = typeListAdapter.getData();
            for (int i=0;i<data.size();i++){
                // Key i of the SparseBooleanArray is matched with item i of the adapter data; a
                // key never set reads as false and is skipped.
                if(list.get(i)){
                    jsonArray.put(Integer.valueOf(data.get(i).id));
                }
            }
            // The id list is sent as a comma-joined string, not as an array: ids 3 and 7 give
            // "[3,7]" and then "3,7".
            object.put("deal_cate_type_id",jsonArray.toString().replace("[","").replace("]",""));

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private JSONArray jsonArray;
    private void commit(String xfjfs, String fyje) {
        // Type "1" has no effect for this action; on a success reply, pushData finishes the
        // activity.
        pushData(getBean(xfjfs, fyje), "save_bc2p_score_cfg", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId(),"1");
    }

    private void showDialog() {
        // A new sheet and a new HyTypeAdapter are built on each open, always from the current
        // cate_list.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.type_sele_view,null);
        view.setBackgroundColor(Color.TRANSPARENT);
        RecyclerView rvMain = (RecyclerView)view.findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        HyTypeAdapter adapter = new HyTypeAdapter(cate_list);
        rvMain.setAdapter(adapter);
        adapter.setOnClickListener(new HyTypeAdapter.OnClickListener() {
            @Override
            public void click(View view) {
                bottomSheetDialog.dismiss();
                // The tapped row's position indexes cate_list directly, because the adapter was
                // built from that same list.
                int position = rvMain.getChildAdapterPosition(view);
                tv_shop_type.setText(cate_list.get(position).name);
                // cate_id has to change before getBean() runs, because getBean() reads the field
                // when it builds the request.
                cate_id = cate_list.get(position).id;
                pushData(getBean(),"load_sub_cate", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId(),"1");
            }
        });
        bottomSheetDialog.setContentView(view);
        // Clears the sheet container's own background so the inflated view, which is also
        // transparent, shows no backing panel.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.show();
    }
}
