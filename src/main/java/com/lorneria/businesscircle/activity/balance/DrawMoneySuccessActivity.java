/*
 * Confirmation screen opened by DrawMoneyActivity after a cash-out succeeds; its only behaviour is
 * the header's back icon, which finishes it.
 */
package com.lorneria.businesscircle.activity.balance;

import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class DrawMoneySuccessActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadLayout headLayout;

    @Override
    protected void initialize() {
        headLayout.setTitle("提现成功");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so the screen leaves with the out animation that
                // DrawMoneyActivity used when opening it, with no enter animation.
                overridePendingTransition(0, R.anim.juxian_actionsheet_dialog_out);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money_success;
    }
}
