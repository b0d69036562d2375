package com.lorneria.businesscircle.activity;

/**
 * 网页(extra "url")：与 WebViewActivity 相同，没有标题。
 */
public class WebActivity extends WebViewActivity {
}
