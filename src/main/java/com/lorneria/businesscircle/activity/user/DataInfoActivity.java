/*
 * Settings screen for one contact, identified by the "account" extra, with its "friendinfo" parcel
 * passed along for editing the alias. initialize wires click listeners, fills the alias and two
 * NIM switches through updateToggleView, and then registers a mute-list observer; onDestroy
 * unregisters it. switch_excuse tracks message notification on the server, and switch_top tracks
 * the sticky tag on the local recent contact. Both switches share onChangedListener, which tells
 * them apart by tag. Deleting the friend asks for confirmation first, and alias edits return
 * through onActivityResult.
 */
package com.lorneria.businesscircle.activity.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.FriendBean;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DataInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only forwarded to UserAliasActivity when the alias row is clicked.
     */
    private FriendBean.DataBean friendBean;
    /**
     * Peer account id that keys every SDK call here; while it is null, the mute observer ignores
     * all events.
     */
    private String account;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.rl_alias)
    RelativeLayout rl_alias;
    @BindView(R.id.tv_alias)
    TextView tv_alias;
    @BindView(R.id.rl_intro)
    RelativeLayout rl_introduction;
    @BindView(R.id.switch_no_let_see)
    SwitchButton switch_nolet_see;
    @BindView(R.id.switch_no_see)
    SwitchButton switch_no_see;
    @BindView(R.id.switch_excuse)
    SwitchButton switch_excuse;
    @BindView(R.id.switch_top)
    SwitchButton switch_top;
    @BindView(R.id.iv_delete_friend)
    TextView iv_delete;
    // constant
    private final String KEY_BLACK_LIST = "black_list";
    /**
     * Tag placed on switch_excuse so onChangedListener can route its changes to setMessageNotify.
     */
    private final String KEY_MSG_NOTICE = "msg_notice";
    /**
     * Tag placed on switch_top; changes with this tag are handled locally, with no network check.
     */
    private final String KEY_RECENT_STICKY = "recent_contacts_sticky";
    // 最近联系人置顶标记
    private static final long RECENT_TAG_STICKY = 1L;

    /**
     * 注册免打扰监听
     */
    private void registerObserver(boolean register) {
        // The same observer instance is passed for register and unregister, which lets onDestroy
        // remove exactly the one initialize added.
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    /**
     * Receives mute changes for every account, so it filters to this screen's account. The switch
     * shows notification-on, so mute=true leads to setCheck(false).
     */
    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            // Comparing with account.equals after the null check keeps a null account from
            // throwing; only events for this contact pass.
            if (account == null || !account.equals(muteListChangedNotify.getAccount())) {
                return;
            }
            setToggleBtn(switch_excuse, !muteListChangedNotify.isMute());
        }
    };

    /**
     * 切换其他开关
     */
    private void setToggleBtn(SwitchButton toggleBtn, boolean newState) {
        toggleBtn.setCheck(newState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_info;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        // Parcelable extra; it can be null if the caller did not supply it, and it is only used
        // when starting the alias screen.
        friendBean = intent.getParcelableExtra("friendinfo");
        account = intent.getStringExtra("account");
        //注册监听
        rl_alias.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rl_introduction.setOnClickListener(this);
        headLayout.setTitle("资料设置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The switches are filled before the observer is registered, so a mute event cannot arrive
        // before their initial state is set.
        updateToggleView();
        registerObserver(true);
    }

    @Override
    protected void onDestroy() {
        registerObserver(false);
        super.onDestroy();
    }

    private void updateToggleView() {
        // The alias comes from the UI kit's contact provider; tv_alias shows whatever that
        // returns, including null.
        String aliasString = NimUIKit.getContactProvider().getAlias(account);
        tv_alias.setText(aliasString);
        // Stops here when no one is logged in or the account is the user's own, so neither switch
        // gets a state, a tag or a listener.
        if (DemoCache.getAccount() == null || DemoCache.getAccount().equals(account)) {
            return;
        }
        NIMClient.getService(FriendService.class).isInBlackList(account);
        // True means messages from this account still notify; that value becomes the switch's
        // checked state.
        boolean isAddedMsg = NIMClient.getService(FriendService.class).isNeedMessageNotify(account);

        switch_excuse.setCheck(isAddedMsg);
        switch_excuse.setOnChangedListener(onChangedListener);
        // The tag is read only when the switch changes, so setting it after the listener is
        // harmless.
        switch_excuse.setTag(KEY_MSG_NOTICE);//设置成tag
        setToggleBtn(switch_excuse, isAddedMsg);
        // Non-friends stop here, so switch_top keeps its layout default and never reaches
        // onChangedListener.
        if (!NIMClient.getService(FriendService.class).isMyFriend(account)) {
            return;
        }

        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
        // Sticky means the recent contact exists and has the RECENT_TAG_STICKY bit set; with no
        // recent contact the switch shows off.
        boolean isAddedTop = recent != null && CommonUtil.isTagSet(recent, RECENT_TAG_STICKY);

        switch_top.setCheck(isAddedTop);
        switch_top.setOnChangedListener(onChangedListener);
        switch_top.setTag(KEY_RECENT_STICKY);
        switch_top.setOnChangedListener(onChangedListener);
        setToggleBtn(switch_top, isAddedTop);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button and the alias row have cases; other clicks fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_delete_friend:
                deleteFriend();
                break;
            case R.id.rl_alias:
                // Starts alias editing with request code 7; the reply is handled in
                // onActivityResult.
                UserAliasActivity.startActivity(this, 7, account, friendBean);
                break;
        }
    }

    private void deleteFriend() {
        Log.i(TAG, "onRemoveFriend");
        // Checks the network before the dialog appears, so an offline user gets a toast and no
        // confirmation.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }

        // Confirmation dialog; the delete request is sent only from doOkAction, and cancel does
        // nothing.
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.remove_friend), getString(R.string.remove_friend_tip), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                // The progress dialog opened here is dismissed in each of the three callback
                // paths.
                DialogMaker.showProgressDialog(DataInfoActivity.this, "", true);

                NIMClient.getService(FriendService.class).deleteFriend(account)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                DialogMaker.dismissProgressDialog();
                                ToastHelper.showToast(DataInfoActivity.this, R.string.remove_friend_success);
                                // After a successful delete, the screen closes because it refers
                                // to a contact that is no longer a friend.
                                finish();
                            }

                            @Override
                            public void onFailed(int i) {
                                DialogMaker.dismissProgressDialog();

                                // A timeout is reported as a network problem, and any other code
                                // is shown raw, for example "on failed:408".
                                if (i == ResponseCode.RES_ETIMEOUT) {
                                    ToastHelper.showToast(DataInfoActivity.this, R.string.network_is_not_available);
                                } else {
                                    ToastHelper.showToast(DataInfoActivity.this, "on failed:" + i);
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                DialogMaker.dismissProgressDialog();
                                ToastHelper.showToast(DataInfoActivity.this, "on exception:" + throwable);
                            }
                        });
            }
        });

        // Showing a dialog on a finishing or destroyed activity would fail, so in that case the
        // dialog is skipped silently.
        if (!isFinishing() && !isDestroyedCompatible()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 triggers a refresh, and requestCode is not checked; the alias is read
        // again from the provider, not from data.
        if (resultCode == 2) {
            String alias = NimUIKit.getContactProvider().getAlias(account);
            tv_alias.setText(alias);
        }
    }

    private SwitchButton.OnChangedListener onChangedListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, final boolean checkState) {
            // Both switches carry String tags set in updateToggleView; a switch with a different
            // tag type would fail this cast.
            final String tag = (String) v.getTag();
            // 设置聊天置顶
            if (KEY_RECENT_STICKY.equals(tag)) {
                // Sticky is stored on the local recent contact, so it is handled before the
                // network check and returns early.
                RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
                if (checkState) {
                    if (recent == null) {
                        // With no recent contact yet, an empty one is created already carrying the
                        // sticky tag and the current time.
                        NIMClient.getService(MsgService.class).createEmptyRecentContact(account, SessionTypeEnum.P2P, RECENT_TAG_STICKY, System.currentTimeMillis(), true);
                    } else {
                        //被置顶的实现原理仍然是添加tag 给某一个最近联系人
                        CommonUtil.addTag(recent, RECENT_TAG_STICKY);
                        // updateRecentAndNotify saves the changed tag and notifies recent-contact
                        // observers, so lists elsewhere can re-sort.
                        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
                    }
                } else {
                    // Turning sticky off with no recent contact has nothing to update, so it does
                    // nothing.
                    if (recent != null) {
                        CommonUtil.removeTag(recent, RECENT_TAG_STICKY);
                        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
                    }
                }

                return;
            }

            // Every remaining tag needs the server, so when offline the switch is put back and the
            // change is dropped.
            if (!NetworkUtil.isNetAvailable(DataInfoActivity.this)) {
                ToastHelper.showToast(DataInfoActivity.this, R.string.network_is_not_available);
                //恢复原来状态
                if (tag.equals(KEY_BLACK_LIST)) {
                    switch_top.setCheck(!checkState);
                } else if (tag.equals(KEY_MSG_NOTICE)) {
                    // Reverts switch_excuse to its previous state, since the offline change was
                    // never sent.
                    switch_excuse.setCheck(!checkState);
                }
                return;
            }

            // setMessageNotify is asynchronous; the switch already shows the new state, and the
            // callbacks confirm it or revert it.
            if (tag.equals(KEY_MSG_NOTICE)) {
                NIMClient.getService(FriendService.class).setMessageNotify(account, checkState)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if (checkState) {
                                    ToastHelper.showToast(DataInfoActivity.this, "开启消息提醒成功");
                                } else {
                                    ToastHelper.showToast(DataInfoActivity.this, "关闭消息提醒成功");
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                if (code == ResponseCode.RES_ETIMEOUT) {
                                    ToastHelper.showToast(DataInfoActivity.this, R.string.network_is_not_available);
                                } else {
                                    ToastHelper.showToast(DataInfoActivity.this, "on failed:" + code);
                                }

                                // On failure the switch is flipped back, so it again matches the
                                // setting the server still holds.
                                switch_excuse.setCheck(!checkState);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastHelper.showToast(DataInfoActivity.this, "on exception:" + exception);
                                // An exception is handled like a failure: the user sees a toast
                                // and the switch reverts.
                                switch_excuse.setCheck(!checkState);
                            }
                        });
            }
        }
    };
}
