/*
 * getOsskey posts an access_key request with controller "oss" through OkGo, checks the decoded
 * reply, and passes the parsed key data and a copy of the file list to upload. upload then starts
 * one asynchronous put per file. Every outcome goes to the single static listener, so the last
 * caller of setUpLoadListener gets the results of all uploads still running.
 */
package com.lorneria.businesscircle.utils;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.lorneria.businesscircle.bean.bosscircle.AliOssKeybean;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.net.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads single pictures (a cover, a remark picture) to OSS: asks the server for STS credentials
 * (access_key), then puts each file under sqf/&lt;ms&gt;_&lt;name&gt; and reports its URL. The
 * listener may be called off the main thread.
 */
public class OssUpLoadUtils {

    public interface UplaodImagListener {
        void upLoadSuccess(String url);

        void upLoadFail();
    }

    /**
     * Read only when a result arrives, so uploads already under way report to whichever listener
     * is set at that moment.
     */
    private static UplaodImagListener listener;

    public static void setUpLoadListener(UplaodImagListener uploadListener) {
        listener = uploadListener;
    }

    public static void getOsskey(List<UploadEntity> list, Activity activity) {
        // Copied so the caller can change its list after this call without altering the upload.
        final List<UploadEntity> files = new ArrayList<>(list);
        final Activity context = activity;
        Map params = null;
        try {
            params = EncryptionUtils.getParams("access_key", new JSONObject().put("controller", "oss").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(activity)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // A reply counts as successful if its text contains "success" anywhere.
                        if (result.contains("success")) {
                            AliOssKeybean.DataBean key = new Gson().fromJson(result, AliOssKeybean.class).getData();
                            upload(context, key, files);
                        } else if (listener != null) {
                            // A failed key request reports one upLoadFail, however many files were
                            // waiting.
                            listener.upLoadFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (listener != null) {
                            listener.upLoadFail();
                        }
                    }
                });
    }

    /**
     * With an empty list, a successful key request ends with no listener call at all.
     */
    private static void upload(Activity context, AliOssKeybean.DataBean key, List<UploadEntity> files) {
        // A new client for each batch, built from the endpoint and the STS token the server
        // returned.
        OSS oss = new OSSClient(context.getApplicationContext(), key.getEndpoint(),
                new OSSStsTokenCredentialProvider(key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken()),
                new ClientConfiguration());
        for (UploadEntity entity : files) {
            // The millisecond prefix keeps a file name uploaded again from overwriting the earlier
            // object.
            String objectKey = "sqf/" + System.currentTimeMillis() + "_" + entity.getFileName();
            // The public URL is built before the upload, from the returned domain and the same
            // object key.
            final String url = "http://" + key.getDomain() + "/" + objectKey;
            // Each put runs in the background, so the listener gets one call per file, in the
            // order the uploads finish rather than list order.
            oss.asyncPutObject(new PutObjectRequest(key.getBucket(), objectKey, entity.getPath()),
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (listener != null) {
                                listener.upLoadSuccess(url);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException e, ServiceException s) {
                            if (listener != null) {
                                listener.upLoadFail();
                            }
                        }
                    });
        }
    }
}
