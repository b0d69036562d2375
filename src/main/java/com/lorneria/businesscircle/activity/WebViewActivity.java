/*
 * Shows the page from the "url" extra in a WebView that is created in code and added to the frame,
 * with the "title" extra in the header and a progress bar following the load. initialize builds
 * and loads the view. onBackPressed steps back through the page history before leaving. onDestroy
 * detaches and destroys the view, so each method that touches mWebView checks it for null first.
 */
package com.lorneria.businesscircle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

import butterknife.BindView;

/**
 * 带标题的网页(extra "title"、"url")，加载进度条，返回键先后退网页。
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    /**
     * Created in initialize rather than inflated from the layout, so it stays null until then.
     */
    WebView mWebView;

    /**
     * Always targets WebViewActivity itself, so the subclasses are not opened through this helper.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initialize() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra shows as an empty header rather than "null".
        headLayout.setTitle(title == null ? "" : title);
        // The back icon goes through onBackPressed, so it also steps back in the web history
        // before closing.
        headLayout.ivClick(v -> onBackPressed());
        mWebView = new WebView(this);
        mFrameLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100; for example, progress 80 keeps it visible and
                // filled to 80.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Removed from the frame first, so the view is detached before it is destroyed.
            mFrameLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
