package com.velnetor.normallib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/** Where a user without a payment password sets one; fromKey says which page sent them (7: withdrawal). */
public class SetPayPwdActivity extends FragmentActivity {

    public static void start(Activity activity, int fromKey) {
        activity.startActivity(new Intent(activity, SetPayPwdActivity.class).putExtra("fromKey", fromKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置支付密码");
        TextView text = new TextView(this);
        text.setText("设置支付密码");
        setContentView(text);
    }
}
