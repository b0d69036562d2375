/*
 * Menu screen for account changes: the header back icon closes it, and tapping the password entry
 * opens PassModifyActivity, while ModifyActivity_ViewBinding fills the view fields and wires both
 * entry taps.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 修改界面
 */
public class ModifyActivity extends BaseActivity {

    @BindView(R.id.tv_pass_motify)
    TextView tv_pass_motify;
    @BindView(R.id.tv_mobile_motify)
    TextView tv_mobile_motify;
    @BindView(R.id.headlayout)
    HeadLayout headLayout;

    /**
     * Runs once the view fields are filled, so headLayout can be used here; the back icon only
     * finishes this activity.
     */
    @Override
    protected void initialize() {
        headLayout.setTitle("修改密码");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    /**
     * Opens the password change screen on top of this one, which stays on the back stack.
     */
    @OnClick(R.id.tv_pass_motify)
    public void setPassMotify(){
       startActivity(new Intent(this,PassModifyActivity.class));
    }

    @OnClick(R.id.tv_mobile_motify)
    public void setMobileMotify(){
    }

}
