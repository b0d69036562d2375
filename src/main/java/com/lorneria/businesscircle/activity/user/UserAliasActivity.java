/*
 * Lets the user edit a friend's alias, company name, phone, description and one attached picture,
 * then saves them in two stages. A picture comes from the camera or from a Matisse gallery picker.
 * Its local path goes into imgPath, and an upload entry goes into mPathList. On "完成", a chosen
 * picture is uploaded first, and the upload listener then calls update(). update() sets the alias
 * through the NIM friend service. Only after that succeeds does updateUserinfo post the encrypted
 * JSON of all fields to the server. If the server replies with "success", the screen returns
 * result code LOAD_COMPLETE_CASE and closes.
 */
package com.lorneria.businesscircle.activity.user;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.bean.user.FriendBean;
import com.lorneria.businesscircle.bean.user.UserInfoBean;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.Glide4Engine;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OssUpLoadUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 设置备注名
 */

public class UserAliasActivity extends BaseActivity implements DialogDismissListener {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.et_alias)
    EditText et_alias;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_content)
    ImageView iv_content;


    /**
     * Intent extra keys shared by startActivity (writer) and parseIntent (reader); both must use
     * the same constants.
     */
    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private int key;
    /**
     * Friend account id from the intent, used to look up the current alias, as the account passed
     * to updateFriendFields and as faccid in the server request.
     */
    private String data;
    private Uri cameraUri;
    /**
     * "" means no new picture, so update() keeps attachUrl. A pick sets it to the local file path,
     * and upLoadSuccess overwrites it with the address returned by the upload.
     */
    private String imgPath = "";
    /**
     * Entries accumulate across picks and are never removed here, so every image picked on this
     * screen is handed to getOsskey.
     */
    private List<UploadEntity> mPathList = new ArrayList<>();

    private static final String EXTRA_FRIEND = "EXTRA_FRIEND";

    /**
     * Request code 1 is used both by callers in startActivity and for the camera intent in
     * launchCamera. LOAD_COMPLETE_CASE is the result code sent back on a successful save.
     */
    private static final int CHOOSE_PICTURE_CASE = 1;
    private static final int LOAD_COMPLETE_CASE = 2;
    private FriendBean.DataBean friendBean;
    /**
     * Attachment address the friend already had, read in parseIntent and sent again when no new
     * picture was chosen; stays null without a friendBean.
     */
    private String attachUrl;
    private Map<UserInfoFieldEnum, Object> fieldMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_alias);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        // Binding has to happen before parseIntent, which writes into the bound EditTexts and
        // ImageView; in the other order those fields are still null.
        ButterKnife.bind(this);
        parseIntent();
        initView();
    }

    private void initView() {
        headLayout.setTitle("备注");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headLayout.setCaozuo("完成");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no picked image, save directly. Otherwise, show a loading dialog and upload
                // first; the save then continues from upLoadSuccess below.
                if (imgPath.equals("")) {
                    update();
                } else {
                    CustomProgressDialog.showLoading(UserAliasActivity.this, "正在上传..", true);
                    OssUpLoadUtils.getOsskey(mPathList, UserAliasActivity.this);
                }
            }
        });

        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showSinglerpictureDialog(UserAliasActivity.this, UserAliasActivity.this, 0);
            }
        });

        // Pre-fills the alias already stored for this account in the NIM contact provider; if
        // there is none, the field only gets a hint.
        String alis = NimUIKit.getContactProvider().getAlias(this.data);
        if (!TextUtils.isEmpty(alis)) {
            et_alias.setText(alis);
        } else {
            et_alias.setHint("请输入备注名...");
        }
        OssUpLoadUtils.setUpLoadListener(new OssUpLoadUtils.UplaodImagListener() {
            @Override
            public void upLoadSuccess(String imgPath) {
                Log.i("图片的地址", imgPath);
                UserAliasActivity.this.imgPath = imgPath;
                // The callback may run off the main thread, so stopping the dialog and starting
                // update(), which reads views and shows a dialog, is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.stopLoading();
                        update();
                    }
                });
            }

            @Override
            public void upLoadFail() {
                CustomProgressDialog.stopLoading();
            }

        });
        // Caps input at 10 characters for the alias, 13 for phone, 60 for description and 16 for
        // company name.
        et_alias.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        et_company_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException is
     * thrown. The caller gets onActivityResult with request code 1, and result code 2 after a
     * successful save.
     */
    public static final void startActivity(Context context, int key, String data, FriendBean.DataBean
            friendBean) {
        Intent intent = new Intent();
        intent.setClass(context, UserAliasActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_FRIEND, friendBean);
        ((Activity) context).startActivityForResult(intent, CHOOSE_PICTURE_CASE);
    }

    private void parseIntent() {
        // A missing key reads as -1; a missing friend leaves the fields empty and attachUrl null.
        key = getIntent().getIntExtra(EXTRA_KEY, -1);
        data = getIntent().getStringExtra(EXTRA_DATA);
        friendBean = getIntent().getParcelableExtra(EXTRA_FRIEND);
        if (friendBean == null) {
            return;
        }
        String company_name = friendBean.getCompany_name();

        et_company_name.setText(friendBean.getCompany_name());
        et_content.setText(friendBean.getDesc());
        et_phone.setText(friendBean.getMobile());
        attachUrl = friendBean.getAttach();
        GlideUtils.setImageSimpleNoImage(this, friendBean.getAttach(), iv_content, R.drawable
                .sqf_desc_bg, R.drawable
                .sqf_desc_bg);

    }

    /**
     * 更新好友信息
     */
    private void update() {
        // Builds the request body from the trimmed field texts, so an all-space entry is sent as
        // an empty string.
        String alis = et_alias.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        String company_name = et_company_name.getText().toString().trim();
        final UserInfoBean userInfoBean = new UserInfoBean();
        UserInfoBean.Infobean infobean = new UserInfoBean.Infobean();
        // The attachment is the freshly uploaded address when there is one, otherwise the friend's
        // existing attachUrl.
        if (imgPath.equals("")) {
            infobean.setAttach(attachUrl);
        } else {
            infobean.setAttach(imgPath);
        }
        infobean.setCompany_name(company_name);
        infobean.setDesc(content);
        infobean.setRemark(alis);
        infobean.setMobile(phone);
        userInfoBean.setEmployee_id(ShareUtils.getAccountid());
        userInfoBean.setFaccid(data);
        userInfoBean.setInfo(infobean);
        userInfoBean.setController("friend");


        // Alias update result: success moves on to the server request, which dismisses the
        // progress dialog in its onFinish. Failure dismisses the dialog here and shows a toast,
        // and the screen stays open.
        final RequestCallbackWrapper callback = new RequestCallbackWrapper() {

            @Override
            public void onResult(int code, Object result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    updateUserinfo(userInfoBean);
                } else {
                    DialogMaker.dismissProgressDialog();
                    ToastHelper.showToast(UserAliasActivity.this, R.string.user_info_update_failed);
                }

            }
        };

        DialogMaker.showProgressDialog(this, null, true);
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        map.put(FriendFieldEnum.ALIAS, alis);
        // Only the ALIAS field goes to the NIM friend service; company, phone, description and
        // attachment are sent to the server in updateUserinfo.
        NIMClient.getService(FriendService.class).updateFriendFields(data, map).setCallback
                (callback);

    }

    /**
     * Hides the keyboard before finishing so it is not left over the previous screen.
     */
    private void onUpdateCompleted() {
        showKeyboard(false);
        ToastHelper.showToast(this, R.string.user_info_update_success);
        setResult(LOAD_COMPLETE_CASE);
        finish();
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (isShow) {
            // Without a focused view, toggleSoftInput is used since showSoftInput needs a target
            // view. Hiding needs a focused view's window token, so with no focus nothing is
            // hidden.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); // 显示输入法
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS); // 隐藏输入法
            }
        }
    }


    private void updateUserinfo(UserInfoBean userInfoBean) {
        String json = null;
        Map<String, String> params = null;
        try {
            json = new Gson().toJson(userInfoBean);
            LogUtils.e("更新好友信息", json);
            // The whole UserInfoBean is serialized with Gson and wrapped by EncryptionUtils under
            // the action name "update_friend_info".
            params = EncryptionUtils.getParams("update_friend_info", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply body is decoded with EncryptionUtils and checked only for the
                        // substring "success". Any other reply leaves the screen open with no
                        // message.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新好友信息", result);
                        if (result.contains("success")) {
                            onUpdateCompleted();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the progress dialog shown in
                        // update() is always closed here.
                        DialogMaker.dismissProgressDialog();

                    }

                });
    }

    @Override
    public void onDialogEvents(int dialogId, int which) {
        // Only the button value is checked, not dialogId: 200 opens the camera, 100 the gallery,
        // and any other value does nothing.
        switch (which) {
            case 200:
                launchCamera();
                break;
            case 100:
                pickPicture();
                break;
        }
    }

    /**
     * 启动系统相机进行拍照
     */
    private void launchCamera() {
        // Without mounted external storage the camera is not started, since the photo is written
        // under TAKE_PICTURE_PATH.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        } else {
            try {

                File file = new File(ConstantValues.TAKE_PICTURE_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                DateFormat df = new DateFormat();
                // "HH" is the 24-hour clock, so a shot at 14:05:09 on 1 March 2020 is named
                // 20200301_140509.jpg, unlike one taken at 02:05:09.
                String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) +
                        ".jpg";
                cameraUri = Uri.fromFile(new File(file, name));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, CHOOSE_PICTURE_CASE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 选择照片
     */
    private void pickPicture() {

        // Opens the gallery for images only, with at most one selection and request code 100. The
        // selected and checked listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample" +
                        ".fileprovider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen
                        .grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(100);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is a gallery pick and code 1 is a camera shot. Both need RESULT_OK, so a
        // cancelled pick leaves imgPath and mPathList unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            handleCustomAlbum(pathList);
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        if (requestCode == CHOOSE_PICTURE_CASE && resultCode == RESULT_OK) {
            handleCameraBack(data);

        }
    }

    private void handleCustomAlbum(List<String> mSelected) {
        for (String str : mSelected) {
            // Takes the text after the last "/", e.g. "/sdcard/pics/a.jpg" gives "a.jpg".
            String fileName = str.substring(str.lastIndexOf("/") + 1, str.length());
            File file = new File(str);
            long fileSize = file.length();
            long fileDate = file.lastModified();
            if (!TextUtils.isEmpty(str)) {
                UploadEntity mUploadBean = new UploadEntity();
                mUploadBean.setVideo(false);
                mUploadBean.setPath(str);
                mUploadBean.setFileName(fileName);
                mUploadBean.setFileSize(fileSize);
                mUploadBean.setFileDate(fileDate);
                mPathList.add(mUploadBean);
            }
            if (mPathList == null || mPathList.isEmpty()) {
                return;
            }
            // With several paths the last one wins as imgPath and preview. The preview is drawn
            // with corners rounded by 20 pixels.
            imgPath = str;
            Glide.with(this)
                    .load("file://" + str)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(iv_content);
        }
    }

    private void handleCameraBack(Intent data) {
        DateFormat df = new DateFormat();
        // This name is built again at return time, so it can differ from the one used when the
        // photo was taken. The upload entry takes its path, name and size from realFilePath.
        String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String absolutePath = ConstantValues.TAKE_PICTURE_PATH + name;

        final File file = new File(absolutePath);
        //获取原图的地址
        LogUtils.e("原图的地址", file.getAbsolutePath());
        Intent intent = new Intent();
        // The scan broadcast asks the media scanner to index the new photo at cameraUri.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // cameraUri is null when the camera was never started from this instance, so there is
        // nothing to scan or show.
        if (cameraUri == null) {
            return;
        }
        intent.setData(cameraUri);
        sendBroadcast(intent);
        String realFilePath = "";

        // cameraUri has the file scheme, so getRealFilePath returns its path part directly.
        realFilePath = getRealFilePath(this, cameraUri);

        LogUtils.e("真正的地址是", realFilePath);
        if (!TextUtils.isEmpty(realFilePath)) {
            UploadEntity mUploadBean = new UploadEntity();
            mUploadBean.setVideo(false);
            mUploadBean.setPath(realFilePath);
            mUploadBean.setFileName(realFilePath.substring(realFilePath.lastIndexOf("/") + 1));
            mUploadBean.setFileSize(new File(realFilePath).length());
            // Unlike gallery picks, camera entries get no file date.
            mPathList.add(mUploadBean);
        }
        if (mPathList == null || mPathList.isEmpty()) {
            return;
        }
        imgPath = realFilePath;
        Glide.with(this)
                .load("file://" + realFilePath)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(iv_content);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String realPath = null;
        if (scheme == null) {
            realPath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realPath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        realPath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return realPath;
    }
}
