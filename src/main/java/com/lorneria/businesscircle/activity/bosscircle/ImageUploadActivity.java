/*
 * Lets the user compose a post of text and images, picked through the Matisse gallery or taken
 * with the camera, and attach a nearby place and a topic. The post can be saved as a local LitePal
 * draft or published. On creation the newest draft is restored into the form, and an AMap search
 * starts for places within 3 km of the stored coordinates; its results fill a horizontal list.
 * Publishing without images posts straight to the server. With images, it first fetches storage
 * credentials and hands them, with mPathList, to UploadDynamicPhotoService, then waits for an
 * EventBus "success" string before posting the uploaded file names and paths. Shared fields such
 * as mPathList, uploadInfo, location, topic_id and relation_shop are filled by the form handlers
 * and read when the request is built.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.bosscircle.PhotoDynamicGridAdapter;
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.AliOssKeybean;
import com.lorneria.businesscircle.bean.bosscircle.ImageGroupDb;
import com.lorneria.businesscircle.bean.bosscircle.ImageUpLoadDb;
import com.lorneria.businesscircle.bean.bosscircle.LocationBean;
import com.lorneria.businesscircle.bean.bosscircle.UplaodImageBean;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.bean.bosscircle.UploadInfo;
import com.lorneria.businesscircle.fragment.bosscircle.ShopListFragment;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.manager.UploadDynamicPhotoManager;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.service.UploadDynamicPhotoService;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.Glide4Engine;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements the grid adapter's path callbacks for deletions, the dialog callback for choosing
 * camera or gallery, and the POI search listener that receives nearby places.
 */
public class ImageUploadActivity extends BaseActivity implements View.OnClickListener, DialogDismissListener, PhotoDynamicGridAdapter.PathListener, PoiSearch.OnPoiSearchListener {

    /**
     * Case flag passed to the choose-picture dialog and matched in onDialogEvents to route that
     * dialog's button events.
     */
    private static final int CHOOSE_PICTURE_CASE = 1;
    private static final int LOAD_COMPLETE_CASE = 2;
    @BindView(R.id.grideview) MyGridView grideview;

