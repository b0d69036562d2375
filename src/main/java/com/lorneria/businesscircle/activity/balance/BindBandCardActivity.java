/*
 * Shows a bank-card binding form with real-name, card-number and bank-name inputs under a header
 * titled for binding a card. Its only behaviour is the header's back icon, which finishes the
 * activity; the three inputs are bound but never read in this class.
 */
package com.lorneria.businesscircle.activity.balance;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class BindBandCardActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText et_real_name;

    @BindView(R.id.et_band_card)
    EditText et_band_card;

    @BindView(R.id.et_band_name)
    EditText et_band_name;

    @BindView(R.id.head)
    HeadLayout headLayout;

    @Override
    protected void initialize() {
        headLayout.setTitle("绑定银行卡");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_band_card;
    }



}
