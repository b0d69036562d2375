/*
 * Process-wide singleton holding a list of live activities with no duplicates. finishAll empties
 * the list and then finishes each activity that is not already finishing.
 */
package com.lorneria.businesscircle.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面(基类 onCreate 加入、onDestroy 移除)，切换店铺时一次全部关闭。
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Lazily creates the instance; synchronized so two concurrent first calls cannot create two.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭全部记录的页面
     */
    public void finishAll() {
        // 复制一份再遍历：finish 之后 onDestroy 会回来调用 removeActivity
        List<Activity> copy = new ArrayList<>(activities);
        // Cleared before finishing, so the removeActivity calls that arrive from onDestroy find
        // nothing to remove.
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
