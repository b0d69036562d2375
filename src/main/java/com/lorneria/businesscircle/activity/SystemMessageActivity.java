/*
 * Lists received friend requests and lets the user accept them. load copies the requests from
 * NimLocalStore into the list the adapter reads. agree is handed to the adapter as the accept
 * action and reloads after each server reply, so the list reflects the latest stored requests. The
 * activity is also the adapter's delegate, giving one row type and disabling row clicks.
 */
package com.lorneria.businesscircle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.SystemMessageAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证提醒：待验证的好友申请，通过后成为好友。
 */
public class SystemMessageActivity extends BaseActivity implements TAdapterDelegate {

    /**
     * Shared with the adapter; load clears and refills it in place, so the adapter keeps the same
     * list object.
     */
    private final List<String> requests = new ArrayList<>();
    private SystemMessageAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle("验证提醒");
        headLayout.ivClick(v -> finish());
        ListView listView = findViewById(R.id.lv_message);
        // The empty view is shown automatically while the adapter has no rows.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new SystemMessageAdapter(this, requests, this, this::agree);
        listView.setAdapter(adapter);
        load();
    }

    private void load() {
        requests.clear();
        requests.addAll(NimLocalStore.get().getReceivedFriendRequests());
        adapter.notifyDataSetChanged();
    }

    private void agree(String account) {
        // A request is accepted by adding the requester directly as a friend.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ToastUtils.toast(code == ResponseCode.RES_SUCCESS ? "已通过验证" : "操作失败");
                        // Reloads after both success and failure.
                        load();
                    }
                });
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMessageViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Rows are not clickable; accepting goes through the callback given to the adapter.
        return false;
    }
}
