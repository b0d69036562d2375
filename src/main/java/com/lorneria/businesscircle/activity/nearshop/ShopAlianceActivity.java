/*
 * Shows the activity_shop_aliance layout and nothing more; no views are bound and no data is
 * loaded or sent.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorneria.businesscircle.R;

/**
 * 与老板加入联盟
 * */
public class ShopAlianceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_aliance);

    }
}
