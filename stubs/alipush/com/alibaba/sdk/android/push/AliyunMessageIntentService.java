/*
 * Stand-in for Aliyun push's AliyunMessageIntentService (the push SDK is not served and there is no
 * push channel here): an IntentService whose worker thread hands each delivered push to the
 * subclass's callbacks, with the service as the Context. A push is an Intent to the subclass
 * (startService, or Robolectric's buildIntentService) whose action says what happened:
 *   ACTION_NOTIFICATION        -> onNotification(ctx, title, summary, extraMap)
 *   ACTION_NOTIFICATION_IN_APP -> onNotificationReceivedInApp(ctx, title, summary, extraMap,
 *                                 openType, openActivity, openUrl)
 *   ACTION_NOTIFICATION_OPENED -> onNotificationOpened(ctx, title, summary, extraMapJson)
 *   ACTION_NOTIFICATION_CLICKED_NO_ACTION -> onNotificationClickedWithNoAction(ctx, title, summary, extraMapJson)
 *   ACTION_NOTIFICATION_REMOVED -> onNotificationRemoved(ctx, messageId)
 *   ACTION_MESSAGE             -> onMessage(ctx, new CPushMessage(messageId, appId, title, content))
 * Intent extras (all optional): "title", "summary", "extraMap" (a JSON object of strings, e.g.
 * {"money":"12.5"}; given to the Map callbacks as a Map, to the others as the JSON text, "{}" when
 * absent), "messageId", "appId", "content", "openType" (int), "openActivity", "openUrl".
 */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_IN_APP = "com.alibaba.sdk.android.push.NOTIFICATION_IN_APP";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED_NO_ACTION = "com.alibaba.sdk.android.push.NOTIFICATION_CLICKED_NO_ACTION";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String json = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (json == null) {
            json = "{}";
        }
        switch (intent.getAction()) {
            case ACTION_NOTIFICATION:
                onNotification(this, title, summary, parseExtraMap(json));
                break;
            case ACTION_NOTIFICATION_IN_APP:
                onNotificationReceivedInApp(this, title, summary, parseExtraMap(json),
                        intent.getIntExtra(EXTRA_OPEN_TYPE, 0), intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
                        intent.getStringExtra(EXTRA_OPEN_URL));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(this, title, summary, json);
                break;
            case ACTION_NOTIFICATION_CLICKED_NO_ACTION:
                onNotificationClickedWithNoAction(this, title, summary, json);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(this, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            case ACTION_MESSAGE:
                onMessage(this, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                        intent.getStringExtra(EXTRA_APP_ID), title, intent.getStringExtra(EXTRA_CONTENT)));
                break;
            default:
                break;
        }
    }

    /** The "extraMap" JSON object as a map of strings (empty when null or not JSON). */
    public static Map<String, String> parseExtraMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, o.isNull(k) ? null : o.get(k).toString());
            }
        } catch (JSONException e) {
            // not JSON: no extras
        }
        return map;
    }
}
