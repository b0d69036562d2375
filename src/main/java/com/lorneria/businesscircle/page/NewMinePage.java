/*
 * Renders the signed-in user's profile page and refreshes it from the network. The page shows the
 * shop name and number, the user's avatar and name, and several account amounts, and its tiles
 * open other screens. onCreateView registers the fragment with EventBus, inflates the layout and
 * runs initView. initView binds the views, subscribes to NIM user-info updates, picks a first
 * display name and starts the balance request. onResume refetches the profile and market amounts,
 * and EventBus String messages trigger one of the two fetches. The fetched amounts, avatar and
 * real name are cached in fields that onClick forwards as extras; onDestroy removes both
 * subscriptions.
 */
package com.lorneria.businesscircle.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.OtherWebLoadActivity;
import com.lorneria.businesscircle.activity.CwfxActivity;
import com.lorneria.businesscircle.activity.SetActivity;
import com.lorneria.businesscircle.activity.alliance.AllianceSetActivity;
import com.lorneria.businesscircle.activity.alliance.NewAllianceSetActivity;
import com.lorneria.businesscircle.activity.balance.BalanceAccountActivity;
import com.lorneria.businesscircle.activity.bosscircle.MyConcernActivity;
import com.lorneria.businesscircle.activity.bosscircle.MyFansActivity;
import com.lorneria.businesscircle.activity.employeeManager.EmployeeManagerActivity;
import com.lorneria.businesscircle.activity.grade.GradeSetActivity;
import com.lorneria.businesscircle.activity.market.NewMarketAccountActivity;
import com.lorneria.businesscircle.activity.set.UserInfoActivity;
import com.lorneria.businesscircle.activity.task.MyTaskActivity;
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.bean.BalanceBean;
import com.lorneria.businesscircle.bean.user.PersonalInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMinePage extends Fragment implements View.OnClickListener {

    private ImageView iv_take_photo;
    private TextView tvNumber;
    private TextView tv_shop_name;

    private LinearLayout ll_alliance_grade;
    private LinearLayout ll_alliance_set;


    private HeadImageView ivHead;
    //名字
    private TextView tvName;
    private LinearLayout llWdlm;
    private LinearLayout llLmsy;
    private LinearLayout llLmsz;
    private LinearLayout llQianbao;

    private LinearLayout ll_concern;
    private LinearLayout ll_fans;

    private LinearLayout llCwgl;
    private LinearLayout ll_employee;

    private LinearLayout ll_yue;
    private LinearLayout ll_common;
    private LinearLayout llSet;
    private LinearLayout llMyTask;
    private LinearLayout llLmgl;
    private LinearLayout ll_dynamic;

    private TextView tv_yue;

    private TextView tv_accid;
    private TextView tv_status;
    private RelativeLayout rl_market;
    private TextView tv_account_yue;
    private TextView tv_code;
    private TextView tv_lock;
    /**
     * Real name from the last successful get_info response; null until one arrives, and sent as
     * the "name" extra to the dynamic page.
     */
    private String headName;
    private ImageView ivCode;
    /**
     * Avatar value from the last get_info response, forwarded as the "avatar" extra; null before
     * the first response.
     */
    private String icon;
    /**
     * Taken from ht_chongzhi_money on every successful money response, even when empty, unlike the
     * three amounts below.
     */
    private String pay_money;
    /**
     * Server field balance_money goes into yue, lock_money into lock_money, and money into
     * balance_money; each keeps its previous value when the response field is empty.
     */
    String yue,lock_money,balance_money;
    /**
     * Registered in initView and removed in onDestroy; it renames only for the signed-in account
     * and stops at the first match in the batch.
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> userInfos) {
            for (NimUserInfo userInfo : userInfos) {
                if (userInfo.getAccount().equals(DemoCache.getAccount())) {
                    setContent(userInfo);
                    return;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens here and unregistration happens in onDestroy. If the view is
        // recreated without the fragment being destroyed, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // the container, and the view is returned unattached for the framework to add.
        View inflate = inflater.inflate(R.layout.new_mine, null, false);
        initView(inflate);
        return inflate;
    }


    /**
     * Binds every view before any network call, so the response callbacks started here and in
     * onResume find their target views set.
     */
    private void initView(View view) {

        ll_alliance_grade = view.findViewById(R.id.ll_alliance_grade);
        iv_take_photo = view.findViewById(R.id.iv_edit);
        iv_take_photo.setOnClickListener(this);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        tv_shop_name.setText(ShareUtils.getShopName());
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        ll_alliance_set = view.findViewById(R.id.ll_set_alliance);
        tv_yue = view.findViewById(R.id.yue_num);

        tv_accid = view.findViewById(R.id.tv_accid);
        tv_status = view.findViewById(R.id.tv_status);
        // The cast requires tv_status to sit inside a LinearLayout; its height is set to the
        // status bar height so the content below starts under the bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_status.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(getActivity());
        tv_status.setLayoutParams(lp);

        rl_market = (RelativeLayout) view.findViewById(R.id.rl_market);
        rl_market.setOnClickListener(this);
        tv_account_yue = (TextView) view.findViewById(R.id.tv_market_yue);
        tv_code = (TextView) view.findViewById(R.id.tv_market_code);
        tv_lock = (TextView) view.findViewById(R.id.tv_market_money);
        ivCode = (ImageView) view.findViewById(R.id.iv_code);
        llWdlm = (LinearLayout) view.findViewById(R.id.ll_wdlm);
        llLmsy = (LinearLayout) view.findViewById(R.id.ll_lmsy);
        llLmsz = (LinearLayout) view.findViewById(R.id.ll_lmsz);
        llQianbao = (LinearLayout) view.findViewById(R.id.ll_qianbao);
        ll_concern = view.findViewById(R.id.ll_my_concern);
        llCwgl = (LinearLayout) view.findViewById(R.id.ll_cwgl);
        ll_employee = view.findViewById(R.id.ll_employee);
        ll_fans =  view.findViewById(R.id.ll_my_fans);
        ll_yue = view.findViewById(R.id.ll_yue);
        ll_common = view.findViewById(R.id.ll_common);
        tvNumber = view.findViewById(R.id.tv_number);
        llSet = view.findViewById(R.id.ll_set);
        llMyTask = view.findViewById(R.id.ll_my_task);
        llLmgl = view.findViewById(R.id.ll_lmgl);
        ll_dynamic = view.findViewById(R.id.ll_my_dync);


        ll_fans.setOnClickListener(this);
        ll_yue.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        llWdlm.setOnClickListener(this);
        llLmsy.setOnClickListener(this);
        ll_common.setOnClickListener(this);
        ll_concern.setOnClickListener(this);
        ll_dynamic.setOnClickListener(this);
        llLmsz.setOnClickListener(this);
        ll_employee.setOnClickListener(this);
        llQianbao.setOnClickListener(this);
        llCwgl.setOnClickListener(this);
        ll_common.setOnClickListener(this);
        ll_alliance_set.setOnClickListener(this);
        ll_alliance_grade.setOnClickListener(this);
        llLmgl.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llMyTask.setOnClickListener(this);
        // The label is built once from the stored shop id and is not refreshed later.
        tvNumber.setText("门店编号："+ShareUtils.getSlid());
        // Passing true subscribes; the matching false call in onDestroy is what releases the
        // observer.
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
        // Prefers the NIM cached name and falls back to the stored nickname when the provider has
        // no record for the account yet.
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(DemoCache.getAccount());
        if (user != null) {
            tvName.setText(user.getName());
        } else {
            String nickName = ShareUtils.getnickName();
            tvName.setText(nickName);
        }
        ShareUtils.getUserIcon();

        // Shows the loading dialog; the request's onFinish hides it whether the call succeeds or
        // fails.
        getBallanceData();
    }





    /**
     * Null-checked so a null entry from the update batch leaves the current name in place.
     */
    private void setContent(NimUserInfo userInfo) {
        if (userInfo != null) {
            tvName.setText(userInfo.getName());
        }
    }


    /**
     * Dispatches on the clicked view's id; ll_wdlm, ll_lmsy and ll_lmgl have empty cases, so
     * tapping them does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_edit:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.iv_head:
                //查看用户信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_wdlm:
                break;
            case R.id.ll_my_dync:
                //我的动态
                intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("account", ShareUtils.getAccountid());
                intent.putExtra("avatar", icon);
                intent.putExtra("name", headName);
                startActivity(intent);
                break;
            case R.id.ll_alliance_grade:
                //盟主等级
                startActivity(new Intent(getActivity(), GradeSetActivity.class));
                break;
            case R.id.ll_my_task:
                //我的任务
                startActivity(new Intent(getActivity(), MyTaskActivity.class));
                break;
            case R.id.ll_lmsy:
                break;
            case R.id.ll_lmsz:
                //加盟设置
                startActivity(new Intent(getActivity(), AllianceSetActivity.class));
                break;

            // Opens the same screen as ll_lmsz.
            case R.id.ll_common:
                //普通设置
                startActivity(new Intent(getActivity(), AllianceSetActivity.class));
                break;
            case R.id.ll_my_concern:
                startActivity(new Intent(getActivity(), MyConcernActivity.class));
                break;
            case R.id.ll_qianbao:
                //我的零钱
                intent = new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "https://www.wallet-site.example/wap/biz.php?ctl=money_index");
                startActivity(intent);
                break;
            case R.id.ll_employee:
                //员工管理
                startActivity(new Intent(getActivity(), EmployeeManagerActivity.class));
                break;
            case R.id.ll_yue:
                //账户余额设置
                startActivity(new Intent(getActivity(), BalanceAccountActivity.class));

                break;
            case R.id.ll_cwgl:
                //财务管理
                startActivity(new Intent(getActivity(), CwfxActivity.class));
                break;
            case R.id.ll_set:
                //设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_set_alliance:
                startActivity(new Intent(getActivity(), NewAllianceSetActivity.class));
                break;
            case R.id.ll_my_fans:
                startActivity(new Intent(getActivity(), MyFansActivity.class));

                break;
            case R.id.ll_lmgl:
                break;
            // Forwards whatever getSellData last stored: "account" carries the server's
            // balance_money and "market" carries its money field; all four may be null before the
            // first successful response.
            case R.id.rl_market:
                intent = new Intent(getActivity(), NewMarketAccountActivity.class);
                intent.putExtra("lock",lock_money);
                intent.putExtra("account",yue);
                intent.putExtra("market",balance_money);
                intent.putExtra("pay", pay_money);
                startActivity(intent);
                break;
        }
    }



    /**
     * Each resume refetches the profile (name, avatar) and the market amounts, so changes made on
     * screens opened from here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
        getSellData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, false);
        // Hides the loading dialog in case a balance request is still in flight when the fragment
        // goes away.
        CustomProgressDialog.stopLoading();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Receives every String posted on the default EventBus, on the main thread. "success" in any
     * letter case refreshes the market amounts, e.g. "SUCCESS" leads to getSellData; any other
     * text refreshes the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void rechargeMsg(String msg){
        if(msg.equalsIgnoreCase("success")){
            getSellData();
        }else{
            getBallanceData();
        }
    }
    /**
     * Sends the shop id as {"slid": n} under the action biz_money_find, packed by
     * EncryptionUtils.getParams, to USER_INFO. The decoded reply fills the market labels and the
     * cached amount fields.
     */
    private void getSellData() {
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            // A shop id that is not numeric throws NumberFormatException, caught below like a
            // JSONException.
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            LogUtils.e("账户金额信息", object.toString());
            params = EncryptionUtils.getParams("biz_money_find", object.toString());

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();

        }
        // Appending an empty string turns the endpoint constant into the String that post expects.
        OkGo.<String>post(Constants.USER_INFO + "")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is decoded first; success is judged by the text containing
                        // "success", not by a parsed status field.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新账户金额信息", result);
                        if (result.contains("success")) {
                           BalanceBean balanceBean = new Gson().fromJson(result, BalanceBean.class);
                            // Both the bean and its data are checked because Gson can return null
                            // for an empty body and leaves a missing "data" as null.
                            if (balanceBean!=null&&balanceBean.data!=null){
                                BalanceBean.DataBean data = balanceBean.data;
                                // An empty or null amount leaves both the label and the cached
                                // field unchanged, e.g. balance_money "" keeps the previous text.
                                if (!TextUtils.isEmpty(data.balance_money)){
                                    tv_account_yue.setText(data.balance_money);
                                    yue = data.balance_money;
                                }
                                if (!TextUtils.isEmpty(data.lock_money)){
                                    tv_lock.setText(data.lock_money);
                                    lock_money = data.lock_money;
                                }

                                if (!TextUtils.isEmpty(data.money)){
                                    tv_code.setText(data.money);
                                    balance_money = data.money;
                                }
                                // Assigned without an emptiness check, so an absent value clears a
                                // previously cached one.
                                pay_money = data.ht_chongzhi_money;
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * When the hosting pager marks the page visible, the market amounts are refetched in addition
     * to the onResume refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            getSellData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests the wallet balance for the employee under controller "money" and action "index" on
     * NEAR_SHOP_INFO. The loading dialog is shown before the request and hidden in onFinish.
     */
    private void getBallanceData() {
        CustomProgressDialog.showLoading(getActivity());
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            object.put("controller", "money");
            object.put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("余额账户信息", object.toString());
            params = EncryptionUtils.getParams("index", object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // Stops the dialog opened just above if building the request body fails.
            CustomProgressDialog.stopLoading();

        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO + "")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新余额账户金额信息", result);
                        // Reads data.money and appends the yuan sign, e.g. "12.50" is shown as
                        // "12.50元". A missing key throws JSONException, which is caught, and the
                        // label stays as it was.
                        if (result.contains("success")) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                String money = data.getString("money");
                                tv_yue.setText(money+"元");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog closes on
                        // either path.
                        CustomProgressDialog.stopLoading();

                    }
                });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the profile under controller "account" and action "get_info" on NEAR_SHOP_INFO. On
     * success it caches icon and real name, loads the avatar and sets the name, overwriting
     * whatever the NIM lookup showed.
     */
    private void setUserInfo() {
        JSONObject object;
        Map<String, String> params = null;
        try {
            object = new JSONObject();
            object.put("controller", "account");
            object.put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("获取当前用户的信息", object.toString());
            params = EncryptionUtils.getParams("get_info", object.toString());

        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO + "")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("获取用户信息", result);
                        if (result.contains("success")) {
                            PersonalInfoBean userInfoBean = new Gson().fromJson(result.toString(), PersonalInfoBean.class);
                            if (userInfoBean != null) {
                                PersonalInfoBean.DataBean userData = userInfoBean.getData();
                                icon = userData.getIcon();
                                headName = userData.getRealname();
                                // Skipped when the fragment is no longer attached, because the
                                // image loader needs a live Activity.
                                if (getActivity() != null) {
                                    GlideUtils.setAvatarNoAnimator(getActivity(), userData.getIcon(), ivHead);
                                }
                                // Whichever source reports last, this response or a NIM update,
                                // decides the displayed name.
                                tvName.setText(userData.getRealname());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }


                });


    }
}
