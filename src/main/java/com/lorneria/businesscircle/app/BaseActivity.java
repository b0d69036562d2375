/*
 * Base for screens that registers each activity with the shared ActivityManager in onCreate and
 * unregisters it in onDestroy. Between those, onCreate inflates the subclass layout, binds views
 * with ButterKnife and then calls initialize(). Subclasses supply getLayoutId and initialize, and
 * can tint the status bar with setStatusBarStyle.
 */
package com.lorneria.businesscircle.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lorneria.businesscircle.utils.ActivityManager;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局、绑定控件，然后调用 initialize()。
 */
public abstract class BaseActivity extends com.lorneria.businesscircle.activity.BaseActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        // The layout has to be set before ButterKnife.bind, because the bind looks up the
        // annotated views in it. initialize runs last, so subclass code already sees bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices the &&
     * short-circuits, so the call is never made there and the method returns false.
     */
    public boolean isDestroyedCompatible() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed();
    }

    /**
     * 状态栏颜色；dark 为 true 时状态栏文字用深色。
     */
    protected void setStatusBarStyle(boolean dark, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; any other visibility flags already
            // on the decor view are kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
