/*
 * Handles Aliyun push callbacks. For each notification it speaks either a refund message or the
 * received amount, then tells the order screens to reload. When a notification is tapped, it opens
 * the login screen or the order list depending on whether a stored sno exists. The other callbacks
 * are empty.
 */
package com.lorneria.businesscircle.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lorneria.businesscircle.activity.login.LoginActivity;
import com.lorneria.businesscircle.activity.order.OrderListActivity;
import com.lorneria.businesscircle.utils.AudioUtils;
import com.lorneria.businesscircle.utils.FormatUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class AliMessageIntentService  extends AliyunMessageIntentService {
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {

    }

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        // Runs for every notification, before any speakText call.
        AudioUtils.getInstance().init(context);
        String money = map.get("money");
        // The refund check reads the summary s1, not the extras; when it matches, money is ignored
        // even if present.
        if(!TextUtils.isEmpty(s1) && s1.contains("退款")){
            AudioUtils.getInstance().speakText("退款成功");
        }else {
            // If "money" is absent or non-numeric, no amount is announced and the rest of the
            // method still runs.
            if (!TextUtils.isEmpty(money)) {
                try {
                    // For example "12.5" parses to 12.5 and is formatted by FormatUtils.double2
                    // before being spoken; "abc" throws NumberFormatException, which is caught
                    // below.
                    String amount = FormatUtils.double2(Double.valueOf(money));
                    AudioUtils.getInstance().speakText("省钱付,到账" + amount + "元");
                } catch (NumberFormatException e) {
                    LogUtils.e("MyMessageReceiver", "Invalid money extra: " + money);
                }
            }
        }


        LogUtils.e("MyMessageReceiver", "Receive notification, title: " + s + ", summary: " + s1 + ", extraMap: " + map);
        // the main screen's 订单 tab reloads on "order"
        EventBus.getDefault().post("order");
        // getInstance is read twice: here to find a thread to post to, and again inside run,
        // because the activity may be gone by the time the UI thread runs the task.
        OrderListActivity list = OrderListActivity.getInstance();
        if(list != null){
            list.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OrderListActivity current = OrderListActivity.getInstance();
                    if(current != null){
                        current.refreshData();
                    }
                }
            });
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        // An empty or null sno counts as logged out.
        if(TextUtils.isEmpty(ShareUtils.getSno())){
            //未登录
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 这是必须的设置
            context.startActivity(intent);
        }else {
            //已登录
            Intent intent = new Intent(context, OrderListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 这是必须的设置
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {

    }
}
