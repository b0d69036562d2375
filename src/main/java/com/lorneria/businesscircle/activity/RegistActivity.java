/*
 * Registration screen that only shows its layout.
 */
package com.lorneria.businesscircle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorneria.businesscircle.R;

//注册
public class RegistActivity extends BaseActivity {
    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,RegistActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
    }
}
