/*
 * Shows a web page whose address comes from the "url" intent extra, with a progress bar and back
 * navigation through page history. A WebViewClient watches page loads. When the shop verify
 * address starts loading, the client loads the extra's address instead. When a login page on that
 * address's host finishes, it fills the account and password fields from ShareUtils and clicks the
 * login button through JavaScript. onCreate sets url before initView, and the client callbacks
 * rely on it.
 */
package com.lorneria.businesscircle.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.json.JSONObject;

public class OtherWebLoadActivity extends BaseActivity {
    /**
     * Compared by exact string in onPageStarted. Its host is also the only host whose login pages
     * get auto-filled.
     */
    private static final String SHOP_VERIFY_URL = "http://www.shop-portal.example/wap/biz.php?ctl=shop_verify";
    private String url;
    private WebView web;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_web_load_layout);
        // Kept in a field because onPageStarted loads it again when the verify page starts.
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        web = findViewById(R.id.wb_main);
        progressBar = findViewById(R.id.progressBar);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // JavaScript and DOM storage must stay on: the auto-login below runs scripts against the
        // page's DOM and calls the page's $ function.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setCacheMode(
                WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Exact match only, so the same page with another query parameter or scheme is not
                // replaced. On a match the stored url is loaded in place of the verify page.
                if (url.equals(SHOP_VERIFY_URL)){
                    view.loadUrl(OtherWebLoadActivity.this.url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both checks must pass: "act=login" anywhere in the address, and a host equal to
                // the verify URL's host, ignoring case. A login page on any other host gets no
                // credentials.
                if (url.contains("act=login") && isShopPortalPage(url)){
                    // values are quoted as JS string literals so quotes in them cannot break the script
                    String accountJs = "javascript:document.getElementById('account_name').value = "+ JSONObject.quote(ShareUtils.getAccount())+
                            ";";
                    // evaluateJavascript exists from API 19. Older devices run the same script by
                    // loading the javascript: URL, with no callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript(accountJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //执行之后回调的 用户名
                            }
                        });
                    }else{
                        view.loadUrl(accountJs);
                    }
                    // Queued after the account script, so both fields are set before the click
                    // below.
                    String passwordJs = "javascript:document.getElementById('account_password').value = "+ JSONObject.quote(ShareUtils.getPsd())+
                            ";";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript(passwordJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //执行之后回调的 密码
                            }
                        });
                    }else{
                        view.loadUrl(passwordJs);
                    }
                    // Clicks login through the page's $ function. This uses the activity's web
                    // field rather than view; both are the same WebView here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        web.evaluateJavascript("javascript:$('#login-btn').click();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //执行登录

                            }
                        });
                    }else{
                        web.loadUrl("javascript:$('#login-btn').click();");
                    }
                }
                super.onPageFinished(view, url);
            }
        });
        web.loadUrl(url);

    }

    /**
     * Returns false when the page URL has no host, e.g. about:blank, because getHost gives null
     * for such a URI.
     */
    private static boolean isShopPortalPage(String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(SHOP_VERIFY_URL).getHost());
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when no earlier page
        // remains.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
