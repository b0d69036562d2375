/*
 * Screen with phone and code inputs whose next button opens IdentityVerifyActivity; this class
 * only acts on the next button.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class PayPassActivity extends BaseActivity {

  @BindView(R.id.head_layout)
  HeadLayout headLayout;
  @BindView(R.id.et_phone)
  EditText et_phone;
  @BindView(R.id.et_code)
  EditText et_code;
  @BindView(R.id.tv_next)
  BorderTextView tv_next;
  @Override
  protected void initialize() {
    // Next is enabled unconditionally at start, so the user can proceed without entering anything.
    tv_next.setEnabled(true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pay_pass;
  }

  @OnClick(R.id.tv_next)
  public void toModifyPaypass(){
    // Opens identity verification without passing any entered values, and leaves this screen on
    // the back stack.
    startActivity(new Intent(this, IdentityVerifyActivity.class));
  }
}
