/*
 * Builds a password dialog in code: the amount line, a GridPasswordView and a confirm button. The
 * button passes the field, not its text, to the listener, so the reply can later clear it. The
 * caller must set the "money" argument and the listener before showing the dialog.
 */
package com.velnetor.normallib.wallet.deposit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.base.view.passwordview.GridPasswordView;

/** Asks for the 6-digit payment password for the amount in the "money" argument; 确定 hands it on. */
public class PasswordDialogFragment extends DialogFragment {
    /**
     * The listener is held only in this field, set through setListener, and is not kept in the
     * arguments.
     */
    private PasswordInputListener listener;

    void setListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView money = new TextView(getActivity());
        // getArguments() must be non-null with a "money" entry, or the text reads "null" or this
        // line throws.
        money.setText("提现金额 ¥" + getArguments().getString("money"));
        root.addView(money);
        final GridPasswordView password = new GridPasswordView(getActivity());
        password.setHint("请输入支付密码");
        root.addView(password);
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // The field's length filter stops at six characters, so this lets only exactly six
            // digits through.
            if (password.getPassWord().length() < 6) {
                ToastUtil.showToast(getActivity(), "请输入6位支付密码");
            } else if (listener != null) {
                // With no listener a full password is silently ignored and the dialog stays open.
                listener.onInputFinish(password);
            }
        });
        root.addView(ok);
        return new AlertDialog.Builder(getActivity()).setTitle("输入支付密码").setView(root).create();
    }
}