    @BindView(R.id.tv_upload) TextView tv_upload;
    @BindView(R.id.tv_location) TextView tv_location;
    @BindView(R.id.tv_cancel) ImageView tv_cancel;
    @BindView(R.id.tv_shop) TextView tv_shop;
    @BindView(R.id.tv_topic) TextView tv_topic;
    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.rl_location) RelativeLayout rl_location;
    @BindView(R.id.rl_topic) RelativeLayout rl_topic;
    @BindView(R.id.switch_shop) SwitchButton switch_shop;
    @BindView(R.id.location_recycle) RecyclerView recyclerView;
    /**
     * Images in the form, in display order. The grid adapter is built on this same list, and the
     * picker limit is 9 minus its size, so 3 images already chosen allow 6 more.
     */
    private ArrayList<UploadEntity> mPathList;
    private PhotoDynamicGridAdapter mAdapter;
    /**
     * File URI handed to the camera in launchCamera and read back in handleCameraBack, since the
     * captured photo is written to this URI.
     */
    private Uri cameraUri;
    /**
     * Reference to the activity for use inside the anonymous listeners and network callbacks.
     */
    private ImageUploadActivity mActivity = this;
    private LocationAdapter locationaAdapter;
    /**
     * Upload progress source obtained in the upload click handler; publishData reads the uploaded
     * paths from it, so it must be set before the service reports success.
     */
    private UploadDynamicPhotoManager manager;
    private MyObserver observer;
    /**
     * Pipe-separated POI categories passed as the search type in doSearchQuery.
     */
    private String POI_SEARCH_TYPE = "地名地址信息|生活服务|公司企业";
    private PoiSearch poiSearch;
    private LatLonPoint latLonPoint;
    private List<PoiItem> poiItems;
    /**
     * Place rows shown in the horizontal list; the adapter holds this same instance, so
     * onPoiSearched clears and refills it in place.
     */
    private List<LocationBean>locationList =new ArrayList<>();
    private View bottomView;
    /**
     * Form values captured by validateLoadAll; location and topic_tag become empty when the views
     * still show their placeholder texts.
     */
    private String topic_tag,contentStr,location;
    /**
     * Location-link flag sent as is_relation_location: 1 while the switch is on, 2 while it is
     * off, starting at 2.
     */
    int relation_shop =2;
    private String  topic_id;
    /**
     * Launch mode read from the "upload" extra, 10 when absent; 20 means the caller fixed the
     * topic through the "name" and "id" extras.
     */
    private int from;
    /**
     * Request data rebuilt on every upload click; holds the text content and, once initData
     * succeeds, the storage credentials for the upload service.
     */
    private UploadInfo uploadInfo;
    AliOssKeybean aliOssKeybean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("upload",10);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        // Registered here and unregistered in onDestroy, so upload results posted as strings reach
        // onMessageEvent while the screen exists.
        EventBus.getDefault().register(this);
        initView();
        // initDisplay runs before getSaveData because the draft restore appends to mPathList,
        // which initDisplay creates when it is null.
        initDisplay();
        getSaveData();



        // This check follows getSaveData, so a topic passed by the caller overrides the draft's
        // topic, and disabling rl_topic keeps it from being changed.
        if(from == 20){
            topic_tag = getIntent().getStringExtra("name");
            topic_id = getIntent().getStringExtra("id");
            tv_topic.setText(TextUtils.isEmpty(topic_tag)? "参与话题":topic_tag);
            rl_topic.setEnabled(false);
        }


    }
    private void initView() {
        tv_cancel.setOnClickListener(this);
        rl_location.setOnClickListener(this);

        // Footer shown after the place rows that opens the full location search, whose address
        // comes back through onActivityResult with result code 100.
        bottomView = LayoutInflater.from(this).inflate(R.layout.layout_location_bottom,null);
        TextView textView = (TextView) bottomView.findViewById(R.id.tv_location);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(ImageUploadActivity.this,LocationSearchActivity.class);
                startActivityForResult(intent,100);
            }
        });

        LinearLayoutManager manager =new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        locationaAdapter = new LocationAdapter(locationList);
        locationaAdapter.bindToRecyclerView(recyclerView);
        locationaAdapter.addFooterView(bottomView);
        // Picking a nearby place writes its title, or its description when the title is empty,
        // into tv_location; validateLoadAll later reads that text as the address.
        locationaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LocationBean locationBean = (LocationBean) adapter.getData().get(position);
                if(TextUtils.isEmpty(locationBean.getAddress())){
                    tv_location.setText(locationBean.getAdaressDes());
                }else{
                    tv_location.setText(locationBean.getAddress());
                }

            }
        });

        // The search starts as soon as the views are ready; results arrive asynchronously in
        // onPoiSearched.
        doSearchQuery();


        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation also copies the form values into fields and creates uploadInfo, so it
                // must run before either publishing path.
                if (!validateLoadAll()) return;
                if (mPathList == null || mPathList.isEmpty()) {
                    UpLoadMessageNoPic();
                } else {
                    LogUtils.e("点击了","点击了");
                    // With images, the dialog stays open across the credential request, the
                    // service upload and publishData, and is closed by their failure or success
                    // handlers.
                    CustomProgressDialog.showLoading(mActivity, "努力上传中",false);
                    initData();
                    // manager is assigned right after initData has only started its asynchronous
                    // request, so it is set before any upload result arrives; the observer is
                    // created once and reused across clicks.
                    ImageUploadActivity.this.manager = UploadDynamicPhotoManager.getObservable();
                    if (observer == null) observer = new MyObserver();
                    ImageUploadActivity.this.manager.addObserver(observer);
                }


            }
        });

        switch_shop.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                if(checkState){
                    relation_shop =1;
                }else{
                    relation_shop =2;
                }


            }


        });




    }
    @OnClick(R.id.tv_save)
    public void saveTopic(){

        // Saves the current form as a new draft row; earlier drafts are not removed here, and
        // getSaveData restores only the newest one.
        String contentStr = et_content.getText().toString().trim();
        // The view texts are stored as shown, placeholders included; getSaveData maps an empty
        // location or topic back to its placeholder.
        String location = tv_location.getText().toString().trim();
        boolean choose = switch_shop.isChoose();
        String tag = tv_topic.getText().toString().trim();
        String tagid =topic_id;

        ImageUpLoadDb imageUpLoadDb = new ImageUpLoadDb();
        imageUpLoadDb.setContent(contentStr);
        imageUpLoadDb.setLocation(location);
        imageUpLoadDb.setTopicId(tagid);
        imageUpLoadDb.setTopicName(tag);
        imageUpLoadDb.setLocationStatus(choose);
        // Each image row is saved before the parent, and the parent is saved after the loop with
        // the filled imageList, so the stored rows can be linked to it; only images are handled
        // here, so the video flag is false.
        for(int i =0;i<mPathList.size();i++){
            ImageGroupDb imageGroupDb =new ImageGroupDb();
            imageGroupDb.setFileName(mPathList.get(i).getFileName());
            imageGroupDb.setFileSize(mPathList.get(i).getFileSize());
            imageGroupDb.setHeight(mPathList.get(i).getHeight());
            imageGroupDb.setWidth(mPathList.get(i).getWidth());
            imageGroupDb.setPath(mPathList.get(i).getPath());
            imageGroupDb.setVideo(false);
            imageGroupDb.save();
            imageUpLoadDb.imageList.add(imageGroupDb);


        }
        Logger.e("图片的个数===>"+imageUpLoadDb.getImageList().size());
        imageUpLoadDb.save();
        ToastUtils.showDrawableSucesss(this,"已保存草稿");



    }

    /**
     * Opens the shop list dialog fragment, created with two empty arguments and tagged "shop".
     */
    @OnClick(R.id.rl_shop)
    public void linkShop(){
        ShopListFragment.newInstance("","").show(getSupportFragmentManager(),"shop");

    }

    private void getSaveData(){

        // Nothing is restored when the draft table is empty.
        List<ImageUpLoadDb> all = LitePal.findAll(ImageUpLoadDb.class);
        if(all==null || all.isEmpty()){
            return;
        }
        // The newest draft is loaded eagerly (true), so its imageList association comes back
        // filled.
        ImageUpLoadDb last = LitePal.findLast(ImageUpLoadDb.class, true);
        et_content.setText(last.getContent());
        if(TextUtils.isEmpty(last.getLocation())){
            tv_location.setText("添加位置");
        }else{
            tv_location.setText(last.getLocation());

        }

        if(TextUtils.isEmpty(last.getTopicName())){
            tv_topic.setText("参与话题");
        }else{
            tv_topic.setText(last.getTopicName());

        }

        // relation_shop is set together with the switch so both agree: a stored true gives 1,
        // false gives 2.
        switch_shop.setCheck(last.getLocationStatus());
        relation_shop = last.getLocationStatus()?1:2;

        topic_id = last.getTopicId();

        List<ImageGroupDb> imageList = last.getImageList();

        if(imageList==null || imageList.isEmpty()){
            return;
        }
        Logger.e("取出图片的个数===>"+imageList.size());

        // Draft images are appended to mPathList, then initDisplay rebuilds the grid adapter so
        // they appear.
        for(int i =0;i<imageList.size();i++){
            UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setFileSize(imageList.get(i).getFileSize());
            uploadEntity.setFileName(imageList.get(i).getFileName());
            uploadEntity.setPath(imageList.get(i).getPath());
            uploadEntity.setHeight(imageList.get(i).getHeight());
            uploadEntity.setWidth(imageList.get(i).getWidth());
            uploadEntity.setVideo(imageList.get(i).isVideo());
            mPathList.add(uploadEntity);

        }

        initDisplay();




    }

    @OnClick(R.id.rl_topic)
    public void toTopicList() {


        // Shares request code 100 with the location search and the picker; the topic list answers
        // with result code 300, which onActivityResult tells apart.
        Intent intent = new Intent(mActivity, TopicTagListActivity.class);
        intent.putExtra("account", DemoCache.getAccount());
        startActivityForResult(intent, 100);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_cancel and rl_location are routed here by initView, while rl_topic and tv_save
            // use ButterKnife bindings instead.
            case R.id.rl_location:
                startActivityForResult(new Intent(this,LocationSearchActivity.class), 100);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the camera-or-gallery dialog; the choice comes back through onDialogEvents with
     * CHOOSE_PICTURE_CASE.
     */
    public void showDialog() {
        DialogUtils.showSinglerpictureDialog(this, this, CHOOSE_PICTURE_CASE);
    }


    @Override
    public void onPathDeleted(UploadEntity uploadEntity) {
        // Removes every entry equal to the deleted one, and any null entry, through the iterator
        // so the list can shrink while it is walked; the grid is then rebuilt.
        Iterator<UploadEntity> iterator = mPathList.iterator();
        while (iterator.hasNext()) {
            UploadEntity pathEntity = iterator.next();
            if (uploadEntity.equals(pathEntity)) {
                iterator.remove();
            }
            if (pathEntity == null) {
                iterator.remove(); // 使用迭代器的remove()方法删除元素
            }
        }
        initDisplay();

    }

    @Override
    public void onAddPath() {

    }

    @Override
    public void onDialogEvents(int caseFlag, int eventFlag) {
        switch (caseFlag) {
            case CHOOSE_PICTURE_CASE:
                handleChoosePictureDialog(eventFlag);
        }
    }

    /**
     * Event 200 opens the camera and 100 opens the gallery picker; other flags do nothing.
     */
    private void handleChoosePictureDialog(int eventFlag) {
        switch (eventFlag) {
            case 200:
                launchCamera();
                break;
            case 100:
                pickPicture();
                break;
        }

    }

    private void pickPicture() {

        // Selection is limited to images, at most 9 minus the images already in the form; the
        // chosen paths come back in onActivityResult under request code 100.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(9 - mPathList.size())
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
    protected void onDestroy() {
        super.onDestroy();
        CustomProgressDialog.stopLoading();
        EventBus.getDefault().unregister(this);
        // The observer is removed from the shared manager so later progress updates no longer
        // reach this activity, and the loading dialog is closed as well.
        if (manager != null) manager.deleteObserver(observer);



    }


    private void launchCamera() {
        // The camera is launched only when external storage is mounted, and the photo directory is
        // created first if it is missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断内存卡是否存在
            try {

                File outputImage = new File(ConstantValues.TAKE_PICTURE_PATH);
                if (!outputImage.exists()) {
                    outputImage.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                DateFormat dateFormat = new DateFormat();
                // The file name is the current time formatted with the pattern yyyyMMdd_hhmmss,
                // followed by .jpg.
                String photoname = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+ ".jpg";
                File photoFile = new File(outputImage, photoname);

                // cameraUri is a file URI, so getRealFilePath later returns its path directly.
                cameraUri = Uri.fromFile(photoFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);// 将拍照结果保存至photo_file的Uri中
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //matisse返回的图片
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Request code 100 is shared with the location search and topic list, so the RESULT_OK
            // check keeps their answers, which use result codes 100 and 300, out of this branch.
            List<String> mSelected = Matisse.obtainPathResult(data);

            handleCustomAlbum(mSelected);

            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }

        // Request code 1 is the camera; handleCameraBack runs for any result code and reads the
        // photo through cameraUri rather than from data.
        switch (requestCode) {
            case 1:
                handleCameraBack(data);
                break;
        }
        // Result codes 100 and 300 are custom answers: 100 carries an address in "add", and 300
        // carries a topic name in "tag" and its id in "id".
        if (data != null) {
            switch (resultCode) {
                case 100:
                    String locationAdress = data.getStringExtra("add");
                    tv_location.setText(locationAdress);
                    break;

                case 300:
                    String tag = data.getStringExtra("tag");
                    topic_id = data.getStringExtra("id");

                    tv_topic.setText(tag);
                    break;


            }
        }


    }



    /**
     * Builds a new adapter over mPathList on each call, creating the list on first use; changes to
     * the list are followed by this call to refresh the grid.
     */
    private void initDisplay() {
        if (this.mPathList == null) {
            this.mPathList = new ArrayList<UploadEntity>();
        }
        mAdapter = new PhotoDynamicGridAdapter(this, mPathList);

        grideview.setAdapter(mAdapter);
        mAdapter.setOnPathListener(this);
    }

    /**
     * For each picked path, the name after the last '/', the size, the modification time and the
     * pixel size are recorded; for example, /a/b/c.jpg gives the name c.jpg, and a path without
     * '/' is used whole.
     */
    private void handleCustomAlbum(List<String> pathList) {
        for (String path : pathList) {
            String fileName = path.substring(path.lastIndexOf("/") + 1,
                    path.length());

            File file = new File(path);
            long fileSize = file.length();
            long fileDate = file.lastModified();
            if (!TextUtils.isEmpty(path)) {
                // inJustDecodeBounds makes decodeFile read only the dimensions into options,
                // without building a bitmap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path,options);
                int width = options.outWidth;
                int height = options.outHeight;
                Log.i("TAG", "width: " + width + "     height: " + height);
                UploadEntity pathEntity = new UploadEntity();
                pathEntity.setVideo(false);
                pathEntity.setPath(path);
                pathEntity.setFileName(fileName);
                pathEntity.setFileSize(fileSize);
                pathEntity.setFileDate(fileDate);
                pathEntity.setHeight(height);
                pathEntity.setWidth(width);
                mPathList.add(pathEntity);
            }

            // The grid is rebuilt after each path, so picking three images rebuilds it three
            // times.
            initDisplay();
        }
    }

    private void handleAlbumBack(Intent data) {
        try {
            Uri originalUri = data.getData();// 获得用户选择的图片的原始URI地址
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
            cursor.moveToFirst();
            int pathIndex = cursor.getColumnIndex(proj[0]);
            // 根据索引值获得图片的路径
            String path = cursor.getString(pathIndex);

            String fileName = path.substring(path.lastIndexOf("/") + 1,
                    path.length());

            File file = new File(path);
            long fileSize = file.length();
            long fileDate = file.lastModified();

            // 关闭游标
            cursor.close();
            if (!TextUtils.isEmpty(path)) {
                UploadEntity pathEntity = new UploadEntity();
                pathEntity.setVideo(false);
                pathEntity.setPath(path);

                pathEntity.setFileName(fileName);
                pathEntity.setFileSize(fileSize);
                pathEntity.setFileDate(fileDate);

                mPathList.add(pathEntity);
            }

            initDisplay();
        } catch (Exception e) {
            ToastUtils.toast("请选择本地照片");

        }
    }

    private void handleCameraBack(Intent data) {
        DateFormat dateFormat = new DateFormat();
        // The file name is taken from cameraUri, which was set when the capture started. The
        // stored path itself comes from cameraUri.
        String newPhotoName = cameraUri != null ? cameraUri.getLastPathSegment() : dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        // The size stored below is read from this file under TAKE_PICTURE_PATH, the same directory
        // launchCamera used for the capture.
        String newPhotoPath = new File(ConstantValues.TAKE_PICTURE_PATH, newPhotoName).getPath();

        File photoFile = new File(newPhotoPath);
        LogUtils.e("原图的地址",photoFile.getAbsolutePath());

        // 通知系统图库扫描该文件
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        // Without cameraUri there is nothing to scan or add, so the method returns before the
        // broadcast and without rebuilding the grid.
        if(cameraUri==null){
            return;
        }
        intent.setData(cameraUri);
        // The broadcast asks the media scanner to index the new photo so it appears in the
        // gallery.
        sendBroadcast(intent);

        String pathNew =getRealFilePath(ImageUploadActivity.this,cameraUri);
        LogUtils.e("真正的地址是",pathNew);
        if (!TextUtils.isEmpty(pathNew)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(pathNew,options);
            int width = options.outWidth;
            int height = options.outHeight;
            LogUtils.e("图片的尺寸","width: " + width + "     height: " + height +bitmap);
            // When both bounds come back 0, no entry is added and the method returns without
            // rebuilding the grid.
            if(width==0 && height==0){
                return;
            }
            UploadEntity pathEntity = new UploadEntity();
            pathEntity.setVideo(false);
            pathEntity.setPath(pathNew);
            pathEntity.setFileName(newPhotoName);
            pathEntity.setFileSize(photoFile.length());
            pathEntity.setWidth(width);
            pathEntity.setHeight(height);

            mPathList.add(pathEntity);
        }

        initDisplay();
    }



    /**
     * Returns true when there is text or at least one image. For example, an empty text field with
     * two images passes, while empty text with no images shows a toast and returns false.
     */
    private boolean validateLoadAll() {
        uploadInfo = new UploadInfo();
        contentStr = et_content.getText().toString().trim();
        location = tv_location.getText().toString().trim();
        topic_tag = tv_topic.getText().toString().trim();
        // Placeholder texts of the location and topic views are turned into empty strings so they
        // are not sent as real values.
        if(location.equals("添加位置")){
            location ="";
        }
        if(topic_tag.equals("参与话题")){
            topic_tag ="";
        }
        if (!TextUtils.isEmpty(contentStr) || (mPathList != null && mPathList.size() != 0)) {
            uploadInfo.setContent(contentStr);
            return true;
        } else {
            ToastUtils.toast("图文内容不能为空");
            return false;
        }
    }

    /**
     * Maps a URI to a file path. A null URI gives null, a URI without a scheme or with the file
     * scheme gives its path, a content URI gives the DATA column of the first row, and any other
     * scheme gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    // getColumnIndex returns -1 when the column is absent, which leaves data null.
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Receives upload progress from MyObserver: 100 is only logged, 0 means failure and closes the
     * loading dialog, and other values are ignored; publishing itself is triggered by the EventBus
     * success event.
     */
    public void updateProgress(int progress){

        if(progress==100){
            Log.i("我的图文进度条"  ,progress + "");
        }else if(progress ==0){
            ToastUtils.toast("上传失败");
            CustomProgressDialog.stopLoading();
        }


    }




    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // Only a success code with a non-null query fills the list; other outcomes show a toast
        // and leave the current rows in place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//搜索POI的结果
            if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                String message = "搜索的code为====" + rCode + ", result数量==" + poiResult.getPois().size();
                Logger.e(message);
                Logger.e("搜索的code为====" + rCode + ", result数量==" + poiResult.getPois().size());
                poiResult.getSearchSuggestionCitys();

                // Old rows are cleared before the new results are added, so repeated searches do
                // not stack up.
                if(locationList!=null && locationList.size()>0){
                    locationList.clear();
                    if (locationaAdapter!=null) {
                        locationaAdapter.notifyDataSetChanged();

                    }

                }

                poiItems = poiResult.getPois();


                if(poiItems ==null){
                    return;
                }



                // Each POI becomes a row with its title as the address and its snippet as the
                // description, the two fields the adapter and the click listener choose between.
                for(int i=0;i<poiItems.size();i++){
                    LocationBean locationBean = new LocationBean();
                    locationBean.setAddress(poiItems.get(i).getTitle());
                    locationBean.setAdaressDes(poiItems.get(i).getSnippet());

                    locationList.add(locationBean);
                }

                // setNewData receives the same list instance the adapter already holds, and
                // refreshes the view.
                locationaAdapter.setNewData(locationList);

            }

            else ToastUtils.showText(this,"没有搜索结果");
        } else {//不是这个返回码，则是出现了错误
            ToastUtils.showText(this,"搜索出现错误");


        }
    }



    /**
     * Binds each place row to item_location_list, showing the address or, when it is empty, the
     * description.
     */
    private class LocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

        public LocationAdapter(@Nullable List<LocationBean> data) {
            super(R.layout.item_location_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocationBean item) {
            TextView textView =helper.getView(R.id.tv_location);

            if(TextUtils.isEmpty(item.getAddress())){
                textView.setText(item.getAdaressDes());
            }else{
                textView.setText(item.getAddress());

            }
        }
    }





    /**
     * Registered with the upload manager on the upload click; the notification argument must be an
     * Integer progress value, since it is cast before reaching updateProgress.
     */
    class MyObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            updateProgress((Integer) arg);
        }
    }


    class MyHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            publishData();
        }
    }


    private void initOSSData(){

    }



    /**
     * Publishes text-only posts with the same publish_topic action as publishData but an empty
     * image list; the dialog closes in onFinish whatever the outcome.
     */
    private void UpLoadMessageNoPic(){
        CustomProgressDialog.showLoading(this);
        UplaodImageBean  imageBean = new UplaodImageBean();
        imageBean.setEmployee_id(ShareUtils.getAccountid());
        imageBean.setContent(uploadInfo.getContent());
        imageBean.setIs_relation_location(relation_shop);
        imageBean.setAddress(location);
        imageBean.setLongitude(ShareUtils.getlongtide());
        imageBean.setLatitude(ShareUtils.getLautide());
        List<UplaodImageBean.ImagesBean>list =new ArrayList<>();
        // topic_id comes from the topic list result, the caller's extras or the restored draft.
        imageBean.setGroup_ids(topic_id);
        imageBean.setImages(list);

        Gson gson = new Gson();
        String params = gson.toJson(imageBean);
        LogUtils.e("发布的参数",params);

        // The action name and JSON body go through EncryptionUtils to build the form parameters,
        // and the response body is decoded with EncryptionUtils.getResult before the success
        // check.
        Map paramsMap= EncryptionUtils.getParams("publish_topic", params);

        OkGo.<String>post(Constants.NEAR_SHOP_INFO+"?controller=topic")
                .tag(this)
                .params(paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        // Success is detected by the decoded text containing "success"; the
                        // EventBus string "publish" is then posted and the screen closes.
                        if(result.contains("success")){
                            ToastUtils.toast("发布成功");
                            EventBus.getDefault().post("publish");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });

    }


    /**
     * Receives upload service results as plain strings on the main thread: "success" triggers
     * publishData and "fail" ends with a toast. Other strings, such as the "publish" this activity
     * posts itself, match neither branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        if(event.equals("success")){
            publishData();
        }else if(event.equals("fail")){
            ToastUtils.toast("上传失败");
            CustomProgressDialog.stopLoading();
        }
    }




    //发布动态前获取OSS的key
    private void initData(){

        // The request body is {"controller":"oss"}, sent under the action access_key; paramsMap
        // stays null if building the JSON throws.
        JSONObject object = new JSONObject();
        Map paramsMap = null;
        try {
            object.put("controller","oss");
            LogUtils.e("发布动态的参数",object.toString());
            paramsMap = EncryptionUtils.getParams("access_key",object.toString() );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params( paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        // On success, the credentials, bucket, domain, region and endpoint are
                        // copied into uploadInfo before the service starts, since the service
                        // receives uploadInfo together with mPathList. Any other answer, or a
                        // network error, closes the dialog with a failure toast.
                        if (result.contains("success")){
                            Gson gson = new Gson();
                            aliOssKeybean = gson.fromJson(result, AliOssKeybean.class);
                            uploadInfo.setAccesskeyid(aliOssKeybean.getData().getAccessKeyId());
                            uploadInfo.setAccesskeySecret(aliOssKeybean.getData().getAccessKeySecret());
                            uploadInfo.setExpiration(aliOssKeybean.getData().getExpiration());
                            uploadInfo.setSecuityToken(aliOssKeybean.getData().getSecurityToken());
                            uploadInfo.setBucket(aliOssKeybean.getData().getBucket());
                            uploadInfo.setDomain(aliOssKeybean.getData().getDomain());
                            uploadInfo.setReghion(aliOssKeybean.getData().getRegionId());
                            uploadInfo.setEndpoint(aliOssKeybean.getData().getEndpoint());
                            //开启上传服务
                            UploadDynamicPhotoService.startUploadService(mActivity, uploadInfo,mPathList);
                        } else {
                            ToastUtils.toast("上传失败");
                            CustomProgressDialog.stopLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.toast("上传失败");
                        CustomProgressDialog.stopLoading();
                    }
                });


}



    /**
     * Runs after the upload service reports success and builds the post from
     * manager.getPathList(), which carries each file's storage name and path; a null list returns
     * without sending a request.
     */
    private void publishData(){
        UplaodImageBean imageBean = new UplaodImageBean();
        imageBean.setEmployee_id(ShareUtils.getAccountid());
        imageBean.setContent(uploadInfo.getContent());
        imageBean.setIs_relation_location(relation_shop);
        imageBean.setLongitude(ShareUtils.getlongtide());
        imageBean.setLatitude(ShareUtils.getLautide());
        imageBean.setAddress(location);
        List<UplaodImageBean.ImagesBean> imagesBeans = new ArrayList<>();

        imageBean.setGroup_ids(topic_id);

        List<UploadEntity>pathList =  manager.getPathList();

        if(pathList ==null){
            return;
        }

        for(int i=0;i<pathList.size();i++){
            UplaodImageBean.ImagesBean  images = new UplaodImageBean.ImagesBean();

            images.setFilesize(""+pathList.get(i).getFileSize());
            images.setName(pathList.get(i).getOssname());
            // o_path is the storage path with an image-processing query appended, while path keeps
            // the plain storage path.
            images.setO_path(pathList.get(i).getOsspath() + "?x-oss-process=image/resize,l_500");
            images.setPath(pathList.get(i).getOsspath());

            images.setWidth(pathList.get(i).getWidth());
            images.setHeight(pathList.get(i).getHeight());

            imagesBeans.add(images);
        }


        imageBean.setImages(imagesBeans);
        Gson gson = new Gson();
        String params = gson.toJson(imageBean);
        LogUtils.e("发布的参数",params);

        Map paramsMap= EncryptionUtils.getParams("publish_topic", params);

        OkGo.<String>post(Constants.NEAR_SHOP_INFO+"?controller=topic")
                .tag(this)
                .params(paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        LogUtils.e("发布的结果====》",result);
                        // The loading dialog is closed on every outcome, with a toast when
                        // publishing does not succeed.
                        if(result.contains("success")){
                            CustomProgressDialog.stopLoading();

                            ToastUtils.toast("发布成功");
                            EventBus.getDefault().post("publish");
                            finish();
                        } else {
                            ToastUtils.toast("发布失败");
                            CustomProgressDialog.stopLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.toast("发布失败");
                        CustomProgressDialog.stopLoading();
                    }
                });



    }


    private void doSearchQuery() {

        Logger.e("开始搜索");

        // The stored latitude and longitude are parsed into the search centre; the bound below
        // makes a circle of 1000 * 3 = 3000 metres around it.
        latLonPoint = new LatLonPoint(Double.valueOf(ShareUtils.getLautide()), Double.valueOf(ShareUtils.getlongtide()));

        PoiSearch.Query query = new PoiSearch.Query("", POI_SEARCH_TYPE, "");//keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(5);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码

        if (latLonPoint != null) {
            // Only the first page of at most 5 results is requested, so the list shows up to five
            // nearby places before its footer.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000 * 3, true));
            //设置搜索区域为以lp点为圆心，其周围3000米范围
            poiSearch.searchPOIAsyn();//异步搜索
        }



    }

}
