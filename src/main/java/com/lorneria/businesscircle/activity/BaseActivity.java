/*
 * Base activity offering helpers to subclasses: a random install id persisted in preferences, a
 * device identifier string built from the phone id, the SIM serial or that install id, saving
 * bitmaps to the media store behind a storage-permission check, and a cached empty-list view.
 * onCreate adds nothing beyond the superclass.
 */
package com.lorneria.businesscircle.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneria.businesscircle.R;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class BaseActivity extends AppCompatActivity {

    protected static final int READ_EXTERNAL_STORAGE=100;
    /**
     * Request code passed with the write-storage permission request, so a permission result
     * carrying 101 belongs to that request.
     */
    protected static final int WRITE_EXTERNAL_STORAGE=101;
    SimpleDateFormat simpleDateFormatv=new SimpleDateFormat("yyyy-MM-dd");
    private String uuid;
    protected View emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reads key "uuid" from the private preferences file "uuid"; on first use the value is empty,
     * so a random UUID is generated and committed synchronously, and later calls return that same
     * value.
     */
    public String getUUID(){
        SharedPreferences mSharedPreferences=
                this.getSharedPreferences("uuid",  Context.MODE_PRIVATE);
        if(mSharedPreferences!=null){
            uuid=mSharedPreferences.getString("uuid","");
        }
        if(TextUtils.isEmpty(uuid)){
            uuid= UUID.randomUUID().toString();
            mSharedPreferences.edit().putString("uuid",uuid).commit();
        }
        return uuid;
    }

    /**
     * 获取手机唯一标识
     */
    public String getPhoneSign(){
        // The result always starts with "a" followed by the first available source: a device id
        // "123" gives "aimei123", otherwise "sn" plus the SIM serial, otherwise "id" plus the
        // stored UUID.
        StringBuilder builder=new StringBuilder();
        builder.append("a");
        try {
            TelephonyManager telephonyManager = (TelephonyManager )this.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                builder.append("imei");
                builder.append(deviceId);
                return builder.toString();
            }
            String sn = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                builder.append("sn");
                builder.append(sn);
                return builder.toString();
            }
            String uuid = getUUID();
            if (!TextUtils.isEmpty(uuid)) {
                builder.append("id");
                builder.append(uuid);
                return builder.toString();
            }
        } catch (Exception e) {
            // If a telephony call throws, "id" and the stored UUID are still appended, so the
            // caller still gets an identifier.
            e.printStackTrace();
            builder.append("id").append(getUUID());
        }
        return builder.toString();
    }

    /**
     * 保存图片
     */
    protected void saveImageByUniversal(ImageView imgView){
        // Without the permission this only requests it and returns; nothing is saved, and the
        // caller must call again once it is granted.
        if (!checkWriteStoragePermission()) return;
        // The image view must hold a BitmapDrawable for this cast to succeed.
        BitmapDrawable draw = (BitmapDrawable) imgView.getDrawable();
        Bitmap bitmap = draw.getBitmap();
        // The image title is the current time in milliseconds and the description is empty.
        if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                String.valueOf(System.currentTimeMillis()), "") == null) return;
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    protected void savebitmapByUniversal(Bitmap bitmap){
        if (!checkWriteStoragePermission()) return;
        if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                String.valueOf(System.currentTimeMillis()), "") == null) return;
        Toast.makeText(this, "save success", Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查动态权限
     * @return 有权限为true，否则为false
     */
    private boolean checkWriteStoragePermission(){
        //检查是权限状态
        int storagePermissionState= ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermissionState!= PackageManager.PERMISSION_GRANTED){
            //动态权限申请
            ActivityCompat.requestPermissions(this,new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }


    /**
     * The first call inflates and configures the view; later calls return the same cached view and
     * ignore iswitch and text. With iswitch true the empty area fills its parent; with false it is
     * 100 pixels tall.
     */
    protected View getEmptyView(boolean iswitch, String text) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty_layout,null);
            TextView tv= (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl= (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            rl.setLayoutParams(iswitch?new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT):
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100));
            tv.setText(text);
        }
        return emptyView;
    }
}
