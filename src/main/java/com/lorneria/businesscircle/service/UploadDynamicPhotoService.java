/*
 * Started service that unpacks an UploadInfo and a list of UploadEntity from its intent and hands
 * them, with its startId, to the shared UploadDynamicPhotoManager instance. startUploadService
 * writes the extras under the keys onStartCommand reads.
 */
package com.lorneria.businesscircle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.bean.bosscircle.UploadInfo;
import com.lorneria.businesscircle.manager.UploadDynamicPhotoManager;

import java.util.ArrayList;

/**
 * Uploads a post's photos to OSS in the background through {@link UploadDynamicPhotoManager},
 * which posts the EventBus String "success" once all are up, or "fail".
 */
public class UploadDynamicPhotoService extends Service {

    private static final String EXTRA_INFO = "upload_info";
    private static final String EXTRA_LIST = "upload_list";

    public static void startUploadService(Context context, UploadInfo info, ArrayList<UploadEntity> list) {
        Intent intent = new Intent(context, UploadDynamicPhotoService.class);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_LIST, list);
        context.startService(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            UploadInfo info = (UploadInfo) intent.getSerializableExtra(EXTRA_INFO);
            // Both extras are read back as Serializable, so they must be stored in that form; the
            // unchecked cast assumes the list holds UploadEntity.
            ArrayList<UploadEntity> list = (ArrayList<UploadEntity>) intent.getSerializableExtra(EXTRA_LIST);
            UploadDynamicPhotoManager.getObservable().upLoadNow(startId, this, list, info);
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated for this start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
