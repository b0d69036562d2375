/*
 * Keeps the process in the foreground with an ongoing notification that opens Main2Activity, and
 * asks the system to start it again when it is destroyed. onStartCommand builds the notification
 * (on channel "2" from Android 8.0), calls startForeground and notify with ID 100, then starts
 * InnerService. InnerService builds an equivalent notification under the same ID in onCreate, goes
 * foreground with it, and 100 ms later leaves the foreground with removal, cancels ID 100 and
 * stops itself. Each class keeps its own builder field, which initChannal must find non-null to
 * set the channel.
 */
package com.lorneria.businesscircle.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.Main2Activity;

/**
 * 前台保活
 */

public class ForegroundLiveService extends Service {
    /**
     * Set to the service itself on each onStartCommand and used as the context for the builder and
     * the PendingIntent.
     */
    private Context mContext;
    /**
     * Shared by both services, so InnerService's notify, stopForeground and cancel act on the same
     * ID the outer service posted.
     */
    public static final int NOTIFICATION_ID = 100;
    NotificationCompat.Builder notification;
    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service is usable only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    // 如果Service被终止 当资源允许情况下,重启service
    public void onDestroy() {
        // Calling startService on this class before super.onDestroy asks the system to create a
        // fresh instance, which runs onStartCommand again.
        Intent localIntent = new Intent();
        localIntent.setClass(this, ForegroundLiveService.class);
        this.startService(localIntent);
        super.onDestroy();
    }

    /**
     * Acts only from Android 8.0: it registers channel "2" (registering an existing id does not
     * create a duplicate) and, if the builder field already exists, moves the builder from
     * "default" to "2".
     */
    private void initChannal(NotificationManager notificationManager) {
        //安卓8.0渠道适配
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("2",
                    "notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            if (notification != null) {
                notification. setChannelId("2");
            }
        }
    }
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext=this;
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Below API 18 a blank Notification goes to startForeground, the builder field stays null
        // and InnerService is not started.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            notification = new NotificationCompat.Builder(mContext,"default");
            // Must come after the builder is created on the line above; called earlier, the null
            // check in initChannal would skip setChannelId and the notification would stay on
            // "default".
            initChannal(notificationManager);
            Intent mainIntent = new Intent(this,Main2Activity.class);
            // With request code 0 and FLAG_UPDATE_CURRENT, each restart reuses one PendingIntent
            // and replaces its extras instead of creating another.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,mainIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setSmallIcon(R.mipmap.icon_launch);
            notification.setWhen(System.currentTimeMillis());
            notification.setTicker("省钱付");
            notification.setContentTitle("欢迎使用省钱付");
            notification.setContentText("省钱付语音为您服务");
            notification.setOngoing(true);
            notification.setPriority(Notification.PRIORITY_MAX);
            notification.setContentIntent(pendingIntent);
            notification.setAutoCancel(false);
            notification.build().flags = Notification.FLAG_ONGOING_EVENT ;
            // Each build() makes a new Notification from the builder's current settings; both
            // calls use ID 100, so the posted notification replaces the foreground one rather than
            // adding a second.
            startForeground(NOTIFICATION_ID, notification.build());
            notificationManager.notify(NOTIFICATION_ID,notification.build());
             Log.e("服务建立","是的");
            //启动InnerService
            startService(new Intent(this, InnerService.class));
        }
        // START_STICKY makes the system recreate the service after it is killed; onStartCommand
        // may then get a null intent, which this method never reads.
        return START_STICKY;
    }
    // 内部Service 与外部共用一个Notification 启动后自己stop掉
    public static class InnerService extends Service {
        /**
         * Separate from the outer service's builder; this class's initChannal reads this field.
         */
        NotificationCompat.Builder notification;
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
        private void initChannal(NotificationManager notificationManager) {
            //安卓8.0渠道适配
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("2",
                        "notification channel", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("notification description");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                if (notification != null) {
                    notification. setChannelId("2");
                }
            }
        }
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("InnerService","Service");
            NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Same split as in the outer service: below API 18 it posts only a blank
                // foreground notification and schedules no stop, so InnerService keeps running.
                startForeground(NOTIFICATION_ID, new Notification());
            } else {
                    // The field builder, so initChannal sets channel "2" on it.
                    notification = new NotificationCompat.Builder(this, "default");
                    initChannal(notificationManager);
                    Intent mainIntent = new Intent(this, Main2Activity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.setSmallIcon(R.mipmap.icon_launch);
                    notification.setWhen(System.currentTimeMillis());
                    notification.setTicker("省钱付");
                    notification.setContentTitle("欢迎使用省钱付");
                    notification.setContentText("省钱付语音为您服务");
                    notification.setOngoing(true);
                    notification.setPriority(Notification.PRIORITY_MAX);
                    notification.setContentIntent(pendingIntent);
                    notification.setAutoCancel(false);
                    startForeground(NOTIFICATION_ID, notification.build());
                    notificationManager.notify(NOTIFICATION_ID, notification.build());
                    // A second startForeground with the same ID only updates the existing
                    // foreground notification.
                    startForeground(NOTIFICATION_ID, notification.build());
                    // 给时间 让挂掉Notification
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // stopForeground(true) removes notification 100 from this service,
                            // cancel clears it from the manager, and stopSelf then ends
                            // InnerService.
                            InnerService.this.stopForeground(true);
                            notificationManager.cancel(NOTIFICATION_ID);
                            InnerService.this.stopSelf();
                        }
                    }, 100);
            }
        }
    }
}
