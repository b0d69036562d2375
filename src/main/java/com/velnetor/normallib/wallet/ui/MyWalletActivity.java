/*
 * Starts the wallet home with the user's details as intent extras, then builds its layout in code:
 * the user name and a withdrawal button. The button opens the withdrawal page for the same user.
 */
package com.velnetor.normallib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The wallet's home after a successful check: the user's name and the way to the withdrawal page. */
public class MyWalletActivity extends FragmentActivity {

    /**
     * Each of the four values is put as a string extra, so a null passed here reads back as null
     * in onCreate.
     */
    public static void start(Activity activity, String userId, String thirdToken, String userName, String userIcon) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class)
                .putExtra("userId", userId).putExtra("thirdToken", thirdToken)
                .putExtra("userName", userName).putExtra("userIcon", userIcon));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的钱包");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        // A missing "userName" extra leaves the text empty.
        name.setText(getIntent().getStringExtra("userName"));
        root.addView(name);
        Button deposit = new Button(this);
        deposit.setText("提现");
        // Mode 0 is always used here, so this page opens the fee withdrawal. The id and token are
        // read from the intent at click time.
        deposit.setOnClickListener(v -> DepositActivity.start(this, 0,
                getIntent().getStringExtra("userId"), getIntent().getStringExtra("thirdToken")));
        root.addView(deposit);
        setContentView(root);
    }
}
