/*
 * Shows the shop's payment QR code. onCreate sets the layout and status bar colour, then initView
 * binds the views and fills the header, shop name and name line from values read through
 * ShareUtils. It also turns the stored QR code string into a bitmap for the main image. The save
 * button goes through the activity's own onClick, which dispatches on view id; the record button
 * opens RecevierOrderActivity, and the header's back icon closes the screen. capture() is a
 * separate helper that returns the window's rendered contents.
 */
package com.lorneria.businesscircle.activity.newpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.activity.order.RecevierOrderActivity;
import com.lorneria.businesscircle.utils.QRCodeUtil;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.SystemUtils;
import com.lorneria.businesscircle.view.HeadLayout;

public class PayCodeActivity extends BaseActivity implements View.OnClickListener {

    private HeadLayout headLayout;
    private ImageView iv_main;
    private TextView tv_name;
    private TextView tv_save;
    private TextView tv_collect_money;
    private TextView tv_shop_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_bg), 1);
        initView();
    }

    private void initView() {
        headLayout = findViewById(R.id.headLayout);
        iv_main = findViewById(R.id.iv_main);
        tv_name = findViewById(R.id.tv_name);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_save = findViewById(R.id.tv_save);
        // Only tv_save uses the activity-level onClick below; the other clickable views get their
        // own anonymous listeners.
        tv_save.setOnClickListener(this);
        // The field named tv_collect_money is bound to the R.id.tv_record view.
        tv_collect_money = findViewById(R.id.tv_record);
        tv_collect_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PayCodeActivity.this, RecevierOrderActivity.class));
            }
        });
        headLayout.setTitle("二维码收款");
        headLayout.setTvColor(Color.WHITE);
        headLayout.setBackColor(R.color.app_main_bg);
        tv_shop_name.setText(ShareUtils.getShopName());
        tv_name.setText(ShareUtils.getSYY());
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bitmap is built once, directly on the main thread, from the code stored when
        // initView runs; its size is whatever SystemUtils.dp2px returns for 500.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(ShareUtils.getQrCode(), SystemUtils.dp2px(this, 500));
        iv_main.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_save:
                saveImageByUniversal(iv_main);
                break;
        }
    }

    /**
     * Turns on the decor view's drawing cache and returns that cache; the cache stays enabled
     * after the call.
     */
    public Bitmap capture() {
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        return getWindow().getDecorView().getDrawingCache();
    }


}
