/*
 * Shows a titled menu of four finance entries and opens a separate list screen for whichever entry
 * is tapped.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class CwfxActivity extends BaseActivity implements View.OnClickListener {

    private HeadLayout headMain;
    private LinearLayout llLmsr;
    private LinearLayout llLmzc;
    private LinearLayout llBdsy;
    private LinearLayout llDqfh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cwfx_layout);

        initView();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        llLmsr = (LinearLayout) findViewById(R.id.ll_lmsr);
        llLmzc = (LinearLayout) findViewById(R.id.ll_lmzc);
        llBdsy = (LinearLayout) findViewById(R.id.ll_bdsy);
        llDqfh = (LinearLayout) findViewById(R.id.ll_dqfh);


        headMain.setTitle("财务分析");
        // The header's back icon simply closes this screen.
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All four rows share onClick, which tells them apart by view id.
        llLmsr.setOnClickListener(this);
        llLmzc.setOnClickListener(this);
        llBdsy.setOnClickListener(this);
        llDqfh.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lmsr:
                startActivity(new Intent(CwfxActivity.this, BddxListActivity.class));
                break;
            case R.id.ll_lmzc:
                startActivity(new Intent(CwfxActivity.this, ZjhjListActivity.class));
                break;
            case R.id.ll_bdsy:
                // This entry passes a "type" extra of 7, and the one below passes 12 to
                // JfRecordActivity, while the first two entries pass no extras.
                startActivity(new Intent(CwfxActivity.this, BdsyListActivity.class).putExtra("type", 7));
                break;
            case R.id.ll_dqfh:
                startActivity(new Intent(CwfxActivity.this, JfRecordActivity.class).putExtra("type", 12));
                break;
        }
    }
}
