package com.lorneria.businesscircle.activity;

/**
 * 报表中心的报表页(extra "title"、"url")：与 WebViewActivity 相同。
 */
public class TitleWebLoadActivity extends WebViewActivity {
}
