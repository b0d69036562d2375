/*
 * Shows the 线下商家 page from the alliance points settings with a fixed title, and the back icon
 * closes it.
 */
package com.lorneria.businesscircle.activity.grade;

import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 联盟积分设置里的“线下商家”页：只有标题和返回。
 */
public class UnderlineShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_underline_shop;
    }

    @Override
    protected void initialize() {
        // The cast assumes head_layout in activity_underline_shop is a HeadLayout; any other view
        // type fails with ClassCastException.
        HeadLayout headLayout = (HeadLayout) findViewById(R.id.head_layout);
        headLayout.setTitle("线下商家");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the page directly rather than going through onBackPressed.
                finish();
            }
        });
    }
}
