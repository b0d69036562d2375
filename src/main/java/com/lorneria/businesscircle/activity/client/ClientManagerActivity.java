/*
 * Shows a paged member list for the current supplier and lets the user narrow it with a right-hand
 * drawer of range filters and popup pickers. Start-up runs initialize, which wires the popups and
 * then calls initView to bind the views and start a pull-to-refresh. A refresh resets page to 0
 * and calls initData, which validates the drawer's min/max pairs, posts the filters through
 * EncryptionUtils with OkGo and hands the rows to setData; load-more reuses initData with the page
 * counter that a successful reply advances. A separate keyword path, getData and pushData,
 * RSA-encrypts and signs the request itself, posts it on a pool thread and rebuilds or extends the
 * adapter on the UI thread. The filter strings are shared fields written by the drawer, the popups
 * and the validation code and read when a request body is built.
 */
package com.lorneria.businesscircle.activity.client;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.HyDetailActivity;
import com.lorneria.businesscircle.adapter.client.ClientListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.popup.ClientPopupMoney;
import com.lorneria.businesscircle.popup.ClientPopupOld;
import com.lorneria.businesscircle.popup.ClientPopupSex;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.datepicker.DateFormatUtils;
import com.lorneria.businesscircle.view.datepicker.NewCustomDatePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load-more listener: the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end, and that fetches the next page using the current value of page.
 */
