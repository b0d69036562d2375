/*
 * Robolectric tests check what the web-page screens load. Before each test the shared test backend
 * is obtained and the shop id is set to "2001". Each test starts a page screen, by its own intent
 * or through a screen that starts it. It then reads the web view's last loaded URL or evaluated
 * script from its shadow. The shop id shows up in the report page URL.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void shop() {
        // The backend is only obtained here; the returned handle is not kept.
        com.lorneria.businesscircle.TestBackend.get();
        // Shop id 2001 becomes the `id` query value in the report URL checked below.
        ShareUtils.setSlid("2001");
    }

    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void walletPageLoadsAndSignsInToThePortal() {
        String wallet = "http://www.wallet-site.example/wap/biz.php?ctl=money_index";
        OtherWebLoadActivity page = Robolectric.buildActivity(OtherWebLoadActivity.class,
                new Intent().putExtra("url", wallet)).setup().get();
        WebView web = page.findViewById(R.id.wb_main);
        assertEquals(wallet, shadowOf(web).getLastLoadedUrl());

        // The page-finished callback is driven by hand with a different URL from the one loaded.
        // On that login page the client answers by running a script that clicks the login button.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.shop-portal.example/wap/biz.php?ctl=user&act=login");
        assertEquals("javascript:$('#login-btn').click();", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void reportCentreOpensTheShopsReport() {
        StatementCenterActivity centre = Robolectric.buildActivity(StatementCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_earning).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(TitleWebLoadActivity.class.getName(), intent.getComponent().getClassName());

        TitleWebLoadActivity report = Robolectric.buildActivity(TitleWebLoadActivity.class, intent).setup().get();
        assertEquals("营收概况", title(report));
        // The report URL is `Utils.baseUrl` plus the detail page with the shop id and platform
        // query, so slid 2001 gives `detail.html?id=2001&_os=android&_version=1.0`.
        assertEquals(Utils.baseUrl + "detail.html?id=2001&_os=android&_version=1.0",
                shadowOf(report.mWebView).getLastLoadedUrl());
    }

    @Test
    public void shopStatisticsPageShowsItsTitleAndUrl() {
        String url = "https://www.merchant-site.example/wap/biz.php?ctl=tongji";
        // A plain activity serves only as the context for the static `start` helper; its queued
        // intent is then fed to the real page.
        android.app.Activity find = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebViewActivity.start(find, "门店统计", url);
        Intent intent = shadowOf(find).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("门店统计", title(page));
        assertEquals(url, shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void browserOpensTheTypedAddress() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ((EditText) browser.findViewById(R.id.et_url)).setText("www.example.com/page");
        browser.findViewById(R.id.tv_go).performClick();
        assertEquals("http://www.example.com/page", shadowOf(browser.mWebView).getLastLoadedUrl());
    }
}
