/*
 * Confirms a new phone number by SMS code. It reads the number from the "phone" extra, requests a
 * code as soon as it opens, and posts the entered code to change the account's mobile. Both
 * requests go to Constants.NEAR_SHOP_INFO with a JSON payload wrapped by EncryptionUtils.getParams
 * under an action name. Replies are unwrapped by EncryptionUtils.getResult and judged by whether
 * the text contains "success". The TimeCount timer, shared by sendCode and onDestroy, locks the
 * resend view for a countdown after a successful send, and the bind button stays disabled until
 * the code view reports complete input.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.VerifyCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCodeActivity extends BaseActivity {

  @BindView(R.id.verify_code_view)
  VerifyCodeView codeView;
  @BindView(R.id.tv_bind)
  BorderTextView tv_bind;
  @BindView(R.id.head_layout)
  HeadLayout headLayout;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_send_code)
  TextView tv_send_code;
  /**
   * Target number taken from the launching intent; it stays null if there is no intent or no
   * "phone" extra.
   */
  String newPhone;
  /**
   * Created in initialize before the first sendCode, because a successful send reply calls start
   * on it.
   */
  private TimeCount mTimer;
  @Override
  protected void initialize() {
    Intent intent = getIntent();
    if (null !=intent) {
      // The same extra fills both the visible label and newPhone, so the number shown is the one
      // sent in both requests.
      tv_phone.setText(intent.getStringExtra("phone"));
      newPhone=intent.getStringExtra("phone");
    }
    // Stays disabled until the code view's inputComplete callback enables it.
    tv_bind.setEnabled(false);
    tv_send_code.setText("获取验证码");
    tv_send_code.setTextColor(getResources().getColor(R.color.app_main_bg));
    tv_send_code.setEnabled(true);
    headLayout.setTitle("更换手机号");
    headLayout.ivClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    codeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
      @Override
      public void inputComplete() {
        tv_bind.setEnabled(true);
      }

      @Override
      public void invalidContent() {

      }
    });
    // 61000 ms total in 1000 ms steps; the extra second offsets the minus one applied in onTick,
    // so the label starts near 60.
    mTimer = new TimeCount(61000, 1000);// 构造CountDownTimer对象
    // A code is requested right away on opening, so the user does not have to press send first.
    sendCode();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_phone_code;
  }

  /**
   * Countdown that drives the resend view's label and color. It only re-enables the view in
   * onFinish; sendCode is what disables it.
   */
  private class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {// 计时完毕时触发
      tv_send_code.setText("获取验证码");
      tv_send_code.setTextColor(getResources().getColor(R.color.app_main_bg));
      tv_send_code.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
      // The cast applies to millisUntilFinished before the division. For example, a first tick of
      // 60999 ms gives 60999 / 1000 = 60, minus 1 is 59, which is then joined to the label text.
      tv_send_code.setText((int)millisUntilFinished / 1000-1 + "秒后重新获取");
      tv_send_code.setTextColor(getResources().getColor(R.color.account_text));
    }
  }

  //绑定电话号码
  @OnClick(R.id.tv_bind)
  public void bindPhoneNum() {
    Map<String, String> bind = null;
    // The entered code is read at click time, which is only possible once the view has reported
    // complete input.
    final String codes = codeView.getEditContent();
    try {
      JSONObject object = new JSONObject();
      // The account id from ShareUtils is sent twice, under employee_id and under id.
      object.put("employee_id", ShareUtils.getAccountid());
      object.put("mobile", newPhone);
      object.put("controller", "employee_profession");
      object.put("code", codes);
      object.put("id", ShareUtils.getAccountid());
      // Packed into request params with the action name "update_mobile"; sendCode uses the same
      // endpoint with "send_sms_code".
      bind = EncryptionUtils.getParams("update_mobile", object.toString());
    } catch (Exception e) {
      e.printStackTrace();
      // Closes any loading dialog through the static CustomProgressDialog helper.
      CustomProgressDialog.stopLoading();
    }
    // tag(this) labels the request with this activity, which lets OkGo cancel requests by that
    // tag.
    OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(bind).execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        // The decoded reply text; success is judged below by a substring match on the whole text,
        // not by a parsed field.
        String result = EncryptionUtils.getResult(response.body());
        Logger.e("更新手机", result);
        String msg;
        try {
          JSONObject reply = new JSONObject(result);
          // msg falls back to "更换失败" when the key is absent, and is shown only on the failure
          // branch.
          msg = reply.optString("msg", "更换失败");
          // Parsing has to succeed first; text that is not JSON goes to the catch and shows the
          // generic failure even if it contains "success".
          if (result.contains("success")) {
            ToastUtils.showDrawableSucesss(PhoneCodeActivity.this, "更换成功");
            // Saves newPhone through ShareUtils.setAccount; the screen stays open after success.
            ShareUtils.setAccount(newPhone);
          } else {
            ToastUtils.showDrawableFail(PhoneCodeActivity.this, msg);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showDrawableFail(PhoneCodeActivity.this, "更换失败");
        }
      }

      // onError and onFinish only call super, so a failed request shows nothing on this screen.
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }
    });
  }

  @OnClick(R.id.tv_send_code)
  public void sendPhoneCode(){
    // Resend reuses sendCode. The view is disabled while the countdown runs, so this only fires
    // before the first successful send or after the countdown ends.
    sendCode();
  }

  private void sendCode() {
    Map<String, String> bind = null;
    try {
      JSONObject object = new JSONObject();
      object.put("employee_id", ShareUtils.getAccountid());
      object.put("mobile", newPhone);
      object.put("controller", "employee_profession");
      bind = EncryptionUtils.getParams("send_sms_code", object.toString());
    } catch (Exception e) {
      e.printStackTrace();
      CustomProgressDialog.stopLoading();
    }
    OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(bind).execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        String result = EncryptionUtils.getResult(response.body());
        Logger.e( "发送验证码", result);
        // Only a reply containing "success" starts the countdown and locks the view; any other
        // reply leaves it clickable for another try.
        if (result.contains("success")){
          mTimer.start();
          tv_send_code.setEnabled(false);
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }
    });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so its callbacks stop updating the views of a destroyed activity.
    mTimer.cancel();
  }

}