public class ClientManagerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Looked up by id in initView rather than bound by annotation, so these stay null until
     * initView has run; initData reads the four range fields and must not run earlier.
     */
    private DrawerLayout drawerLayout;
    private EditText et_min_money, et_max_money, et_min_times, et_max_times;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.rl_selector_money)
    RelativeLayout rl_selector_money;
    @BindView(R.id.iv_selector_money)
    ImageView iv_selector_money;
    @BindView(R.id.ll_times)
    LinearLayout ll_times;
    @BindView(R.id.rl_selector_times)
    RelativeLayout rl_selector_times;
    @BindView(R.id.iv_selector_times)
    ImageView iv_selector_times;
    @BindView(R.id.et_min_balance)
    EditText et_min_balance;
    @BindView(R.id.et_max_balance)
    EditText et_max_balance;
    @BindView(R.id.ll_balacnce)
    LinearLayout ll_balacnce;
    @BindView(R.id.rl_selector_balance)
    RelativeLayout rl_selector_balance;
    @BindView(R.id.iv_selector_balance)
    ImageView iv_selector_balance;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.rl_selector_score)
    RelativeLayout rl_selector_score;
    @BindView(R.id.iv_selector_score)
    ImageView iv_selector_score;
    @BindView(R.id.ll_present_score)
    LinearLayout ll_present_score;
    @BindView(R.id.rl_selector_score_present)
    RelativeLayout rl_selector_score_present;
    @BindView(R.id.iv_selector_score_present)
    ImageView iv_selector_score_present;
    @BindView(R.id.et_max_score)
    EditText et_max_score;
    @BindView(R.id.et_min_score)
    EditText et_min_score;
    @BindView(R.id.ll_present_times)
    LinearLayout ll_present_times;
    @BindView(R.id.rl_selector_times_present)
    RelativeLayout rl_selector_times_present;
    @BindView(R.id.iv_selector_times_present)
    ImageView iv_selector_times_present;
    @BindView(R.id.et_max_times_present)
    EditText et_max_times_present;
    @BindView(R.id.et_min_times_present)
    EditText et_min_times_present;
    @BindView(R.id.et_max_balance_present)
    EditText et_max_balance_present;
    @BindView(R.id.et_min_balance_present)
    EditText et_min_balance_present;
    @BindView(R.id.tv_vip_create_time)
    TextView tv_vip_create_time;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_selector)
    ImageView iv_selector;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_vip_trade_time)
    TextView tv_vip_trade_time;
    @BindView(R.id.tv_sex_drawer)
    TextView tv_sex_drawer;
    @BindView(R.id.tv_old_drawer)
    TextView tv_old_drawer;
    @BindView(R.id.tv_vip_create_drawer)
    TextView tv_vip_create_drawer;
    @BindView(R.id.tv_trade_time_drawer)
    TextView tv_trade_time_drawer;
    @BindView(R.id.tv_income_drawer)
    TextView tv_income_drawer;
    @BindView(R.id.tv_client_num)
    TextView tv_client_num;
    @BindView(R.id.tv_add_client)
    TextView tv_add_client;
    @BindView(R.id.tv_go_shop)
    TextView tv_go_shop;
    private TextView tv_select;
    private TextView tv_reset;
    /**
     * Toggle flags for the collapsible drawer sections; click passes the current value to
     * expandView and flips it afterwards, so a flag holds the state the next tap will apply.
     */
    private boolean isExpand_money = false;
    private boolean isExpand_times = false;
    private boolean isExpand_balance = false;
    private boolean isExpand_score = false;
    private boolean isExpand_current_score = false;
    private boolean isExpand_present_score = false;
    private boolean isExpand_present_times = false;
    private RecyclerView recyclerView;
    private EditText etContent;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list given to the adapter in initView; setData later replaces or appends to the
     * adapter's own data, and the keyword path may swap in a new adapter built on a server list.
     */
    private List<VipUserListBean.DataBean.ListBean> mList;
    private ClientListAdapter mAdapter;
    /**
     * Filter values sent with list requests. The range ones are joined as min|max, so 3 and 10
     * give "3|10" and two empty fields give just "|"; openDrawer and reset put them back to empty
     * strings.
     */
    private String min_money = "";
    private String min_times = "";
    private String max_times = "";
    private String max_money = "";
    private String sex = "";
    private String age = "";
    private String now_money = "";
    private String now_score = "";
    private String gift_score = "";
    private String gift_times = "";
    private String begin_date;
    private String end_date;
    private String reg_begin_date, reg_end_date;
    /**
     * Zero-based page index sent as p. Refresh and keyword search set it to 0, and initData
     * increments it after a successful reply, so the following load-more asks for the next page.
     */
    private int page;
    /**
     * Written only by the keyword path, from the reply's total field parsed with Integer.valueOf.
     */
    private int totalNum;
    /**
     * Rows per page as setData sees it; a page shorter than this ends paging. initData sends the
     * literal 25 as page_size, so the two values must change together.
     */
    private static int PAGE_SIZE = 25;
    /**
     * Rebuilt by initDatePicker on each date-row tap, bound to the TextView that row should
     * update.
     */
    private NewCustomDatePicker mDatePicker;
    ClientPopupSex clientPopupSex;
    ClientPopupMoney clientPopupMoney;
    ClientPopupOld cliendPopupOld;
    private String consume_times;
    private String keyWord;
    private String min_date, max_date;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
    /**
     * Captured once when the activity is constructed; getZeroDate reads calendar, so its date does
     * not move forward while the screen stays open.
     */
    Date date = new Date(System.currentTimeMillis());
    Calendar calendar = Calendar.getInstance();

    /**
     * Creates the three filter popups and connects their selection and close-icon handlers before
     * initView builds the rest of the screen, so the popups exist by the time the drawer labels
     * that open them can be tapped.
     */
    @Override
    protected void initialize() {
        StatuBarUtil.setImmersiveStatusBar(this, true);
        clientPopupSex = new ClientPopupSex(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clientPopupMoney = new ClientPopupMoney(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cliendPopupOld = new ClientPopupOld(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        clientPopupSex.setOnSelectorListener(new ClientPopupSex.OnSelectorListener() {
            @Override
            public void onselector(String str, String name) {
                // The row's code is the sex filter value; the drawer shows its name.
                sex = (str);
                tv_sex_drawer.setText(name);
                clientPopupSex.dismiss();
            }
        });
        clientPopupMoney.setOnSelectorListener(new ClientPopupMoney.OnSelectorListener() {
            @Override
            public void onselector(String str, String name) {
                tv_income_drawer.setText(name);
                clientPopupMoney.dismiss();
            }
        });
        cliendPopupOld.setOnSelectorListener(new ClientPopupOld.OnSelectorListener() {
            @Override
            public void onselector(String str, String name) {
                // The age code goes into the age field that initData sends; the name is only shown
                // on the drawer label.
                age = str;
                tv_old_drawer.setText(name);
                cliendPopupOld.dismiss();
            }
        });

        // The header icon of each popup closes it without changing any selection or label.
        clientPopupSex.headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clientPopupSex.dismiss();
            }
        });

        cliendPopupOld.headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cliendPopupOld.dismiss();
            }
        });
        clientPopupMoney.headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clientPopupMoney.dismiss();
            }
        });
        initView();
    }

    /**
     * Binds the views not covered by annotations, attaches the drawer, search, back, apply and
     * list handlers, and requests the first refresh; the refresh listener resets page to 0 before
     * each filtered load.
     */
    private void initView() {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientManagerActivity.this, ClientSearchActivity.class);
                startActivity(intent);
            }
        });


        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        et_min_money = (EditText) findViewById(R.id.et_min_money);
        et_max_money = (EditText) findViewById(R.id.et_max_money);
        et_min_times = (EditText) findViewById(R.id.et_min_times);
        et_max_times = (EditText) findViewById(R.id.et_max_times);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_select = (TextView) findViewById(R.id.tv_select_data);
        tv_title.setText("会员管理");
        // Tapping reset clears the drawer's fields and stored filters through openDrawer but does
        // not reload the list; the cleared filters take effect at the next refresh or load-more.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // The filter fields keep their values when the drawer opens; the reset button
                // clears them.
            }

            // Hides the keyboard that the drawer's edit fields may have left open.
            @Override
            public void onDrawerClosed(@NonNull View view) {
                KeyboardUtils.hideSoftInput(ClientManagerActivity.this);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // Applies the filters: it checks the range pairs, closes the drawer and triggers a
        // refresh, which reloads the first page through initData.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are trimmed, so one holding only spaces counts as empty. The chain below
                // stops at the first pair with exactly one side filled, such as a min of 5 with an
                // empty max, shows a toast and focuses the missing field; pairs with both or
                // neither side filled pass.
                min_money = et_min_money.getText().toString().trim();
                max_money = et_max_money.getText().toString().trim();
                min_times = et_min_times.getText().toString().trim();
                max_times = et_max_times.getText().toString().trim();
                String min_balacne = et_min_balance.getText().toString().trim();
                String max_balacne = et_max_balance.getText().toString().trim();
                String min_score = et_min_score.getText().toString().trim();
                String max_score = et_max_score.getText().toString().trim();
                // The balance_present fields feed gift_score and the times_present fields feed
                // gift_times.
                String max_time_present = et_max_balance_present.getText().toString().trim();
                String min_time_present = et_min_balance_present.getText().toString().trim();
                String min_present = et_min_times_present.getText().toString().trim();
                String max_present = et_max_times_present.getText().toString().trim();
                if (TextUtils.isEmpty(min_money) && !TextUtils.isEmpty(max_money)) {
                    ToastUtils.showText(getActivity(), "请输入最小金额");
                    et_min_money.requestFocus();
                    return;

                } else if (!TextUtils.isEmpty(min_money) && TextUtils.isEmpty(max_money)) {
                    ToastUtils.showText(getActivity(), "请输入最大金额");
                    et_max_money.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(min_times) && !TextUtils.isEmpty(max_times)) {
                    ToastUtils.showText(getActivity(), "请输入最小次数");
                    et_min_times.requestFocus();
                    return;
                } else if (!TextUtils.isEmpty(min_times) && TextUtils.isEmpty(max_times)) {
                    ToastUtils.showText(getActivity(), "请输入最大次数");
                    et_max_times.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(min_balacne) && !TextUtils.isEmpty(max_balacne)) {
                    ToastUtils.showText(getActivity(), "请输入最小金额");
                    et_min_balance.requestFocus();
                    return;
                } else if (!TextUtils.isEmpty(min_balacne) && TextUtils.isEmpty(max_balacne)) {
                    ToastUtils.showText(getActivity(), "请输入最大金额");
                    et_max_balance.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(min_score) && !TextUtils.isEmpty(max_score)) {
                    ToastUtils.showText(getActivity(), "请输入最小积分");
                    et_min_score.requestFocus();
                    return;
                } else if (!TextUtils.isEmpty(min_score) && TextUtils.isEmpty(max_score)) {
                    ToastUtils.showText(getActivity(), "请输入最大积分");
                    et_max_score.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(min_time_present) && !TextUtils.isEmpty(max_time_present)) {
                    ToastUtils.showText(getActivity(), "请输入最小赠送积分");
                    et_min_balance_present.requestFocus();
                    return;
                } else if (!TextUtils.isEmpty(min_time_present) && TextUtils.isEmpty(max_time_present)) {
                    ToastUtils.showText(getActivity(), "请输入最大赠送积分");
                    et_max_balance_present.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(min_present) && !TextUtils.isEmpty(max_present)) {
                    ToastUtils.showText(getActivity(), "请输入最小赠送次数");
                    et_min_times_present.requestFocus();
                    return;
                } else if (!TextUtils.isEmpty(min_present) && TextUtils.isEmpty(max_present)) {
                    ToastUtils.showText(getActivity(), "请输入最大赠送次数");
                    et_max_times_present.requestFocus();
                    return;
                } else {
                    // The joined values are stored here, but initData re-reads and re-validates
                    // the same fields when the refresh runs, so the edit texts are what the
                    // request finally reflects.
                    consume_times = min_times + "|" + max_times;
                    now_money = min_balacne + "|" + max_balacne;
                    now_score = min_score + "|" + max_score;
                    gift_score = min_time_present + "|" + max_time_present;
                    gift_times = min_present + "|" + max_present;
                    // autoRefresh leads to onRefresh in initView, which resets page to 0 and loads
                    // the first filtered page.
                    drawerLayout.closeDrawer(Gravity.END, true);
                    refreshLayout.autoRefresh();
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the filter drawer from the end edge; the apply button and onBackPressed close it
        // on that same edge.
        iv_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_client_manager);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The first load goes through the refresh listener attached at the end of this method
        // rather than a direct initData call.
        refreshLayout.autoRefresh();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mList = new ArrayList<>();

        // Binding the adapter to the RecyclerView and registering this activity for load-more
        // means scrolling to the end triggers onLoadMoreRequested.
        mAdapter = new ClientListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens VipManagerDetailActivity with that row's bean as the listBean
                // extra; position indexes the adapter's current data, so it stays right after
                // setData replaces or appends rows.
                VipUserListBean.DataBean.ListBean listBean = (VipUserListBean.DataBean.ListBean) adapter.getData().get(position);
                startActivity(new Intent(ClientManagerActivity.this, VipManagerDetailActivity.class)
                        .putExtra("listBean", listBean));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page must return to 0 before initData so the refresh asks for the first page;
                // setData then replaces the list rather than appending to it.
                page = 0;
                initData(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes a drawer that is open or partly visible; only a press with the drawer
        // hidden finishes the activity.
        if (drawerLayout.isDrawerVisible(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            finish();
        }
    }

    /**
     * Keyboard search: a non-empty keyword is stored, the adapter reference dropped and page
     * reset, so pushData builds a fresh adapter from the first page of results. Returning false
     * leaves the default handling of the editor action in place.
     */
    private void initView2() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String temp = v.getText().toString().trim();
                    if (TextUtils.isEmpty(temp)) {
                        ToastUtils.toast("请输入关键字");
                    } else {
                        CommonUtils.hideSoftInput(ClientManagerActivity.this, etContent);
                        keyWord = temp;
                        mAdapter = null;
                        page = 0;
                        getData();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sends the keyword request through pushData with the stored key pair and key ids; getBean
     * reads page and keyWord at call time, so callers set both first.
     */
    private void getData() {
        pushData(getBean(), "user_cards_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Supplier id and slid must be numeric text. Integer.valueOf throws NumberFormatException,
     * caught like a JSONException.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            // kwd is added only when a keyword is set, so an empty keyword leaves that key out of
            // the body.
            jsonObject.put("p", page);
            if (!TextUtils.isEmpty(keyWord)) {
                jsonObject.put("kwd", keyWord);
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the encrypted, signed form request for action, posts it to Constants.USER_INFO off
     * the UI thread and handles the reply on the UI thread. Each failure path shows a toast or
     * prints the stack trace and calls finishRefresh, as does the success path, so the refresh
     * indicator stops whether or not data arrives.
     */
    private void pushData(String data, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        final String finalData, finalSign;
        try {
            // URL-safe Base64 without padding
            finalData = RealRsaUtils.encryptByPublicKey(data.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            refreshLayout.finishRefresh();
            return;
        }
        // The signature covers the encoded ciphertext followed by the action name, so ciphertext
        // text X and action user_cards_list sign X + "user_cards_list"; changing the encoding
        // above or this order changes what is signed.
        String signSource = finalData + action;
        try {
            finalSign = RealRsaUtils.sign(signSource.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            refreshLayout.finishRefresh();
            return;
        }
        // The network call runs on a pool thread; its result, possibly empty, is passed back to
        // the UI thread because every branch that follows touches views.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Appending "" turns a null key id into the text "null" instead of passing null to
                // the form builder.
                FormBody.Builder formBody = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                // This is the same endpoint initData posts to, and both paths send the action name
                // user_cards_list.
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data;
                        try {
                            // An empty or null reply counts as a failure before any JSON parsing
                            // is tried.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                refreshLayout.finishRefresh();
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            // data is read before the status check; a reply whose status is fail
                            // shows the server's msg and stops there.
                            data = jsonObject.optString("data");
                            if (jsonObject.optString("status").equals("fail")) {
                                ToastUtils.toast(jsonObject.optString("msg"));
                                refreshLayout.finishRefresh();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            refreshLayout.finishRefresh();
                            return;
                        }
                        // restore standard Base64 alphabet and padding
                        data = data.replace("-", "+").replace("_", "/");
                        // Pads the length to a multiple of four for Base64.decode: a length of 22
                        // gives mod4 = 2 and appends "==", a length of 23 gives mod4 = 3 and
                        // appends "=".
                        int mod4 = data.length() % 4;
                        if (mod4 != 0) {
                            data += "===".substring(0, 4 - mod4);
                        }
                        try {
                            // The reply is RSA-decrypted with the same private key that signed the
                            // request and read as UTF-8; a plain substring check for "success"
                            // then decides whether it is parsed as a list.
                            byte[] result = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), privatrKey);
                            String resultStr = new String(result, "utf-8");
                            if (resultStr.contains("success")) {
                                VipUserListBean clientBean = new Gson().fromJson(resultStr, VipUserListBean.class);
                                // A missing body, data object or list, or an empty list, ends the
                                // load with a "no data" toast and leaves the rows already shown
                                // unchanged.
                                if (clientBean == null || clientBean.data == null || clientBean.data.list == null || clientBean.data.list.size() <= 0) {
                                    refreshLayout.finishRefresh();
                                    ToastUtils.toast("暂无数据");
                                    return;
                                }
                                refreshLayout.finishRefresh();

                                // total is optional; when present it must be numeric text,
                                // otherwise Integer.valueOf throws, the outer catch takes over and
                                // the new rows are not shown.
                                if (!TextUtils.isEmpty(clientBean.data.total)) {
                                    totalNum = Integer.valueOf(clientBean.data.total);
                                }
                                // A null adapter, left by a keyword search, is replaced by a new
                                // one built on this page's list; otherwise the rows are appended
                                // to the current data, so a new search starts from an empty list
                                // only because the adapter was dropped first.
                                if (mAdapter == null) {
                                    mAdapter = new ClientListAdapter(clientBean.data.list);
                                    recyclerView.setAdapter(mAdapter);
                                } else {
                                    mAdapter.getData().addAll(clientBean.data.list);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // The child-click listener is set again after every successful
                                // load. It opens HyDetailActivity, while plain row clicks open
                                // VipManagerDetailActivity.
                                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (mAdapter == null) {
                                            return;
                                        }

                                        VipUserListBean.DataBean.ListBean listBean = (VipUserListBean.DataBean.ListBean) adapter.getData().get(position);

                                        startActivity(new Intent(ClientManagerActivity.this, HyDetailActivity.class)
                                                .putExtra("listBean", listBean));

                                    }
                                });

                            } else {

                                ToastUtils.toast("暂无数据");
                                refreshLayout.finishRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
            }
        });

    }

    /**
     * Handles the drawer's taps: section headers toggle their panels through expandView, the two
     * date rows open a picker, and the sex, age and income labels open their popups.
     */
    @OnClick({R.id.tv_reset, R.id.rl_vip_create_time, R.id.rl_vip_trade_time, R.id.tv_sex_drawer, R.id.rl_selector_money,
            R.id.rl_selector_times, R.id.rl_selector_balance, R.id.rl_selector_score, R.id.tv_income_drawer,
            R.id.tv_old_drawer, R.id.rl_selector_score_present, R.id.rl_selector_times_present})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_selector_balance:
                // expandView gets the flag before it flips: with false the panel is hidden and the
                // arrow turned back to 0 degrees, and the next tap, with the flag now true, shows
                // it and turns the arrow to 180.
                expandView(isExpand_balance, ll_balacnce, iv_selector_balance);
                isExpand_balance = !isExpand_balance;
                break;
            case R.id.rl_selector_money:
                expandView(isExpand_money, ll_money, iv_selector_money);
                isExpand_money = !isExpand_money;
                break;
            case R.id.rl_selector_score:
                expandView(isExpand_score, ll_score, iv_selector_score);
                isExpand_score = !isExpand_score;
                break;
            case R.id.rl_selector_score_present:
                // The score-present header uses isExpand_current_score as its toggle flag.
                expandView(isExpand_current_score, ll_present_score, iv_selector_score_present);
                isExpand_current_score = !isExpand_current_score;
                break;
            case R.id.rl_selector_times:
                expandView(isExpand_times, ll_times, iv_selector_times);
                isExpand_times = !isExpand_times;
                break;
            case R.id.rl_selector_times_present:
                expandView(isExpand_present_times, ll_present_times, iv_selector_times_present);
                isExpand_present_times = !isExpand_present_times;
                break;
            case R.id.tv_reset:
                // Reset clears every filter field and stored filter value.
                openDrawer();
                break;
            case R.id.rl_vip_create_time:
                // initDatePicker writes today's date into the row first, so the picker opens on
                // today rather than on an earlier pick.
                initDatePicker(tv_vip_create_time);
                mDatePicker.show(tv_vip_create_time.getText().toString());
                break;
            case R.id.rl_vip_trade_time:
                initDatePicker(tv_vip_trade_time);
                mDatePicker.show(tv_vip_trade_time.getText().toString());
                break;

            case R.id.tv_sex_drawer:
                clientPopupSex.showPopupWindow();
                break;
            case R.id.tv_old_drawer:
                cliendPopupOld.showPopupWindow();
                break;
            case R.id.tv_income_drawer:
                clientPopupMoney.showPopupWindow();
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_manager;
    }

    private void initListData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 110 is handled, whatever the requestCode. Its value extra is treated
        // like a keyboard search: it goes into etContent with the cursor at the end, the adapter
        // is dropped and page reset so getData loads the first page of keyword results. The
        // superclass is called in every case.
        if (resultCode == 110) {
            if (data != null) {
                String temp = data.getStringExtra("value");
                if (TextUtils.isEmpty(temp)) {
                    ToastUtils.toast("请输入关键字");
                } else {
                    etContent.setText(temp);
                    etContent.setSelection(temp.length());
                    CommonUtils.hideSoftInput(ClientManagerActivity.this, etContent);
                    keyWord = temp;
                    mAdapter = null;
                    page = 0;
                    getData();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page with the current filters; page was already advanced by the previous
        // successful reply, and passing false makes setData append instead of replace.
        initData(false);
    }

    /**
     * Clears the stored filter strings, date bounds included, without touching the edit texts or
     * drawer labels; since initData re-reads the edit texts, values still in the fields return on
     * the next load.
     */
    private void reset() {
        min_money = "";
        min_times = "";
        max_times = "";
        max_money = "";
        max_date = "";
        min_date = "";
        begin_date = "";
        end_date = "";
        reg_begin_date = "";
        reg_end_date = "";
        consume_times = "";
        sex = "";
        age = "";
        now_money = "";
        now_score = "";
        gift_score = "";
        gift_times = "";
    }

    /**
     * Loads one page with the drawer filters: re-reads and validates the fields in the same order
     * as the apply button, builds the JSON body, posts it with OkGo tagged with this activity, and
     * on success advances page and passes the rows to setData. A half-filled pair makes it return
     * before any request is sent.
     */
    private void initData(final boolean isrefresh) {
        min_money = et_min_money.getText().toString().trim();
        max_money = et_max_money.getText().toString().trim();
        min_times = et_min_times.getText().toString().trim();
        max_times = et_max_times.getText().toString().trim();
        String min_balacne = et_min_balance.getText().toString().trim();
        String max_balacne = et_max_balance.getText().toString().trim();
        String min_score = et_min_score.getText().toString().trim();
        String max_score = et_max_score.getText().toString().trim();
        String max_time_present = et_max_balance_present.getText().toString().trim();
        String min_time_present = et_min_balance_present.getText().toString().trim();
        String min_present = et_min_times_present.getText().toString().trim();
        String max_present = et_max_times_present.getText().toString().trim();
        if (TextUtils.isEmpty(min_money) && !TextUtils.isEmpty(max_money)) {
            ToastUtils.showText(this, "请输入最小金额");
            et_min_money.requestFocus();
            return;

        } else if (!TextUtils.isEmpty(min_money) && TextUtils.isEmpty(max_money)) {
            ToastUtils.showText(this, "请输入最大金额");
            et_max_money.requestFocus();
            return;
        } else if (TextUtils.isEmpty(min_times) && !TextUtils.isEmpty(max_times)) {
            ToastUtils.showText(this, "请输入最小次数");
            et_min_times.requestFocus();
            return;
        } else if (!TextUtils.isEmpty(min_times) && TextUtils.isEmpty(max_times)) {
            ToastUtils.showText(this, "请输入最大次数");
            et_max_times.requestFocus();
            return;
        } else if (TextUtils.isEmpty(min_balacne) && !TextUtils.isEmpty(max_balacne)) {
            ToastUtils.showText(this, "请输入最小金额");
            et_min_balance.requestFocus();
            return;
        } else if (!TextUtils.isEmpty(min_balacne) && TextUtils.isEmpty(max_balacne)) {
            ToastUtils.showText(this, "请输入最大金额");
            et_max_balance.requestFocus();
            return;
        } else if (TextUtils.isEmpty(min_score) && !TextUtils.isEmpty(max_score)) {
            ToastUtils.showText(this, "请输入最小积分");
            et_min_score.requestFocus();
            return;
        } else if (!TextUtils.isEmpty(min_score) && TextUtils.isEmpty(max_score)) {
            ToastUtils.showText(this, "请输入最大积分");
            et_max_score.requestFocus();
            return;
        } else if (TextUtils.isEmpty(min_time_present) && !TextUtils.isEmpty(max_time_present)) {
            ToastUtils.showText(this, "请输入最小赠送积分");
            et_min_balance_present.requestFocus();
            return;
        } else if (!TextUtils.isEmpty(min_time_present) && TextUtils.isEmpty(max_time_present)) {
            ToastUtils.showText(this, "请输入最大赠送积分");
            et_max_balance_present.requestFocus();
            return;
        } else if (TextUtils.isEmpty(min_present) && !TextUtils.isEmpty(max_present)) {
            ToastUtils.showText(this, "请输入最小赠送次数");
            et_min_times_present.requestFocus();
            return;
        } else if (!TextUtils.isEmpty(min_present) && TextUtils.isEmpty(max_present)) {
            ToastUtils.showText(this, "请输入最大赠送次数");
            et_max_times_present.requestFocus();
            return;
        } else {
            consume_times = min_times + "|" + max_times;
            now_money = min_balacne + "|" + max_balacne;
            now_score = min_score + "|" + max_score;
            gift_score = min_time_present + "|" + max_time_present;
            gift_times = min_present + "|" + max_present;
        }

        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            // supplier_id and slid go in here as the stored strings, while getBean sends them as
            // integers.
            jsonObject.put("supplier_id", ShareUtils.getSupplierId()).put("slid", ShareUtils.getSlid()).put("p", page).put("page_size", 25);
            jsonObject.put("min_money", min_money);
            jsonObject.put("max_money", max_money);
            jsonObject.put("consume_times", consume_times);
            // sex and age hold popup codes and are empty when nothing was picked or after a reset.
            jsonObject.put("sex", sex);
            jsonObject.put("age", age);
            jsonObject.put("now_money", now_money);
            jsonObject.put("now_score", now_score);
            jsonObject.put("gift_score", gift_score);
            jsonObject.put("gift_times", gift_times);
            LogUtils.e("客户管理", jsonObject.toString());
            // EncryptionUtils.getParams turns the action name and the JSON text into the form
            // parameters; if a put throws, params stays null.
            params = EncryptionUtils.getParams("user_cards_list", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("积分商家", result);
                // On a refresh the indicator is stopped before the result is checked, so it stops
                // for both success and failure replies.
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                }
                if (result.contains("success")) {
                    // page advances only for a reply containing success, so a failed load-more
                    // asks for the same page again.
                    page++;
                    VipUserListBean clientBean = new Gson().fromJson(result, VipUserListBean.class);
                    if (clientBean != null) {
                        // The three header counters are filled from total_result's today_add,
                        // total and today_check fields before the rows are handed to setData.
                        tv_add_client.setText(clientBean.data.total_result.today_add);
                        tv_client_num.setText(clientBean.data.total_result.total);
                        tv_go_shop.setText(clientBean.data.total_result.today_check);
                        setData(isrefresh, clientBean.data.list);
                    }
                } else if (!isrefresh) {
                    // A non-success reply during load-more marks the load-more footer as failed;
                    // during a refresh only the indicator was stopped.
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error ends whichever operation was running: the refresh indicator for
                // a refresh, the load-more footer otherwise.
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Puts a page of rows into the adapter and tells it whether more may follow. With 25 per page,
     * a refresh of 25 rows replaces the list and calls loadMoreComplete; a following load-more
     * returning 7 appends them, and since 7 < 25 loadMoreEnd(false) ends paging. A null list
     * counts as size 0.
     */
    private void setData(boolean isRefresh, List<VipUserListBean.DataBean.ListBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Clears the drawer: every range edit text, the two date labels, the sex, age and income
     * labels back to their placeholder text, and the stored filter strings; min_date, max_date,
     * end_date and reg_end_date keep their values.
     */
    private void openDrawer() {
        et_min_times.setText("");
        et_max_times.setText("");
        et_min_money.setText("");
        et_max_money.setText("");
        et_max_balance_present.setText("");
        et_min_balance_present.setText("");
        et_min_balance.setText("");
        et_max_balance.setText("");
        et_max_score.setText("");
        et_min_score.setText("");
        et_max_times_present.setText("");
        et_min_times_present.setText("");
        tv_vip_create_time.setText("");
        tv_vip_trade_time.setText("");
        tv_sex_drawer.setText("性别");
        tv_old_drawer.setText("年龄");
        tv_income_drawer.setText("收入");
        min_money = "";
        max_money = "";
        min_times = "";
        max_times = "";
        begin_date = "";
        reg_begin_date = "";
        consume_times = "";
        sex = "";
        age = "";
        now_score = "";
        now_money = "";
        gift_times = "";
        gift_score = "";

    }

    /**
     * Clears only the money and times range fields; the other ranges, labels and stored values
     * stay as they are.
     */
    private void closeDrawer() {
        et_min_times.setText("");
        et_max_times.setText("");
        et_min_money.setText("");
        et_max_money.setText("");

    }

    /**
     * Creates a picker limited to days from a fixed start date up to now, writes today's date into
     * textView, and on selection writes the chosen day there in the same format. The picker is
     * rebuilt on each call, so its callback targets the row that was tapped.
     */
    private void initDatePicker(final TextView textView) {
        long beginTimestamp = DateFormatUtils.str2Long("2019-08-01", false);
        long endTimestamp = System.currentTimeMillis();
        textView.setText(DateFormatUtils.long2Str(endTimestamp, false));
        mDatePicker = new NewCustomDatePicker(this, new NewCustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                textView.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * Checks text against yyyy-MM-dd with lenient parsing off, so a month of 13 or a day of 32
     * fails instead of rolling over. parse(String) accepts text that begins with a valid date, so
     * trailing characters are not rejected.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.setLenient(false);
            format.parse(str);
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * Builds the calendar's day as year-month-day 00:00 without zero padding: Calendar.MONTH is
     * zero-based, so index 2 prints as 3, and a fifth day prints as 5, not 05.
     */
    private String getZeroDate() {
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " 00:00";
    }

    /**
     * A true flag shows the panel and turns the arrow from 0 to 180 degrees; false hides it with
     * GONE, so it takes no space, and turns the arrow from -180 back to 0.
     */
    private void expandView(boolean isExpand, View view, ImageView imageView) {
        if (isExpand) {
            ObjectAnimator.ofFloat(imageView, "rotation", 0, 180).start();
            view.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator.ofFloat(imageView, "rotation", -180, 0).start();
            view.setVisibility(View.GONE);
        }
    }
}
