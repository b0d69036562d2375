/*
 * Tests bill lists and their detail screens: a partner store's expenses, the balance log with its
 * detail and a failing second page, the cooperation task income list, and the payment result
 * screen that speaks the amount. laidOut gives a list a size so RecyclerView creates rows under
 * Robolectric. text reads from any view root, so it works on an activity's decor view and on a
 * single row. A typical test registers canned answers, waits for the summary text, taps a row, and
 * checks both the started intent and the request the detail screen sends.
 */
package com.lorneria.businesscircle.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.alliance.AllianceExpendDetailActivity;
import com.lorneria.businesscircle.activity.balance.BalanceListDetailActivity;
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity;
import com.lorneria.businesscircle.activity.balance.SelfShopBalanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import backend.BackendServer;

/** 合作门店支出、解锁详情、余额流水详情、合作任务收入、收款结果页。 */
@RunWith(RobolectricTestRunner.class)
public class ShopBillsTest {

    private BackendServer server;

    @Before
    public void signIn() {
        TestBackend.signIn();
        server = TestBackend.get();
        // Drops intents started during sign-in, so getNextStartedActivity returns one started by
        // this test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * A measure spec of 0 is UNSPECIFIED, and the layout gives 1000 by 2000 pixels, enough height
     * for the rows these tests read. Returning the list lets calls be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shopExpensesListTotalsAndOpensTheBill() {
        server.put("money", "pay_out_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"31\",\"order_sn\":\"E31\",\"money\":\"8.8\",\"create_at\":\"2026-11-04\"}],"
                + "\"summarize\":{\"max\":\"31\",\"total\":\"1\",\"money\":\"8.8\"}}}");
        server.put("money", "pay_out_detail", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"total_price\":\"100\",\"location_name\":\"二号门店\",\"order_sn\":\"E31\",\"money\":\"8.8\",\"detail\":[]}}");
        // The store id 2002 passed as an extra must reach the list request as location_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopExpendActivity.class)
                .putExtra("id", "2002").putExtra("name", "二号门店");
        ShopExpendActivity shop = Robolectric.buildActivity(ShopExpendActivity.class, intent).setup().get();
        View root = shop.getWindow().getDecorView();
        TestBackend.await(() -> text(root, R.id.recharge_num).equals("支出笔数1笔"));
        // The count and total come from summarize, not from counting the rows.
        assertEquals("支出金额 ¥8.8", text(root, R.id.recharge_money));
        assertTrue(server.last("pay_out_list").json.contains("\"location_id\":\"2002\""));

        RecyclerView list = laidOut(shop.findViewById(R.id.recycler));
        list.getChildAt(0).performClick();
        Intent bill = shadowOf(shop).getNextStartedActivity();
        assertEquals(AllianceExpendDetailActivity.class.getName(), bill.getComponent().getClassName());
        AllianceExpendDetailActivity detail = Robolectric.buildActivity(AllianceExpendDetailActivity.class, bill).setup().get();
        // The detail screen asks by the row's id 31, not its order number, so the wait checks the
        // body for that id.
        TestBackend.await(() -> server.last("pay_out_detail") != null && server.last("pay_out_detail").json.contains("\"id\":\"31\""));
    }

    @Test
    public void balanceLogDetailShowsTheBillFooter() {
        server.put("money", "get_money_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"max\":\"77\",\"list\":["
                + "{\"id\":\"77\",\"order_sn\":\"B77\",\"money\":\"66\",\"create_at\":\"2026-11-06\",\"locations\":[\"一号门店\"]}],"
                + "\"summarize\":{\"total\":\"1\",\"money\":\"66\"}}}");
        server.put("money", "get_money_detail", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"total_price\":\"120\",\"create_at\":\"2026-11-06\",\"user_name\":\"王五\",\"money\":\"66\",\"order_sn\":\"B77\",\"detail\":["
                + "{\"oid\":\"5\",\"order_sn\":\"O5\",\"score\":\"10\",\"money\":\"66\",\"location_name\":\"一号门店\"}]}}");
        MarketDetailActivity log = Robolectric.buildActivity(MarketDetailActivity.class).setup().get();
        View root = log.getWindow().getDecorView();
        TestBackend.await(() -> text(root, R.id.recharge_num).equals("收入笔数1笔"));
        laidOut(log.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(BalanceListDetailActivity.class.getName(), next.getComponent().getClassName());

        BalanceListDetailActivity detail = Robolectric.buildActivity(BalanceListDetailActivity.class, next).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        TestBackend.await(() -> text(detailRoot, R.id.tv_vip_info).equals("王五"));
        assertEquals("¥120", text(detailRoot, R.id.tv_order_money));
        // The detail is requested by the row's id 77 from the list answer.
        assertTrue(server.last("get_money_detail").json.contains("\"id\":\"77\""));
    }

    @Test
    public void balanceLogKeepsItsRowsWhenTheNextPageFailsAndRetriesThatPage() {
        // Builds ten rows B1 to B10 while summarize claims 12, so the list knows more exist and
        // asks for page 2 when its end comes into view.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"order_sn\":\"B").append(i)
                    .append("\",\"money\":\"1\",\"create_at\":\"2026-11-06\"}");
        }
        server.put("money", "get_money_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"max\":\"77\",\"list\":["
                + rows + "],\"summarize\":{\"total\":\"12\",\"money\":\"12\"}}}");
        MarketDetailActivity log = Robolectric.buildActivity(MarketDetailActivity.class).setup().get();
        View root = log.getWindow().getDecorView();
        TestBackend.await(() -> text(root, R.id.recharge_num).equals("收入笔数12笔"));
        // Swaps in a failure answer before page 2 is requested.
        server.put("money", "get_money_log", "{\"status\":\"fail\",\"msg\":\"\"}");

        RecyclerView list = log.findViewById(R.id.recycler);
        laidOut(list); // the end of the list comes into view and asks for page 2
        // Two get_money_log requests in all: page 1 and the failed page 2.
        TestBackend.await(() -> server.requests().stream().filter(r -> "get_money_log".equals(r.action)).count() == 2);
        TestBackend.await(() -> Views.text(list).contains("加载失败，点击重试"));
        assertEquals("订单号: B1", text(laidOut(list).getChildAt(0), R.id.tv_order));
        // 11 is the ten loaded rows plus one footer row with the retry message; the failure
        // removes none of the loaded rows.
        assertEquals(11, list.getAdapter().getItemCount());

        // Clearing lets the next lookup see only the retry, which must ask for page 2 again rather
        // than start over.
        server.clear();
        Views.tap(Views.withText(list, "加载失败，点击重试"));
        TestBackend.await(() -> server.last("get_money_log") != null);
        assertTrue(server.last("get_money_log").json.contains("\"page\":2"));
    }

    @Test
    public void cooperationTaskIncomeList() {
        server.put("money", "task_income_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"location_name\":\"三号门店\",\"total_price\":\"300\",\"price\":\"3\",\"finish_num\":\"12\",\"preview\":\"\"}]}}");
        SelfShopBalanceActivity tasks = Robolectric.buildActivity(SelfShopBalanceActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recycler);
        // Lays the list out on every check, because rows exist only after layout and the adapter
        // may be set before its data arrives.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && laidOut(list).getChildCount() > 0
                && "三号门店".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals("已完成12笔", text(list.getChildAt(0), R.id.tv_num));
    }

    @Test
    public void paymentResultSpeaksTheAmount() {
        // type 0 selects the cashier-success text; the amount is shown with a currency prefix and
        // spoken.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyStatusActivity.class)
                .putExtra("type", 0).putExtra("money", "25.00");
        MoneyStatusActivity status = Robolectric.buildActivity(MoneyStatusActivity.class, intent).setup().get();
        View root = status.getWindow().getDecorView();
        assertEquals("收银成功", text(root, R.id.tv_money_type));
        assertEquals("¥25.00", text(root, R.id.tv_money));
        // Robolectric never starts a speech engine, so calling the stored init listener with
        // SUCCESS is what makes the screen speak the amount.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("省钱付收款25.00元", shadowOf(tts).getLastSpokenText());
        // The complete button closes the result screen.
        root.findViewById(R.id.tv_complete).performClick();
        assertTrue(status.isFinishing());
    }
}
