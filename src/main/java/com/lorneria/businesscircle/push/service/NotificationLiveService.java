/*
 * A notification listener whose callbacks do nothing; the system binds it only after the user
 * grants notification access, and that binding keeps the process running.
 */
package com.lorneria.businesscircle.push.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * 系统通知拉活进程
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationLiveService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
