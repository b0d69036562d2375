/*
 * Uploads a batch of local files to an Alibaba Cloud OSS bucket with temporary STS credentials,
 * through one shared Observable instance. upLoadNow stores the caller's context, entity list and
 * credential info, then calls initOss. initOss builds the client and starts one asynchronous put
 * per entity, writing each entity's remote URL and name into it first. Finished puts are counted
 * in the shared num field: when the count reaches the list size an EventBus "success" string is
 * posted, and each failed put posts "fail". getPathList and getUploadId only reflect a batch after
 * upLoadNow has run.
 */
package com.lorneria.businesscircle.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorneria.businesscircle.bean.bosscircle.UplaodImageBean;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.bean.bosscircle.UploadInfo;
import com.lorneria.businesscircle.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

public class UploadDynamicPhotoManager extends  Observable {
          private String TAG="UploadDynamicPhotoManager";
    /** 上传的进度 */
    private int progress=1;

    /**
     * Created on first use by getObservable, so every caller reads and writes the same fields.
     */
    private static UploadDynamicPhotoManager observable;

    /** 上传的图片地址 */
    private String picPath=null;
    /**
     * Stays -1 until upLoadNow assigns the caller's id.
     */
    private int mId=-1;

    private ClientConfiguration conf = null;
    private OSS oss = null;
    private PutObjectRequest put = null;
    private OSSAsyncTask task = null;
    private Context context;
    public List<UploadEntity> pathList;
    private UploadInfo  mUploadInfo;
    private List<UplaodImageBean> imageList;
    /**
     * Successful puts so far in the current batch, shared by all completion callbacks; reset to
     * zero when a batch starts and when it completes.
     */
    private int num;
    private UploadDynamicPhotoManager() {

    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static UploadDynamicPhotoManager getObservable() {
        if (observable == null) {
            observable=new UploadDynamicPhotoManager();
        }
        return observable;
    }

    /** 上传进度 */
    public int getProgress(){
        return progress;
    }

    /** 设置上传进度 */
    public int setProgress(int progress) {
        this.progress = progress;
        return this.progress;
    }

    /** 获取上传的图片地址 */
    public String getPhotoPath() {
        return picPath;
    }

    public int getUploadId() {
        return mId;
    }

    /** 开始上传 */
    public void upLoadNow(int id, Context context, ArrayList<UploadEntity> pathList, UploadInfo uploadInfo) {
        LogUtils.e("这是上传的时候","uplaod");
        this.context = context;
        this.pathList = pathList;
        this.mUploadInfo = uploadInfo;
        this.mId = id;
        // The UploadInfo supplies credentials, endpoint, domain and bucket, so it must be
        // non-null; the list passed on is the one just stored, and its size is what completion is
        // measured against.
        initOss(mUploadInfo.getAccesskeyid(), mUploadInfo.getAccesskeySecret(), mUploadInfo.getSecuityToken(), mUploadInfo.getEndpoint(),pathList);
    }
    /** 初始化 */
    public void initOss(String accesskeyId, String accesskeySecret, String securityToken, String endpoint ,List<UploadEntity> list) {
        conf = new ClientConfiguration();
        // 1000 * 300 ms gives 300 seconds for both the connect and socket timeouts.
        conf.setConnectionTimeout(1000 * 300);  // 连接超时
        conf.setSocketTimeout(1000 * 300);  // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        // 使用STS临时凭证（AccessKeyID、AccessKeySecret、SecurityToken）
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accesskeyId, accesskeySecret, securityToken) ;
        // Uses the context field, so initOss depends on upLoadNow (or an earlier batch) having
        // stored one.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
        int total=0;
        // Reset before any put starts so the callbacks count from zero for this batch.
        num=0;
        // Loops over the pathList field rather than the list parameter; each entity starts its own
        // asynchronous put, so uploads run concurrently up to the limit of 5 set above.
        for (UploadEntity entity:pathList) {
            String filePath=entity.getPath();
            // The key is "sqf/" + current milliseconds + "_" + file name, e.g. file "a.jpg" at
            // time 123 gives "sqf/123_a.jpg".
            String objectKey="sqf/"+System.currentTimeMillis()+"_"+entity.getFileName();
            // Both remote values are written onto the entity before the upload starts, so they are
            // present even if that put later fails.
            entity.setOsspath("http://"+mUploadInfo.getDomain()+"/"+objectKey);
            entity.setOssname("http://"+objectKey);
            uploadFile(mUploadInfo.getBucket(),objectKey,filePath,list,total,entity);
        }
    }

    public List<UploadEntity> getPathList(){
        return pathList;
    }
    /**
     * Builds one put request and starts it; the put and task fields keep only the most recently
     * started request.
     */
    public void uploadFile(String bucket, String objectKey, String filePath, final List<UploadEntity> mList, int total,UploadEntity entity) {
        // 构造上传请求
        put = new PutObjectRequest(bucket, objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置访问类型为二进制内容
        put.setMetadata(metadata);
        // Has the SDK check a CRC64 checksum on the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // asyncPutObject returns at once; exactly one of the two callbacks below runs when this
        // put ends.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d(TAG, "uploadSuccess");
                // Locking on the manager makes each increment and comparison atomic across
                // concurrent callbacks; with a 3-entity list the third success sees num == 3,
                // resets it to 0 and posts "success" once.
                synchronized (UploadDynamicPhotoManager.this) {
               num++;
                // 全部上传完成后通知
                if (num==mList.size()){
                    LogUtils.e(TAG,""+num);
                    num=0;
                    EventBus.getDefault().post("success");
                }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Posted once per failed put, before logging; that put never adds to num, so the
                // batch's success count cannot reach mList.size().
                EventBus.getDefault().post("fail");
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Service errors carry the server's error code and request id, logged here for
                // tracing.
                if (serviceException != null) {
                    // 服务异常
                    Log.d(TAG, "ErrorCode=" + serviceException.getErrorCode());
                    Log.d(TAG, "RequestId=" + serviceException.getRequestId());
                    Log.d(TAG, "HostId=" + serviceException.getHostId());
                    Log.d(TAG, "RawMessage=" + serviceException.getRawMessage());
                }
            }
        });
    }
}
