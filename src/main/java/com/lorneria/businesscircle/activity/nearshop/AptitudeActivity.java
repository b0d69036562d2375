/*
 * Shows the shop's business licence screen: onCreate sets the layout and status bar and then calls
 * initView. initView titles the header, makes its back icon finish the activity, and looks up the
 * RecyclerView.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 查看营业资质
 */
public class AptitudeActivity extends BaseActivity {

    private HeadLayout headLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptitude);
        StatuBarUtil.setImmersiveStatusBar(this, true);//设置沉浸状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }


    private void initView() {
        headLayout = (HeadLayout) findViewById(R.id.head);
        headLayout.setTitle("营业许可资质");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }
}
