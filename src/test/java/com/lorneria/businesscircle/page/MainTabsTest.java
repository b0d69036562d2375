/*
 * Drives Main2Activity, opened after a TestBackend sign-in, through its bottom tabs by their
 * visible labels. The tests cover the contacts list and its plus menu, making a group chat through
 * the selector's result, the latest trade on home, the balances on the "我的" page and their refresh
 * on an EventBus event, the rows and scanner of the "发现" page, and the home tiles. Each test first
 * calls open(), then picks pages with tab(). texts() collects what is visibly shown, and opened()
 * clicks a row and returns the short name of the screen it started.
 */
package com.lorneria.businesscircle.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.AddFriendActivity;
import com.lorneria.businesscircle.activity.CaptureActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.TeamListActivity;
import com.lorneria.businesscircle.activity.WebViewActivity;
import com.lorneria.businesscircle.activity.newpay.GatherMoneyActivityTest;
import com.lorneria.businesscircle.activity.user.UserInfoActivity;
import com.lorneria.businesscircle.fragment.order.OrderListFragment;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NimLocalStore;
import org.greenrobot.eventbus.EventBus;
import backend.BackendServer;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The tabs of the main screen, as sign-in opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Set by open() and read by every helper, so no helper may run before open().
     */
    private Main2Activity main;

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    private void open() {
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Idling runs the work the screen posted during setup, so its first pages are in place
        // before the test looks for views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first bar child whose visible texts include the title, then idles so the page
     * switch is done. An unknown title fails the test instead of being skipped.
     */
    private void tab(String title) {
        ViewGroup bar = main.findViewById(R.id.ll_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            if (texts(tab).contains(title)) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and everything under them are left out, so pages that are not shown add no
        // text.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A measure spec of 0 is UNSPECIFIED, and the layout gives a fixed 1080 by 4000 size.
            // List views only create their rows when they are laid out, so without this the
            // contact rows would have no text to read.
            group.measure(0, 0);
            group.layout(0, 0, 1080, 4000);
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void contactsShowTheFriendsWhoseTapOpensTheProfileAndThePlusMenu() {
        open();
        tab("通讯录");
        // The friend is stored after the contacts tab is open, and idling lets the list pick up
        // the change.
        NimLocalStore.get().saveUser("4001", "李老板", null, GenderEnum.MALE, null);
        NimLocalStore.get().addFriend("4001", true);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = texts(main.findViewById(R.id.contact_fragment));
        assertTrue(shown.toString(), shown.contains("李老板") && shown.contains("验证提醒"));
        View row = com.lorneria.businesscircle.Views.withText(main.findViewById(R.id.contact_fragment), "李老板");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        android.content.Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4001", profile.getStringExtra("account"));

        main.findViewById(R.id.iv_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entries are read before any row is clicked, so the assertion below checks the menu
        // as it was shown.
        List<String> entries = texts(menu.getContentView());
        assertEquals(4, ((ViewGroup) menu.getContentView()).getChildCount());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the row that contains "添加好友" is clicked; the start it records is read after the
            // loop.
            if (texts(rows.getChildAt(i)).contains("添加好友")) rows.getChildAt(i).performClick();
        }
        assertTrue(entries.toString(), entries.contains("扫一扫") && entries.contains("收款码"));
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupChatIsMadeOfTheChosenFriendsAndListed() {
        open();
        tab("通讯录");
        main.findViewById(R.id.iv_add).performClick();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("发起群聊")) rows.getChildAt(i).performClick();
        }
        // The selector is started for a result, and receiveResult hands main a result that carries
        // the one chosen account, "4001".
        android.content.Intent selector = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(selector, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, new ArrayList<>(java.util.Collections.singletonList("4001"))));
        shadowOf(Looper.getMainLooper()).idle();

        // The team list is built from the intent main started after handling the result.
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("讨论组(2人)", ((ListView) teams.findViewById(R.id.lv_team)).getAdapter().getItem(0));
        // on a 1080×1920 phone the title bar keeps its own height and the list gets the rest
        com.lorneria.businesscircle.Views.layOut(teams.getWindow().getDecorView());
        assertTrue(teams.findViewById(R.id.lv_team).getHeight() > 1000);
    }

    @Test
    public void homeShowsTheLatestTradeBeforeTheOrderTabIsOpened() {
        // order_list is stubbed before open, so home can only show the trade through its own
        // request. The order tab is never visited.
        TestBackend.get().put("order_list", com.lorneria.businesscircle.fragment.order.OrderTabsTest.ORDERS);
        open();
        TestBackend.await(() -> "订单号：20261218001".equals(((TextView) main.findViewById(R.id.tv_num_order_trade)).getText().toString()));
        // isShown also requires every ancestor to be visible, so the trade row must sit on the
        // visible home page.
        assertTrue(main.findViewById(R.id.tv_num_order_trade).isShown());
    }

    @Test
    public void opensWithNoShopStored() {
        // The stored value is cleared before the screen opens, and the test passes once the "我的"
        // tab still loads the balance.
        com.lorneria.businesscircle.utils.ShareUtils.setSlid("");
        open();
        tab("我的");
        TestBackend.await(() -> texts(main.findViewById(R.id.main_container)).contains("88.50元"));
    }

    /**
     * For example, a start of com.lorneria.businesscircle.activity.client.ClientManagerActivity is
     * returned as "client.ClientManagerActivity". Each call consumes one started intent, so every
     * click must start exactly one screen for the next call to line up.
     */
    private String opened(int id) {
        View row = main.findViewById(id);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName().replace("com.lorneria.businesscircle.activity.", "");
    }

    @Test
    public void findOpensTheScreenOfEachRowAndThePlusMenuOpensThePaymentCode() {
        open();
        tab("发现");
        assertEquals("client.ClientManagerActivity", opened(R.id.ll_khgl));
        assertEquals("StatementCenterActivity", opened(R.id.ll_bbzx));
        assertEquals("AccountActivity", opened(R.id.ll_yxzx));
        assertEquals("BrowserActivity", opened(R.id.ll_gz));
        assertEquals("order.CashierOrderActivity", opened(R.id.ll_ddgl));
        assertEquals("WebViewActivity", opened(R.id.ll_cwfx));
        assertEquals("task.TaskCenterActivity", opened(R.id.ll_rw));
        assertEquals("market.DataActivity", opened(R.id.ll_data));
        assertEquals("nearshop.NearShopListActivity", opened(R.id.ll_fjdd));
        assertEquals("bosscircle.BussinessCircleActivity", opened(R.id.ll_business));
        assertEquals("CaptureActivity", opened(R.id.ll_sys));

        // all five pages stand in the main screen: the plus of the page shown
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof FindPage) page.getView().findViewById(R.id.iv_add).performClick();
        }
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first row of the plus menu is the one expected to open the payment code screen.
        menu.getChildAt(0).performClick();
        assertEquals("newpay.PayCodeActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName().replace("com.lorneria.businesscircle.activity.", ""));
    }


    @Test
    public void findScanWithNoScreenWaitingShowsTheTextOrOpensTheAddress() throws Exception {
        open();
        tab("发现");
        main.findViewById(R.id.ll_sys).performClick();
        android.content.Intent scan = shadowOf(main).getNextStartedActivity();
        // The camera permission is granted before CaptureActivity is built, so its setup finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The frame is built by GatherMoneyActivityTest.frame from the given text. Because no
        // screen is waiting for a result, plain text is shown in a dialog.
        capture.onPreviewFrame(GatherMoneyActivityTest.frame("coupon A-1234"), Camera.open());
        assertTrue(com.lorneria.businesscircle.Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("coupon A-1234"));

        // A fresh capture screen is built from the same scan intent, so the address case does not
        // depend on the dialog left by the first case.
        capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.onPreviewFrame(GatherMoneyActivityTest.frame("https://shop.example/menu?id=7"), Camera.open());
        android.content.Intent page = shadowOf(capture).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/menu?id=7", page.getStringExtra("url"));
    }

    @Test
    public void mineShowsTheShopAndBalancesRefreshesOnAWithdrawalAndOpensItsRows() {
        BackendServer server = TestBackend.get();
        // All three replies are stubbed before open, since the page requests them when it is first
        // shown.
        server.put("account", "get_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"icon\":\"\",\"realname\":\"张店长\"}}");
        server.put("money", "index", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"88.50\"}}");
        server.put("biz_money_find", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"300\",\"balance_money\":\"120\",\"lock_money\":\"40\",\"ht_chongzhi_money\":\"0\"}}");
        open();
        tab("我的");
        // The test waits for both the balance and the market figure, which come from separate
        // requests.
        TestBackend.await(() -> texts(main.findViewById(R.id.main_container)).contains("88.50元")
                && "120".equals(((TextView) main.findViewById(R.id.tv_market_yue)).getText().toString()));
        List<String> shown = texts(main.findViewById(R.id.main_container));
        assertTrue(shown.toString(), shown.contains("门店编号：2001") && shown.contains("张店长"));
        assertEquals("300", ((TextView) main.findViewById(R.id.tv_market_code)).getText().toString());

        // The stub is replaced before the "success" event is posted, so the refresh it triggers
        // reads 250 instead of 300.
        server.put("biz_money_find", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"250\",\"balance_money\":\"120\",\"lock_money\":\"40\",\"ht_chongzhi_money\":\"0\"}}");
        EventBus.getDefault().post("success");
        TestBackend.await(() -> "250".equals(((TextView) main.findViewById(R.id.tv_market_code)).getText().toString()));

        assertEquals("set.UserInfoActivity", opened(R.id.iv_head));
        assertEquals("SetActivity", opened(R.id.ll_set));
        assertEquals("balance.BalanceAccountActivity", opened(R.id.ll_yue));
        assertEquals("market.NewMarketAccountActivity", opened(R.id.rl_market));
        assertEquals("employeeManager.EmployeeManagerActivity", opened(R.id.ll_employee));
        assertEquals("task.MyTaskActivity", opened(R.id.ll_my_task));
        assertEquals("alliance.AllianceSetActivity", opened(R.id.ll_lmsz));
        assertEquals("alliance.NewAllianceSetActivity", opened(R.id.ll_set_alliance));
        assertEquals("grade.GradeSetActivity", opened(R.id.ll_alliance_grade));
        assertEquals("user.PersonHomeActivity", opened(R.id.ll_my_dync));
        assertEquals("OtherWebLoadActivity", opened(R.id.ll_qianbao));
        // The row is clicked again because opened() already consumed the first intent; only the
        // url extra is checked here.
        main.findViewById(R.id.ll_qianbao).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        assertEquals("CwfxActivity", opened(R.id.ll_cwgl));
    }

    @Test
    public void homeFinanceTileSwitchesToTheOrdersTabAndQueryOpensTheOrderSearch() {
        open();
        main.findViewById(R.id.lin_finance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getId() != R.id.main_container) continue;
            // After the finance tile, a page in main_container is visible exactly when it is the
            // OrderListFragment; the failure message names the page's class.
            assertEquals(page.getClass().getSimpleName(), page instanceof OrderListFragment, page.isVisible());
        }
        // The test switches back to home because the query tile lives on that page.
        tab("首页");
        assertEquals("order.OrderSearchActivity", opened(R.id.lin_query));
    }
}
