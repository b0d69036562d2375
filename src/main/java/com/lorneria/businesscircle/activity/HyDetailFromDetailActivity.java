/*
 * Shows the member ID passed in the "user_id" extra under a header whose back button closes the
 * screen, with the layout set directly in onCreate. If the extra is absent, the label ends in the
 * text null, because string concatenation turns a null reference into "null".
 */
package com.lorneria.businesscircle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 交易详情里点会员打开：显示该会员的 ID(extra "user_id")。
 */
public class HyDetailFromDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_detail_from_detail_layout);
        HeadLayout headMain = findViewById(R.id.head_main);
        headMain.setTitle("会员详情");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_id)).setText("会员ID：" + getIntent().getStringExtra("user_id"));
    }
}
