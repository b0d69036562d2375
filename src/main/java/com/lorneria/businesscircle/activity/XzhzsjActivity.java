/*
 * Lets the user search stores by keyword, pick one, and then set points-exchange terms for each
 * row returned for that store. Every edit of the keyword box sends a store search whose reply
 * fills a suggestion list, and replies whose keyword no longer matches the box are ignored.
 * Choosing a suggestion sends its name through pushData, which encrypts and signs the payload,
 * posts it on a worker thread, and decrypts the answer on the UI thread into rvMain. Each row's
 * click callback checks four numbers and sends them through pushSaveData with the same
 * encrypt-sign-post-decrypt steps, shown under a progress dialog instead of the swipe spinner.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.ListDropDownAdapter;
import com.lorneria.businesscircle.adapter.SearchListAdapter;
import com.lorneria.businesscircle.adapter.nearshop.SearchAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.nearshop.SearchListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.DropDownMenu;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置合作伙伴抵消
 */
public class XzhzsjActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView_search;
    private SearchAdapter searchAdapter;
    /**
     * mList stays null and is only handed to SearchAdapter as its starting data; search results
     * arrive later through setNewData.
     */
    private List<SearchListBean.DataBean> mList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * lautitude and longtitude are read again from ShareUtils on every search and sent as the
     * latitude and longitude of the store query.
     */
    String lautitude;
    String longtitude;
    private DropDownMenu dropDownMenu;
    /**
     * progressDialog marks only the save request made by pushSaveData; pushData shows its progress
     * with the swMain spinner instead.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initialize() {
        // initView must run first, because initSearchView uses recycler and etContent, which
        // initView looks up.
        initView();
        initSearchView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xzsj_layout;
    }

    /**
     * swMain and rvMain serve the get_slids request: the spinner marks the request in flight, and
     * rvMain shows the returned rows or an EmptyAdapter after crypto, parse or empty-list
     * outcomes.
     */
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;

    /**
     * Finds the views, sets up the header and builds the two drop-down menus; picking a menu entry
     * only changes tab text and check marks and sends no request.
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        // recycler is the store suggestion list, separate from rvMain, which shows the rows
        // returned by get_slids.
        recycler = ((RecyclerView) findViewById(R.id.recycle_search));
        dropDownMenu = findViewById(R.id.dropDownMenu);
        headMain = ((HeadLayout) findViewById(R.id.head_main));
        etContent = ((EditText) findViewById(R.id.et_content));

        swMain = ((SwipeRefreshLayout) findViewById(R.id.sw_main));
        rvMain = ((RecyclerView) findViewById(R.id.rv_main));
        swMain.setColorSchemeResources(R.color.main);
        // rvMain gets a vertical list layout here; recycler gets its own manager in
        // initSearchView.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(manager);

        headMain.setTitle("查找合作伙伴");
        headMain.ivClick(this);
        // 头部操作打开合作商家管理(onClick 的 tv_caozuo)
        headMain.setCaozuo("合作商家管理");
        headMain.caozuoClick(this);

        // init type menu
        ListView typeListView = new ListView(this);
        typeListDropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(types));
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(typeListDropDownAdapter);
        // init city menu
        ListView cityListView = new ListView(this);
        cityListDropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(citys));
        cityListView.setDividerHeight(0);
        cityListView.setAdapter(cityListDropDownAdapter);

        // init popupViews
        popupViews.add(typeListView);
        popupViews.add(cityListView);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                typeListDropDownAdapter.setCheckItem(position);
                // Position 0 is "不限", so choosing it puts the header label back on the tab; any
                // other position shows that entry, e.g. position 2 shows types[2].
                dropDownMenu.setTabText(position == 0 ? headers[0] : types[position]);
                dropDownMenu.closeMenu();

            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                cityListDropDownAdapter.setCheckItem(position);
                // Same rule for the city tab, falling back to headers[1] for position 0.
                dropDownMenu.setTabText(position == 0 ? headers[1] : citys[position]);
                dropDownMenu.closeMenu();

            }
        });

        // init context view
        TextView contentView = new TextView(this);
        // The content view given to the menu is a centred 20sp placeholder text, and nothing in
        // this class updates it.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }


    /**
     * Looks up rows for the chosen store name: the name is wrapped as a kwd object and sent as
     * action get_slids with the stored key pair and key ids.
     */
    private void commit(String name) {
        String bean = getBean(name);
        pushData(bean, "get_slids",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    /**
     * A null keyword makes put remove the key, so the payload becomes "{}"; a JSONException is
     * only printed.
     */
    private String getBean(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("kwd", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * Sends one encrypted, signed request and renders its answer in rvMain. bean is encrypted with
     * publicKey, while privatrKey both signs the request and decrypts the reply; the two ids go as
     * plain form fields. It must be called on the UI thread, because it touches swMain and rvMain
     * before handing the network call to ThreadPoolManager.
     */
    private void pushData(String bean, final String action ,final String privatrKey,final String publicKey, final String pi_key_id, final String pu_key_id){
        if(!swMain.isRefreshing()){
            swMain.setRefreshing(true);
        }
        final String finalData;
        try {
            String encrypted = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey);
            // Rewrites the ciphertext text into a URL-safe form without padding: '+' becomes '-',
            // '/' becomes '_', and '=' is dropped, e.g. "a+b/c=" becomes "a-b_c". The reply is
            // undone the same way further down.
            finalData =encrypted.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            // An encryption or signing failure ends the request before any thread is used, leaving
            // rvMain with an EmptyAdapter.
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the URL-safe ciphertext followed by the action name, e.g.
        // ciphertext "xY_z" with action "get_slids" signs "xY_zget_slids", so both payload and
        // action are tied to it.
        String signedText = finalData + action;
        final String finalSign ;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The post runs on the pool because MyOkhttp.post returns the response body as its result;
        // the worker reads only the final values captured here.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Prefixing "" turns a null id or key into the text "null" instead of passing null
                // into FormBody.
                FormBody.Builder requestBody = new FormBody.Builder()
                        .add("pu_key_id",""+pu_key_id)
                        .add("pi_key_id",""+pi_key_id)
                        .add("action",""+action)
                        .add("json",""+ finalData)
                        .add("sign",""+finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, requestBody.build());
                // View updates are posted back to the UI thread, and post is final so that this
                // inner runnable can read it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or null response shows a toast and stops the spinner.
                        if(TextUtils.isEmpty(post)){
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                        }else{
                            String data;
                            try {
                                JSONObject jsonObject = new JSONObject(post);
                                // optString returns "" when data is absent, so a reply without
                                // data still goes on to the decode step below.
                                data = jsonObject.optString("data");
                                // Only an explicit status of "fail" stops here with the server's
                                // msg; any other status, including a missing one, goes on to
                                // decryption.
                                if(jsonObject.optString("status").equals("fail")){
                                    ToastUtils.toast(jsonObject.optString("msg"));
                                    swMain.setRefreshing(false);
                                    return;
                                }else{
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            // Reverses the sender-side rewrite and restores the padding by
                            // rounding the length up to a multiple of four with '=': 10 characters
                            // get "==" to make 12, and 11 characters get a single '='.
                            String replace = data.replace("-", "+").replace("_", "/");
                            int mod4 = replace.length() % 4;
                            if (mod4 != 0) {
                                replace += "====".substring(0, 4-mod4);
                            }
                            String decryptedText;
                            try {
                                // The reply is decrypted with the same private key that signed the
                                // request, and the bytes are read as UTF-8.
                                byte[] decrypted = RealRsaUtils.decryptByPrivateKey(Base64.decode(replace, Base64.DEFAULT), privatrKey);
                                decryptedText = new String(decrypted, "utf-8");
                                // Success is judged by the substring "success" appearing anywhere
                                // in the decrypted text, not by a parsed field.
                                if(decryptedText.contains("success")){
                                    swMain.setRefreshing(false);
                                    // This bean is
                                    // com.lorneria.businesscircle.bean.SearchListBean, not the
                                    // imported nearshop SearchListBean used for store suggestions,
                                    // because the two are parsed from different replies.
                                    final com.lorneria.businesscircle.bean.SearchListBean searchListBean = new Gson().fromJson(decryptedText, com.lorneria.businesscircle.bean.SearchListBean.class);
                                    // A null bean, null data or an empty list each show
                                    // EmptyAdapter instead of an empty SearchListAdapter.
                                    if(searchListBean == null || searchListBean.data == null || searchListBean.data.size() <=0){
                                        rvMain.setAdapter(new EmptyAdapter());
                                       return;
                                    }
                                    SearchListAdapter searchListAdapter = new SearchListAdapter(searchListBean.data);
                                    rvMain.setAdapter(searchListAdapter);
                                    // One listener serves every row; the row is found from the
                                    // clicked view, because the adapter passes only that view.
                                    searchListAdapter.setOnClickListener(new SearchListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            // The clicked view carries its row's ViewHolder as a
                                            // tag. Its parent is taken as the row's root, whose
                                            // adapter position indexes searchListBean.data, so
                                            // this relies on the clicked view sitting directly
                                            // inside the row's root view.
                                            SearchListAdapter.ViewHolder viewHolder = (SearchListAdapter.ViewHolder) v.getTag();
                                            View view = (View) v.getParent();
                                            int childAdapterPosition = rvMain.getChildAdapterPosition(view);
                                            String xhjfs = viewHolder.etXhjfs.getText().toString().trim();
                                            if(TextUtils.isEmpty(xhjfs)){
                                                ToastUtils.toast("请输入消耗积分");
                                                return;
                                            }
                                            // Each field is rejected when empty or negative, so
                                            // zero passes. Text that is not a number makes
                                            // Double.valueOf throw NumberFormatException, which
                                            // is caught below and shown as a toast.
                                            try {
                                            if(Double.valueOf(xhjfs)<0){
                                                ToastUtils.toast("消耗积分应大于0");
                                                return;
                                            }
                                            String fyje = viewHolder.etFyje.getText().toString().trim();
                                            if(TextUtils.isEmpty(fyje)){
                                                ToastUtils.toast("请输入返佣金额");
                                                return;
                                            }
                                            if(Double.valueOf(fyje)<0){
                                                ToastUtils.toast("返佣金额应大于0");
                                                return;
                                            }
                                            String et_grade_limit = viewHolder.et_grade_limit.getText().toString().trim();
                                            if(TextUtils.isEmpty(et_grade_limit)){
                                                ToastUtils.toast("请输入限额积分");
                                                return;
                                            }
                                            if(Double.valueOf(et_grade_limit)<0){
                                                ToastUtils.toast("限额积分应大于0");
                                                return;
                                            }
                                            String et_grade_date = viewHolder.et_grade_date.getText().toString().trim();
                                            if(TextUtils.isEmpty(et_grade_date)){
                                                ToastUtils.toast("请输入使用间隔时间");
                                                return;
                                            }
                                            if(Double.valueOf(et_grade_date)<0){
                                                ToastUtils.toast("使用时间应大于0");
                                                return;
                                            }
                                            // The trimmed texts are sent, not the parsed doubles,
                                            // so "1.50" goes as "1.50"; the row's id becomes
                                            // xf_slid.
                                            commitDo(xhjfs,fyje,et_grade_limit,et_grade_date,searchListBean.data.get(childAdapterPosition).id);
                                            } catch (NumberFormatException e) {
                                                ToastUtils.toast("请输入正确的数字");
                                            }

                                        }
                                    });
                                }else{
                                    // Reached when the decrypted text lacks "success"; the list is
                                    // cleared the same way as for other failures.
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

    /**
     * Saves one row's settings: the four amounts and the row id are packed by the five-argument
     * getBean and sent as save_p2p_score_cfg with the same stored keys that commit uses.
     */
    private void commitDo(String xhjfs, String fyje, String et_grade_limit, String et_grade_date, final String xf_slid) {
        String bean = getBean(xhjfs,fyje,et_grade_limit,et_grade_date,xf_slid);
        pushSaveData(bean, "save_p2p_score_cfg",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    /**
     * Builds the save_p2p_score_cfg payload. slid, supplier_id and xf_slid go through
     * Integer.valueOf, so non-numeric stored ids throw NumberFormatException, caught here like a
     * JSONException. The four amounts are sent as strings.
     */
    private String getBean(String xhjfs, String fyje, String et_grade_limit, String et_grade_date, String xf_slid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a NumberFormatException the later puts are skipped, so the JSON keeps only the
            // fields put before the failing one; e.g. a bad supplier id leaves only slid.
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("xf_slid", Integer.valueOf(xf_slid));
            jsonObject.put("scoretocash", xhjfs);
            jsonObject.put("max_score", et_grade_limit);
            jsonObject.put("max_money", fyje);
            jsonObject.put("min_hour", et_grade_date);
            jsonObject.put("type", 0);
            LogUtils.e("积分设置===》",jsonObject.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Dismisses a dialog that pushSaveData may still be showing, because a dialog left showing
     * when its activity is destroyed leaks its window. A reply that arrives later dismisses it
     * only if it is showing.
     */
    @Override
    protected void onDestroy() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Handles the header clicks registered through headMain in initView: tv_back closes the screen
     * and tv_caozuo opens HzListActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_caozuo:
                Intent intent = new Intent(this, HzListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Uses the same encrypt, sign, post and decrypt steps as pushData, but shows progress in a
     * modal dialog and reports the outcome only by toast, leaving rvMain unchanged.
     */
    private void pushSaveData(String bean, final String action ,final String privatrKey,final String publicKey, final String pi_key_id, final String pu_key_id){
        // The dialog is shown only while the activity is not finishing; the error paths below
        // dismiss it whenever it is non-null.
        if(progressDialog != null && !isFinishing()){
            progressDialog.show();
        }
        final String finalData;
        try {
            String encrypted = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey);
            finalData =encrypted.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            return;
        }
        String signedText = finalData + action;
        final String finalSign ;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder requestBody = new FormBody.Builder()
                        .add("pu_key_id",""+pu_key_id)
                        .add("pi_key_id",""+pi_key_id)
                        .add("action",""+action)
                        .add("json",""+ finalData)
                        .add("sign",""+finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, requestBody.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed first, so every outcome below, early returns
                        // included, leaves it dismissed.
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if(TextUtils.isEmpty(post)){
                            ToastUtils.toast("操作失败");
                        }else{
                            String data;
                            try {
                                JSONObject jsonObject = new JSONObject(post);
                                data = jsonObject.optString("data");
                                if(jsonObject.optString("status").equals("fail")){
                                    ToastUtils.toast(jsonObject.optString("msg"));
                                    return;
                                }else {
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.toast("提交数据失败");
                                return;
                            }
                            String replace = data.replace("-", "+").replace("_", "/");
                            int mod4 = replace.length() % 4;
                            if (mod4 != 0) {
                                replace += "====".substring(0, 4-mod4);
                            }
                            String decryptedText;
                            try {
                                byte[] decrypted = RealRsaUtils.decryptByPrivateKey(Base64.decode(replace, Base64.DEFAULT), privatrKey);
                                decryptedText = new String(decrypted, "utf-8");
                                // As in pushData, success means the decrypted text contains
                                // "success"; the reply's contents are not used otherwise.
                                if(decryptedText.contains("success")){
                                    ToastUtils.toast("设置成功");
                                }else{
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

    /**
     * Wires the suggestion list and the keyword box: every text change fires a store search, and
     * choosing a suggestion starts the get_slids lookup.
     */
    private void initSearchView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(mList);
        searchAdapter.bindToRecyclerView(recycler);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A visible list is hidden before the lookup; otherwise the screen is finished,
                // and commit is called in both cases.
                String name = ((SearchListBean.DataBean) adapter.getData().get(position)).getName();
                if (recycler.getVisibility() == View.VISIBLE) {
                    recycler.setVisibility(View.GONE);
                }else {
                    finish();
                }
                commit(name);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.e("关键字onTextChanged", "这些" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends a search request, and onSuccess
                // drops stale replies by comparing them with the box's current text.
                LogUtils.e("关键字", "这些" + s.toString());
                // For empty text the list is hidden here and made visible again just below; the
                // reply for the empty keyword then hides it once more.
                if (s.toString().equals("")) {
                    recycler.setVisibility(View.GONE);
                }
                initSearchData(s.toString());
                if (recycler.getVisibility() == View.GONE) {
                    recycler.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Builds the stores search payload from the keyword and the stored coordinates, has
     * EncryptionUtils turn it into request params for action "search", and posts it with OkGo,
     * tagged with this activity.
     */
    private void initSearchData(final String keyWord) {

        // map stays null if building the JSON fails, and that null is what params receives.
        Map<String, String> map = null;
        longtitude = ShareUtils.getlongtide();
        lautitude = ShareUtils.getLautide();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("controller", "stores").put("keyword",keyWord).put("latitude",lautitude).put("longitude",longtitude);
            LogUtils.e("搜索门店", jsonObject.toString());
            map = EncryptionUtils.getParams("search", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //封装请求
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replies can arrive out of order: after typing "ab" and then "abc", a
                        // late reply for "ab" is dropped because the box now holds "abc".
                        if (!keyWord.equals(etContent.getText().toString())) {
                            return;
                        }
                        // getResult decodes the body before the success check; a result without
                        // "success" leaves the list as it was.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("搜索门店", result);
                        // Only the reply for the text now in the box is shown; a reply for an
                        // empty keyword hides the list again.
                        if (keyWord.equals("")) {
                            if (recycler.getVisibility() == View.VISIBLE) {
                                recycler.setVisibility(View.GONE);
                            }
                        }
                        if (result.contains("success")){
                            Gson gson = new Gson();
                            SearchListBean searchListBean = gson.fromJson(result, SearchListBean.class);

                            // An empty result installs empty_layout, inflated with mActivity
                            // because this code runs inside the callback; setNewData then replaces
                            // the rows.
                            if (searchListBean.getData().isEmpty()) {
                                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, null);
                                searchAdapter.setEmptyView(emptyView);
                            }
                            searchAdapter.setNewData(searchListBean.getData());
                        }

                    }

                    // Errors go only to StringCallback's default handling, and the list keeps its
                    // previous rows.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private HeadLayout headMain;

    private EditText etContent;
    private RecyclerView recycler;

    /**
     * Tab labels: index 0 for the type menu and index 1 for the city menu, in the same order as
     * popupViews; picking position 0 in a list puts these labels back.
     */
    private String headers[] = {"分类", "区域"};

    private List<View> popupViews = new ArrayList<>();

    private ListDropDownAdapter cityListDropDownAdapter;
    private ListDropDownAdapter typeListDropDownAdapter;
    /**
     * The item listeners treat position 0, "不限", as no choice, and the other entries become the
     * tab text; types holds the same entries as citys.
     */
    private String citys[] = {"不限", "武汉", "北京", "上海", "成都", "广州", "深圳", "重庆", "天津", "西安", "南京", "杭州"};
    private String types[] = {"不限", "武汉", "北京", "上海", "成都", "广州", "深圳", "重庆", "天津", "西安", "南京", "杭州"};
    /**
     * mActivity is this activity, used where an anonymous callback needs it as a Context.
     */
    private XzhzsjActivity mActivity = this;
}
