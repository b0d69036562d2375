/*
 * Binds one row from an account string. The name shown is UserInfoHelper's display name plus a
 * fixed suffix. Tapping the agree button passes that account to the listener set on the holder.
 */
package com.lorneria.businesscircle.viewholder;

import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;

/**
 * 验证提醒的一行：对方的名字和"通过验证"按钮。
 */
public class SystemMessageViewHolder extends TViewHolder {

    public interface SystemMessageListener {
        void onAgree(String account);
    }

    private TextView tvName;
    private TextView tvAgree;
    private SystemMessageListener listener;

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getResId() {
        return R.layout.system_message_item;
    }

    @Override
    protected void inflate() {
        tvName = findView(R.id.tv_name);
        tvAgree = findView(R.id.tv_agree);
    }

    @Override
    protected void refresh(Object item) {
        // The item must be a String account; any other type throws ClassCastException. The click
        // listener is set again on each refresh, so a reused row reports its current account.
        final String account = (String) item;
        tvName.setText(UserInfoHelper.getUserDisplayName(account) + " 请求添加好友");
        tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree(account);
            }
        });
    }
}
