package com.lorneria.businesscircle.app;

import android.app.Application;
import android.content.Context;

import com.lorneria.businesscircle.activity.user.UserInfoActivity;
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
        app = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        LitePal.initialize(this);
        NimUIKit.init(this);
        // a friend in the contacts tab or the search opens that person's profile
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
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
