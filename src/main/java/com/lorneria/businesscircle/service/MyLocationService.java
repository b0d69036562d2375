/*
 * Runs a repeating location poll. getConnect schedules an AlarmManager alarm that starts this
 * service again every second, and each start posts a delayed handler message that rebuilds a
 * one-shot AMap location client. The listener stores each successful fix in the latitude and
 * longitude fields. A second handler message, posted one second after the client starts, writes
 * those fields to ShareUtils as strings. stop cancels the alarm by rebuilding the same
 * PendingIntent.
 */
package com.lorneria.businesscircle.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;

public class MyLocationService extends Service {
    private String TAG = "MyLocationService";
    /**
     * Holds the Context from the most recent getConnect or stop call; it is only used to build the
     * PendingIntent and to reach AlarmManager.
     */
    private static Context mContext;
    /**
     * Last successful fix, written by the listener and read by sendLocationToServer; both stay 0.0
     * until a result with error code 0 arrives.
     */
    private double latitude;
    private double longitude;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 开启服务，通过AlarmManager定时轮询启动本服务
     */
    public static void getConnect(Context context) {
        try {
            Intent intent = new Intent(context, MyLocationService.class);
            mContext = context;
            // Request code 0 with the same explicit Intent lets stop build a matching
            // PendingIntent; FLAG_UPDATE_CURRENT reuses an existing one rather than creating a
            // second target.
            PendingIntent pi = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // 每1秒访问一次
            int time = 1000;
            // The first alarm fires at once and then about every 1000 ms, waking the device; each
            // firing starts the service, which reaches onStartCommand.
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), time, pi);
            Log.i("MyLocationService", "开启服务");
        } catch (Exception e) {
            // A failure while scheduling is only printed, so the caller is not told whether the
            // alarm was set.
            e.printStackTrace();
        }
    }

    // 结束服务
    public static void stop(Context context) {
        mContext = context;
        Intent intent = new Intent(mContext, MyLocationService.class);
        PendingIntent pi = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Cancelling removes the repeating alarm, but a service instance that is already running
        // is not stopped here.
        mAlarmManager.cancel(pi);
        Log.i("MyLocationService", "停止服务");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only by start requests from the alarm; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start, including every alarm tick, queues message 0 to run two seconds later;
        // queued messages are not merged, so one round is queued per start.
        mHandler.sendEmptyMessageDelayed(0, 2000);
        return super.onStartCommand(intent, flags, startId);
    }

    /*
     * 保存当前经纬度到本地
     * */
    private void sendLocationToServer() {
        // Concatenating with "" gives Double.toString, so 31.2304 is saved as "31.2304", and "0.0"
        // is saved before any fix.
        ShareUtils.setLautide(latitude + "");
        ShareUtils.setLongtide(longitude + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    private void getLocation() {
        initLocation();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what value of 0 begins a new location round, 1 saves the current coordinates, and
            // any other value is ignored.
            switch (msg.what) {
                case 0:
                    getLocation();
                    break;
                case 1:
                    sendLocationToServer();
                    break;
            }
        }
    };


    ////////////////////////高德地图/////////////////////
    AMapLocationClientOption mLocationOption;
    /*定位监听*/
    public MyLocationListener locationListener = new MyLocationListener();

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Stopping and destroying the previous client first keeps only one client alive across
        // repeated rounds.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
//初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
//设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // The save runs one second after the start with whatever coordinates are held at that
        // moment; a fix that arrives later is kept in the fields and saved in a following round.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }


    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Handles the one-shot results. Only error code 0 updates the coordinates, so a failed attempt
     * leaves the last good fix in place.
     */
    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LogUtils.e(TAG, "当前定位结果来源-----" + aMapLocation.getLocationType());//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    LogUtils.e(TAG, "纬度 ----------------" + aMapLocation.getLatitude());//获取纬度
                    LogUtils.e(TAG, "经度-----------------" + aMapLocation.getLongitude());//获取经度
                    LogUtils.e(TAG, "精度信息-------------" + aMapLocation.getAccuracy());//获取精度信息
                    LogUtils.e(TAG, "地址-----------------" + aMapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果
                    LogUtils.e(TAG, "国家信息-------------" + aMapLocation.getCountry());//国家信息
                    LogUtils.e(TAG, "省信息---------------" + aMapLocation.getProvince());//省信息
                    LogUtils.e(TAG, "城市信息-------------" + aMapLocation.getCity());//城市信息
                    LogUtils.e(TAG, "城区信息-------------" + aMapLocation.getDistrict());//城区信息
                    LogUtils.e(TAG, "街道信息-------------" + aMapLocation.getStreet());//街道信息
                    Log.i(TAG, "街道门牌号信息-------" + aMapLocation.getStreetNum());//街道门牌号信息
                    Log.i(TAG, "城市编码-------------" + aMapLocation.getCityCode());//城市编码
                    Log.i(TAG, "地区编码-------------" + aMapLocation.getAdCode());//地区编码
                    Log.i(TAG, "当前定位点的信息-----" + aMapLocation.getAoiName());//获取当前定位点的AOI信息
                    // These two assignments are the only writes to the coordinate fields.
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                } else {
                    //定位失败
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    private String city = "";
}
