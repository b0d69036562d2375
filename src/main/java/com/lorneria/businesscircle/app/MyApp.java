package com.lorneria.businesscircle.app;

import android.app.Application;

import com.netease.nim.uikit.api.NimUIKit;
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
    }
}
