/*
 * Sets up process-wide services once, when the application is created: logging, LitePal storage,
 * the NIM UI kit and the cloud push channel. It then sends contact clicks from the UI kit to the
 * profile screen. The instance is kept in a static field so getApp can return it, and that field
 * stays null until onCreate has run.
 */
package com.lorneria.businesscircle.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lorneria.businesscircle.activity.user.UserInfoActivity;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

public class MyApp extends Application {

    private static MyApp app;

    public static MyApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK init, so getApp already returns this instance during the calls
        // below.
        app = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        LitePal.initialize(this);
        NimUIKit.init(this);
        // 推送：登记本机，设备 id 存为 appid，主页以 push_appid 报给服务器
        PushServiceFactory.init(this);
        final CloudPushService push = PushServiceFactory.getCloudPushService();
        push.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only when registration succeeds. onFailed is empty, so
                // this code saves no id after a failed registration.
                ShareUtils.setAppId(push.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        // a friend in the contacts tab or the search opens that person's profile
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                // Item clicks and avatar clicks both open the same profile with 0 as the third
                // argument. Long clicks do nothing.
                UserInfoActivity.start(context, account, 0);
            }

            @Override
            public void onItemLongClick(Context context, String account) {
            }

            @Override
            public void onAvatarClick(Context context, String account) {
                UserInfoActivity.start(context, account, 0);
            }
        });
    }
}
