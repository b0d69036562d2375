/*
 * Handles a tapped system push notification. It speaks a refund message when the summary mentions
 * a refund; otherwise it speaks the money extra, formatted by FormatUtils.double2. It then opens
 * LoginActivity or Main2Activity, depending on whether an sno is stored, and finishes itself.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.login.LoginActivity;
import com.lorneria.businesscircle.utils.AudioUtils;
import com.lorneria.businesscircle.utils.FormatUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;

import java.util.Map;

public class PushTestActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_test);
        LogUtils.e("PushTestActivity","推送创建");
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        LogUtils.e("PushTestActivity","title==>"+title+"summary==>"+summary+"map===>"+extraMap);
        // AudioUtils is initialised with this activity before anything is spoken.
        AudioUtils.getInstance().init(this);
        String money=extraMap.get("money");
        if (!TextUtils.isEmpty(summary)&&summary.contains("退款")){
            AudioUtils.getInstance().speakText("退款成功");
        }else{
            // In this branch money is spoken only when present and numeric; otherwise nothing
            // is spoken and navigation still proceeds.
            try {
                String amount = FormatUtils.double2(Double.valueOf(money));
                AudioUtils.getInstance().speakText("省钱付"+",到账"+amount+"元");
            } catch (NumberFormatException | NullPointerException e) {
                LogUtils.e("PushTestActivity","money==>"+money);
            }
        }
        // An empty stored sno counts as logged out. Both targets start with
        // FLAG_ACTIVITY_NEW_TASK, and this activity finishes either way.
        if (TextUtils.isEmpty(ShareUtils.getSno())) {
            //未登录
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            startActivity(new Intent(this, Main2Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
