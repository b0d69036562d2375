/*
 * Screen with an image and a save button under a header. Tapping save hands the image view to the
 * base class's saveImageByUniversal, and the back icon finishes the activity.
 */
package com.lorneria.businesscircle.activity.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class DrawMoneyWechatActivity extends BaseActivity {

    @BindView(R.id.head)
    HeadLayout headLayout;

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @Override
    protected void initialize() {

        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headLayout.setTitle("绑定微信");
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the ImageView itself, so whatever it shows at the moment of the tap is
                // what saveImageByUniversal receives.
                saveImageByUniversal(iv_wechat);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_wechat_layout;
    }
}
