/*
 * Settings screen for notification-related system permissions. It shows a battery-optimization
 * button only while SettingUtils reports that the app is not ignoring battery optimizations, and a
 * second view hands off to SettingUtils.systemOs. Both actions are delegated to SettingUtils; this
 * class only sets visibility and routes clicks.
 */
package com.lorneria.businesscircle.activity.set;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.SettingUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.HeadLayout;

public class PushPermissionActivity extends BaseActivity {

  @BindView(R.id.head_layout)
  HeadLayout headLayout;
  @BindView(R.id.tv_set_power) BorderTextView tv_set_power;

  /**
   * The API 23 annotation covers the battery-optimization check used below.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void initialize() {
    headLayout.setTitle("通知权限设置");
    headLayout.ivClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    if (SettingUtils.isIgnoringBatteryOptimizations()){
      // INVISIBLE keeps the button's space in the layout, unlike GONE, so the screen does not
      // shift.
      tv_set_power.setVisibility(View.INVISIBLE);
    }else {
      tv_set_power.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getLayoutId() {
    // This layout also holds tv_set_permission, which is bound only as a click target with no
    // field.
    return R.layout.activity_main4;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @OnClick(R.id.tv_set_power)
  public void setPower(){
      SettingUtils.requestIgnoreBatteryOptimizations();
  }

  @OnClick(R.id.tv_set_permission)
  public void setPermission(){
    SettingUtils.systemOs();
  }
}
