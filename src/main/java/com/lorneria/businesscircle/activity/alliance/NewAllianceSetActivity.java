/*
 * Menu screen for alliance settings: the back button closes it and four rows open other screens.
 * Three rows open AllianceSetMainActivity with different mode constants, COOP_SET, SHOP_SCORE and
 * COOPER_SCORE, and the protocol row opens ProtocolSetActivity. The generated binding attaches the
 * click handlers, not initialize.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class NewAllianceSetActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    /**
     * Only cooper_set is kept as a field; the other rows are bound for their click handlers alone.
     */
    @BindView(R.id.cooper_set)
    TextView cooper_set;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_alliance_set;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("联盟设置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.cooper_set)
    public void toCooperSet(){
        AllianceSetMainActivity.startActivity(this,AllianceSetMainActivity.COOP_SET);
    }

    @OnClick(R.id.shop_cooper_set)
    public void toShopCooperSet(){
        AllianceSetMainActivity.startActivity(this,AllianceSetMainActivity.SHOP_SCORE);
    }

    @OnClick(R.id.profession_score_set)
    public void toProfession_score(){
        AllianceSetMainActivity.startActivity(this,AllianceSetMainActivity.COOPER_SCORE);
    }

    /**
     * Bound to protocol_set: opens the protocol settings screen.
     */
    @OnClick(R.id.protocol_set)
    public void toProtocolSet(){
        startActivity(new android.content.Intent(this, ProtocolSetActivity.class));
    }
}
