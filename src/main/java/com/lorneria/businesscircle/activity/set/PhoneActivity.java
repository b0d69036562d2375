/*
 * Shows the stored account value as the current phone number. When the change button is pressed,
 * it hands that number to NewPhoneActivity and closes itself. The header's back icon also just
 * finishes.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class PhoneActivity extends BaseActivity {

  @BindView(R.id.head_layout)
  HeadLayout headLayout;
  @BindView(R.id.tv_phone_num)
  TextView tv_phone_num;
  @BindView(R.id.change_phone)
  BorderTextView change_phone;
  @Override
  protected void initialize() {
    headLayout.setTitle("手机号");
    headLayout.ivClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The account text from ShareUtils is shown here, and the same text is what setChangePhone
    // forwards.
    tv_phone_num.setText(ShareUtils.getAccount());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_phone;
  }

  @OnClick(R.id.change_phone) public void setChangePhone(){
    Intent intent = new Intent(this,NewPhoneActivity.class);
    // The trimmed displayed text goes out under the "phone" extra.
    intent.putExtra("phone",tv_phone_num.getText().toString().trim());
    startActivity(intent);
    // Finishing after the start removes this screen from the back stack, so pressing back on the
    // next screen skips it.
    finish();
  }
}
