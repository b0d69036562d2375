/*
 * Reuses WebViewActivity's header and web view, adding an address field whose Go button loads the
 * typed address.
 */
package com.lorneria.businesscircle.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.lorneria.businesscircle.R;

/**
 * 浏览器：在地址栏输入网址后打开(没写协议时补 http://)。
 */
public class BrowserActivity extends WebViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initialize() {
        // The parent setup runs before the title is changed and the click handler is attached.
        super.initialize();
        headLayout.setTitle("浏览器");
        EditText etUrl = findViewById(R.id.et_url);
        findViewById(R.id.tv_go).setOnClickListener(v -> {
            String url = etUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            mWebView.loadUrl(url.contains("://") ? url : "http://" + url);
        });
    }
}
