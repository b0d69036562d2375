/*
 * Shows the nearby-stores screen: it inflates fjdd_layout, titles the header 附近的店 and closes when
 * the header icon is clicked.
 */
package com.lorneria.businesscircle.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

// 附近的店
public class FjddActivity extends BaseActivity {
    private HeadLayout headMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fjdd_layout);
        initView();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("附近的店");
        // Finishing returns to whatever screen opened this one.
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
