/*
 * Stand-in for Aliyun push's AndroidPopupActivity (the push SDK is not served): the Activity a
 * tapped system notification opens. When its Intent (in onCreate, or a later onNewIntent) carries
 * a notice, i.e. any of the extras "title", "summary", "extraMap" (JSON object of strings, as for
 * AliyunMessageIntentService), it calls onSysNoticeOpened(title, summary, extraMap) once; an
 * Intent without them calls nothing.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            deliver(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (intent == null || !(intent.hasExtra(AliyunMessageIntentService.EXTRA_TITLE)
                || intent.hasExtra(AliyunMessageIntentService.EXTRA_SUMMARY)
                || intent.hasExtra(AliyunMessageIntentService.EXTRA_EXTRA_MAP))) {
            return;
        }
        onSysNoticeOpened(intent.getStringExtra(AliyunMessageIntentService.EXTRA_TITLE),
                intent.getStringExtra(AliyunMessageIntentService.EXTRA_SUMMARY),
                AliyunMessageIntentService.parseExtraMap(intent.getStringExtra(AliyunMessageIntentService.EXTRA_EXTRA_MAP)));
    }
}
