/*
 * Lets the user add a friend by account through the NIM FriendService. The click handler trims the
 * input, rejects an empty value, skips accounts that are already friends, and only then sends the
 * request. The screen closes only when the server reports success. Any other result code leaves it
 * open with a failure toast, so the user can retry.
 */
package com.lorneria.businesscircle.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

/**
 * 添加好友：输入对方账号直接加为好友。
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle("添加好友");
        headLayout.ivClick(v -> finish());
        EditText etAccount = findViewById(R.id.et_account);
        // The EditText is captured once and read on each tap, so the account is whatever the field
        // holds at that moment, with surrounding spaces removed.
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.toast("请输入账号");
                return;
            }
            FriendService friends = NIMClient.getService(FriendService.class);
            // This local check runs before any network call, so an existing friend gets an
            // immediate message instead of a request round trip.
            if (friends.isMyFriend(account)) {
                ToastUtils.toast("已经是好友");
                return;
            }
            // DIRECT_ADD with an empty message adds without a verification step; the callback runs
            // when the server answers.
            friends.addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, "")).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (code == ResponseCode.RES_SUCCESS) {
                        ToastUtils.toast("添加好友成功");
                        finish();
                    } else {
                        ToastUtils.toast("添加好友失败");
                    }
                }
            });
        });
    }
}
