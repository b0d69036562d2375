/*
 * Shows the profile of one IM user, whose account comes from the "account" intent extra, by
 * combining data from the NIM SDK with data from the app's own backend. The SDK supplies friend
 * status, alias, nickname, avatar and gender, and the backend supplies profession, location and
 * topic images. onCreate checks the account, binds the views and registers contact observers, then
 * sets up the friend or non-friend button rows and starts getFriendInfo; onResume refreshes the
 * avatar and gender each time. Contact-change events redraw the button rows, and add or update
 * events also reload the backend data. The backend record stored in friendBean is handed to the
 * detail, more and remark screens, and adding a friend goes through FriendService before it is
 * reported to the backend.
 */
package com.lorneria.businesscircle.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.bosscircle.PersonCircleActivity;
import com.lorneria.businesscircle.activity.nearshop.NearShopCirCleAdapter;
import com.lorneria.businesscircle.bean.user.FriendBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料页面
 */
public class UserInfoActivity extends UI implements View.OnClickListener {

    /**
     * Tag used by both Log and LogUtil in this activity.
     */
    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.user_head)
    HeadImageView headImageView;
    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_id)
    TextView user_id;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.rl_circle)
    RelativeLayout rl_circle;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_chat_audio)
    TextView tv_chat_audio;
    @BindView(R.id.tv_chat_message)
    TextView tv_chat_message;
    @BindView(R.id.ll_friend_no)
    LinearLayout ll_friend_no;
    @BindView(R.id.ll_friend)
    LinearLayout ll_friend;
    @BindView(R.id.tv_add_friend)
    TextView tv_add_friend;
    @BindView(R.id.tv_alias)
    TextView tv_alias;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Peer's NIM account, read once in onCreate; every SDK call and backend request here is keyed
     * by it.
     */
    private String account;
    /**
     * Source code from the "add_from" extra (0 when absent); it is only forwarded to the backend
     * in updateSingleFriend.
     */
    private int add_from;
    /**
     * Stays null until initContent copies in the backend's topic images, so the adapter is first
     * built with null.
     */
    private List<String> imgList;
    /**
     * The add-friend button passes this to doAddFriend, so requests from that button use
     * VerifyType.DIRECT_ADD.
     */
    private final boolean FLAG_ADD_FRIEND_DIRECTLY = true; // 是否直接加为好友，不需要验证

    // nim
    private final String KEY_BLACK_LIST = "black_list";
    private final String KEY_MSG_NOTICE = "msg_notice";
    private final String KEY_RECENT_STICK = "recent_contacts_sticky";

    /**
     * Backend profile, null until getFriendInfo parses a response; until then the extras built
     * from it carry null.
     */
    FriendBean.DataBean friendBean;
    /**
     * Drives the horizontal strip of topic images; getFriendInfo's callback reaches it through
     * initContent.
     */
    NearShopCirCleAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        account = getIntent().getStringExtra("account");
        add_from = getIntent().getIntExtra("add_from", 0);
        // Stops before the toolbar, observers and network request are set up, so an empty account
        // leaves nothing registered.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "传入的帐号为空");
            finish();
            return;
        }

        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.user_profile;
        setToolBar(R.id.toolbar, options);

        // 监听好友信息变化
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, true);

        // findViews must run before getFriendInfo, because the response handler calls initContent,
        // which uses mAdapter.
        initActionbar();
        registerObserver(true);
        findViews();
        updateUserOperatorView();
        getFriendInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so avatar and gender also refresh after the
        // screens opened from here close.
        updateUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the contact-change and mute-list observers added in onCreate.
        registerObserver(false);
    }

    /**
     * For a friend with an alias, the alias becomes the main name and tv_alias shows a label
     * prefix plus the nickname. For example, alias "Boss" and nickname "Li" give userName "Boss".
     * Non-friends and friends without an alias show only the nickname.
     */
    private void updateAlias(boolean isFriend) {
        if (isFriend) {
            String alias = NimUIKit.getContactProvider().getAlias(account);
            String name = UserInfoHelper.getUserName(account);
            if (!TextUtils.isEmpty(alias)) {
                tv_alias.setVisibility(View.VISIBLE);
                userName.setText(alias);
                tv_alias.setText("昵称：" + name);
            } else {
                tv_alias.setVisibility(View.GONE);
                userName.setText(name);
            }
        } else {
            tv_alias.setVisibility(View.GONE);
            userName.setText(UserInfoHelper.getUserName(account));
        }
    }

    /**
     * Routes every clickable row and button to onClick, then lays the topic images out
     * horizontally in one row.
     */
    private void findViews() {
        rl_more.setOnClickListener(this);
        rl_circle.setOnClickListener(this);
        rl_remark.setOnClickListener(this);
        tv_chat_audio.setOnClickListener(this);
        tv_chat_message.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new NearShopCirCleAdapter(imgList);
        mAdapter.bindToRecyclerView(recyclerView);

    }

    /**
     * Friends see the ll_friend row and others see ll_friend_no. The self check comes last so
     * that, on one's own profile, it overrides both and hides both rows plus the remark entry.
     */
    private void updateUserOperatorView() {
        // 更新与身份有关的按钮
        if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
            ll_friend_no.setVisibility(View.GONE);
            ll_friend.setVisibility(View.VISIBLE);
            updateAlias(true);
        } else {
            ll_friend_no.setVisibility(View.VISIBLE);
            ll_friend.setVisibility(View.GONE);
            updateAlias(false);
        }
        if (account.equals(DemoCache.getAccount())) {
            ll_friend_no.setVisibility(View.GONE);
            ll_friend.setVisibility(View.GONE);
            rl_remark.setVisibility(View.GONE);
        }
    }

    /**
     * The same flag adds or removes both observers, so register and unregister calls stay
     * symmetric.
     */
    private void registerObserver(boolean register) {
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    /**
     * 初始化actionbar */
    private void initActionbar() {
        // The top-right action is hidden on one's own profile; otherwise it opens DataInfoActivity
        // with the backend record and account.
        TextView rightTextView = (TextView) findView(R.id.action_bar_right_clickable_textview);
        rightTextView.setBackgroundResource(R.drawable.top_line);
        if (TextUtils.equals(account, DemoCache.getAccount())) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
        }
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, DataInfoActivity.class);
                intent.putExtra("friendinfo", friendBean);
                intent.putExtra("account", account);
                startActivity(intent);
            }
        });
    }

    /**
     * Entry point for other screens. SINGLE_TOP reuses an instance already on top, and the extras
     * are read only in onCreate.
     */
    public static void start(Context context, String account, int add_from) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("add_from", add_from);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * ID and avatar need only the account, so they are set before the user-info lookup. A null
     * lookup returns early and leaves the gender icon as it was.
     */
    private void updateUserInfoView() {
        // 更新与用户信息有关的信息显示
        user_id.setText("ID：" + account);
        headImageView.loadBuddyAvatar(account);
        if (TextUtils.equals(account, DemoCache.getAccount())) {
            userName.setText(UserInfoHelper.getUserName(account));
        }

        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null) {
            LogUtil.e(TAG, "userInfo is null when updateUserInfoView");
            return;
        }
        // Only MALE and FEMALE show an icon; any other gender value hides it.
        if (userInfo.getGenderEnum() == GenderEnum.MALE) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setBackgroundResource(R.drawable.nim_male);
        } else if (userInfo.getGenderEnum() == GenderEnum.FEMALE) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setBackgroundResource(R.drawable.nim_female);
        } else {
            iv_sex.setVisibility(View.GONE);
        }
    }

    private void updateToggleView() {

    }

    /**
     * If the provider has the user cached, the view is drawn at once. Otherwise the async fetch
     * calls updateUserInfoView whatever success is, and on failure that method's null branch logs
     * and returns.
     */
    private void updateUserInfo() {
        if (NimUIKit.getUserInfoProvider().getUserInfo(account) != null) {
            updateUserInfoView();
        } else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    updateUserInfoView();
                }
            });
        }
    }

    /**
     * Added and removed together with the contact observer in registerObserver.
     */
    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify notify) {
            updateToggleView();
        }
    };

    /**
     * Reacts to changes for any accounts in the lists, not only this profile's account, and
     * redraws the button rows each time. Only added or updated friends also reload the backend
     * profile.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            LogUtils.e("朋友信息", accounts + "");
            updateUserOperatorView();
            getFriendInfo();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            LogUtils.e("朋友信息", accounts + "");
            updateUserOperatorView();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            LogUtils.e("朋友信息", account + "");
            updateUserOperatorView();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            LogUtils.e("朋友信息", account + "");
            updateUserOperatorView();
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for the listeners set in findViews.
        switch (v.getId()) {
            case R.id.tv_add_friend:
                doAddFriend(null, FLAG_ADD_FRIEND_DIRECTLY);
                break;
            case R.id.tv_chat_message:
                onChat();
                break;
            case R.id.rl_more:
                Intent intent = new Intent(UserInfoActivity.this, UserMoreInfoActivity.class);
                intent.putExtra("friend", friendBean);
                intent.putExtra("account", account);
                startActivity(intent);
                break;
            case R.id.rl_circle:
                Intent circleIntent = new Intent(UserInfoActivity.this, PersonCircleActivity.class);
                circleIntent.putExtra("type", 0);
                circleIntent.putExtra("account",account);
                startActivity(circleIntent);
                break;
            case R.id.rl_remark:
                // Request code 7 is passed in; onActivityResult reloads the profile when the
                // result code is 2, whatever the request code.
                UserAliasActivity.startActivity(this, 7, account, friendBean);
                break;

        }
    }

    private void onAddFriendByVerify() {
        final EasyEditDialog requestDialog = new EasyEditDialog(this);
        requestDialog.setEditTextMaxLength(32);
        requestDialog.setTitle(getString(R.string.add_friend_verify_tip));
        requestDialog.addNegativeButtonListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });
        requestDialog.addPositiveButtonListener(R.string.send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
                final String msg = requestDialog.getEditMessage();
                doAddFriend(msg, false);
            }
        });
        requestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        requestDialog.show();
    }

    /**
     * Chooses DIRECT_ADD when addDirectly is true, and otherwise VERIFY_REQUEST with msg as the
     * postscript. It returns early with a toast when the network is down or when the account is
     * one's own.
     */
    private void doAddFriend(String msg, boolean addDirectly) {
        final VerifyType verifyType = addDirectly ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
        String postscript = msg;
        if (!NetworkUtil.isNetAvailable(UserInfoActivity.this)) {
            ToastHelper.showToast(UserInfoActivity.this, R.string.network_is_not_available);
            return;
        }
        if (!TextUtils.isEmpty(account)) {
            if (account.equals(DemoCache.getAccount())) {
                ToastHelper.showToast(UserInfoActivity.this, "不能加自己为好友");
                return;
            }
        }
        // The progress dialog is dismissed in each of the three callbacks, so it closes on
        // success, failure or exception.
        DialogMaker.showProgressDialog(this, "", true);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, postscript))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        // Redraws the button rows so that, after a direct add, the friend row
                        // replaces the add button.
                        updateUserOperatorView();
                        if (VerifyType.DIRECT_ADD == verifyType) {
                            ToastHelper.showToast(UserInfoActivity.this, "添加好友成功");
                            // Only a direct add is reported to the backend; a sent verification
                            // request is not.
                            updateSingleFriend(account);
                        } else {
                            ToastHelper.showToast(UserInfoActivity.this, "添加好友请求发送成功");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // A timeout is shown as a network error; any other code is shown as a raw
                        // number.
                        if (code == ResponseCode.RES_ETIMEOUT) {
                            ToastHelper.showToast(UserInfoActivity.this, R.string.network_is_not_available);
                        } else {
                            ToastHelper.showToast(UserInfoActivity.this, "on failed:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
        Log.i(TAG, "onAddFriendByVerify");
    }

    private void onChat() {
        Log.i(TAG, "onChat");
    }

    /**
     * 更新单个朋友信息
     */
    private void updateSingleFriend(String partnernaccid) {
        // Builds the JSON payload (type "1", controller "friend", own employee id, peer accid,
        // add_from). EncryptionUtils.getParams turns it and the method name into form parameters,
        // which are posted to Constants.NEAR_SHOP_INFO.
        JSONObject params = new JSONObject();
        Map<String, String> values = null;
        try {
            params.put("type", "1");
            params.put("controller", "friend");
            params.put("employee_id", ShareUtils.getAccountid());
            params.put("faccid", partnernaccid);
            params.put("add_from", add_from);

            LogUtils.e("更新单个的好友参数", params.toString());
            values = EncryptionUtils.getParams("update_single_friend", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        // The request is tagged with this activity; the decoded response is only logged.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(values).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("更新单个好友列表", result);
                if(result.contains("success")){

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

    /**
     * 获取朋友信息
     */
    private void getFriendInfo() {
        // The loading dialog opens here and is closed in onFinish, which runs after both success
        // and error.
        CustomProgressDialog.showLoading(this);
        Map<String, String> map = null;
        JSONObject param = new JSONObject();
        try {
            // Payload names the "friend" controller, the own employee id and this profile's
            // account as faccid, and is sent as method "get_friend_info".
            param.put("controller", "friend")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("faccid", account);
            LogUtils.e("获取好友的信息", param.toString());
            map = EncryptionUtils.getParams("get_friend_info", param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("获取好友的信息", result);
                // Only a decoded body that contains "success" is parsed; any other body produces a
                // failure toast.
                if (result.contains("success")) {
                    try {
                        // The local variable shadows the field, hence the explicit
                        // UserInfoActivity.this qualifier. A parse exception is swallowed, leaving
                        // the field and views as they were.
                        FriendBean friendBean = new Gson().fromJson(result, FriendBean.class);
                        UserInfoActivity.this.friendBean = friendBean.getData();
                        initContent(friendBean);
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtils.toast("获取信息失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors show a toast, and the loading dialog still closes in onFinish.
                ToastUtils.showText(UserInfoActivity.this, "网络连接错误！");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgressDialog.stopLoading();
            }
        });
    }

    /**
     * Hides profession and location when their values are empty, and otherwise shows their text.
     */
    private void initContent(FriendBean friend) {
        if (TextUtils.isEmpty(friend.getData().getUser_profession_name())) {
            tv_user_type.setVisibility(View.GONE);
        } else {
            tv_user_type.setText(friend.getData().getUser_profession_name());
        }
        if (TextUtils.isEmpty(friend.getData().getLocation())) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setText(friend.getData().getLocation());
        }
        // Replaces the adapter's data with the new image list, so a reload overwrites earlier
        // images.
        imgList = friend.getData().getTopic_images();
        mAdapter.setNewData(imgList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from any started screen triggers a reload of the backend profile.
        if (resultCode == 2) {
            getFriendInfo();
        }
    }
}
