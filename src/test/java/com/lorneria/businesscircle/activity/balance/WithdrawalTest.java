/*
 * Robolectric tests for the account balance screens: withdrawal to a bank card or WeChat, the SMS
 * code countdown, the withdrawal records and their month filter, the bank card page and the tabbed
 * withdrawal detail. signIn registers success replies for cash_out and send_sms_code and a balance
 * reply for index, and stores the account whose masked form the withdrawal screen shows. Tests
 * that need a refusal or list data overwrite those replies. Screens are mostly reached by clicking
 * in BalanceAccountActivity and building the next activity from the started intent, and clicks go
 * through click so looper-posted work runs before assertions.
 */
package com.lorneria.businesscircle.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.market.MarketorderDetailActivity;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.datepicker.CustomDataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** 账户余额 › 提现（银行卡 / 微信）、提现记录、银行卡、提现明细。 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /**
     * Success envelope with an empty data object, for endpoints whose reply only needs to succeed.
     */
    static final String OK = "{\"status\":\"success\",\"msg\":\"操作成功\",\"data\":{}}";

    private BackendServer server;

    /**
     * The started-activity queue is cleared, so getNextStartedActivity only returns intents
     * started during this test.
     */
    @Before
    public void signIn() {
        TestBackend.signIn();
        server = TestBackend.get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShareUtils.setAccount("13812345678");
        server.put("money", "cash_out", OK);
        server.put("money", "send_sms_code", OK);
        server.put("money", "index", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"1200.50\",\"available_balance\":\"1000.00\"}}");
    }

    private BalanceAccountActivity openBalance() {
        // Waiting for the index reply's money value 1200.50 to appear means later steps see a
        // loaded balance screen.
        BalanceAccountActivity activity = Robolectric.buildActivity(BalanceAccountActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_account_yue);
        TestBackend.await(() -> "1200.50".equals(balance.getText().toString()));
        return activity;
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debounce waits for it. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bankCardWithdrawalSendsTheCodeAndTheAmount() {
        BalanceAccountActivity balance = openBalance();
        click(balance.findViewById(R.id.tv_draw_money));
        // The withdraw button opens a popup to choose bank card or WeChat; the test reads the
        // popup field on the activity directly.
        assertTrue(balance.exchangeTypePopup.isShowing());
        click(balance.exchangeTypePopup.findViewById(R.id.tv_bank_card));
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(DrawMoneyActivity.class.getName(), next.getComponent().getClassName());

        DrawMoneyActivity draw = Robolectric.buildActivity(DrawMoneyActivity.class, next).setup().get();
        // The shown balance comes from available_balance (1000.00), not money (1200.50), and the
        // phone keeps its first three and last four digits.
        assertEquals("可用余额¥ 1000.00", text(draw, R.id.tv_balance));
        assertEquals("138****5678", text(draw, R.id.tv_phone));
        // The withdraw-all link copies the available 1000.00 into the amount field.
        click(draw.findViewById(R.id.tv_all_money));
        assertEquals("1000.00", text(draw, R.id.et_draw_money));

        click(draw.findViewById(R.id.tv_send_code));
        // The send button turns disabled once the code is requested; that request carries an
        // employee_id of 3001.
        TestBackend.await(() -> !draw.findViewById(R.id.tv_send_code).isEnabled());
        assertTrue(server.last("send_sms_code").json.contains("\"employee_id\":\"3001\""));

        ((EditText) draw.findViewById(R.id.et_code)).setText("2468");
        click(draw.findViewById(R.id.tv_tranfer));
        // The screen finishes after the transfer; the body holds the amount and the typed code,
        // and a success screen is started.
        TestBackend.await(draw::isFinishing);
        String sent = server.last("cash_out").json;
        assertTrue(sent, sent.contains("\"money\":\"1000.00\"") && sent.contains("\"code\":\"2468\""));
        assertEquals(DrawMoneySuccessActivity.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCountdownRunsSixtySecondsThenAllowsANewCode() {
        // Built directly with a money extra of 50, which is the limit the amount field is checked
        // against.
        DrawMoneyActivity draw = Robolectric.buildActivity(DrawMoneyActivity.class,
                new Intent().putExtra("money", "50")).setup().get();
        TextView send = draw.findViewById(R.id.tv_send_code);
        send.performClick();
        TestBackend.await(() -> !send.isEnabled());
        // Two idle seconds let the countdown tick, so the button shows remaining seconds; 60 more
        // pass the full sixty seconds, restoring the initial text and the enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void withdrawalLimitsAndRefusal() {
        // cash_out is overwritten with a fail status whose msg the screen shows as a toast.
        server.put("money", "cash_out", "{\"status\":\"fail\",\"msg\":\"超出单日提现限额\",\"data\":{}}");
        DrawMoneyActivity draw = Robolectric.buildActivity(DrawMoneyActivity.class,
                new Intent().putExtra("money", "50")).setup().get();
        EditText amount = draw.findViewById(R.id.et_draw_money);
        // Typing 80 exceeds the 50 extra and sets an error at once; 8a gets the invalid character
        // error instead.
        amount.setText("80");
        assertEquals("余额不足", String.valueOf(amount.getError()));
        amount.setText("8a");
        assertEquals("存在非法字符", String.valueOf(amount.getError()));

        amount.setText("20");
        // A valid amount without a code is stopped locally with an error on the code field, and no
        // cash_out is sent.
        click(draw.findViewById(R.id.tv_tranfer));
        assertEquals("请输入验证码", String.valueOf(((EditText) draw.findViewById(R.id.et_code)).getError()));
        assertNull(server.last("cash_out"));

        ((EditText) draw.findViewById(R.id.et_code)).setText("1111");
        click(draw.findViewById(R.id.tv_tranfer));
        // With a code, the refused transfer shows the reply's msg and the screen stays open.
        TestBackend.await(() -> ShadowToast.showedToast("超出单日提现限额"));
        assertFalse(draw.isFinishing());
    }

    @Test
    public void wechatWithdrawalGoesToTheBoundAccountOrToBinding() {
        // A tpp_id of 7 means a bound account, so onWechat opens DrawMoneytoWechatActivity with
        // that id; a tpp_id of "0" below opens DrawMoneyWechatActivity instead.
        server.put("money", "get_wx_cash_out_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"tpp_id\":\"7\"}}");
        BalanceAccountActivity balance = openBalance();
        balance.onWechat();
        // onWechat waits for its reply, so the test polls with peek, which leaves the intent
        // queued for the get that follows.
        TestBackend.await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(DrawMoneytoWechatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));

        DrawMoneytoWechatActivity wechat = Robolectric.buildActivity(DrawMoneytoWechatActivity.class, next).setup().get();
        ((EditText) wechat.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) wechat.findViewById(R.id.et_draw_money)).setText("100");
        ((EditText) wechat.findViewById(R.id.et_code)).setText("1357");
        click(wechat.findViewById(R.id.tv_tranfer));
        TestBackend.await(wechat::isFinishing);
        String sent = server.last("cash_out").json;
        // The body carries the bound tpp_id and the typed real name.
        assertTrue(sent, sent.contains("\"tpp_id\":\"7\"") && sent.contains("\"wx_realname\":\"张三\""));

        // Clearing the queue drops intents left from the first pass, so the next peek only sees
        // the start caused by the second onWechat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.put("money", "get_wx_cash_out_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"tpp_id\":\"0\"}}");
        balance.onWechat();
        TestBackend.await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertEquals(DrawMoneyWechatActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsFilteredByMonthThroughTheDatePicker() {
        // Two records of 10.1 and 20.2: the screen counts 2 and sums them to 30.3.
        server.put("money", "get_cash_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"bank_name\":\"工商银行\",\"money\":\"10.1\",\"create_at\":\"2026-11-02\",\"msg\":\"已到账\",\"status\":\"1\"},"
                + "{\"bank_name\":\"工商银行\",\"money\":\"20.2\",\"create_at\":\"2026-11-05\",\"msg\":\"处理中\",\"status\":\"0\"}]}}");
        BalanceAccountActivity balance = openBalance();
        click(balance.findViewById(R.id.tv_draw_money_detail));
        DrawRecordActivity records = Robolectric.buildActivity(DrawRecordActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(records, R.id.recharge_num).equals("提现笔数2"));
        assertEquals("提现金额¥30.3", text(records, R.id.recharge_money));
        RecyclerView list = records.findViewById(R.id.recycler);
        // The list is laid out by hand so getChildAt(0) is a real row; its status text is the
        // record's msg field.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("已到账", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_status)).getText().toString());

        click(records.findViewById(R.id.tv_date));
        shadowOf(Looper.getMainLooper()).idle();
        // The date link shows a DialogFragment tagged "date"; idling first lets that transaction
        // commit.
        DialogFragment picker = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("date");
        View root = picker.getView();
        click(root.findViewById(R.id.tv_date_type));
        ((CustomDataView) root.findViewById(R.id.customDataView)).select(2026, 10, 1);
        // The picker header's action confirms the choice, which reloads get_cash_log for that
        // month and writes it into the date label.
        click(((HeadLayout) root.findViewById(R.id.headLayout)).getCaozuoView());
        TestBackend.await(() -> server.last("get_cash_log") != null && server.last("get_cash_log").json.contains("2026-11"));
        assertEquals("2026-11", text(records, R.id.tv_date));
    }

    @Test
    public void bankCardAndWithdrawalDetailTabs() {
        server.put("money", "get_bank", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"bank_user\":\"张三\",\"bank_info\":\"6222 **** 1234\",\"bank_name\":\"工商银行\"}}");
        BalanceAccountActivity balance = openBalance();
        click(balance.findViewById(R.id.tv_bank_card));
        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(card, R.id.tv_bank_name).equals("工商银行"));
        assertEquals("6222 **** 1234", text(card, R.id.tv_bank_code));
        Views.tap(card.findViewById(R.id.tv_change)); // 更换
        assertEquals(BindBandCardActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Only the change link opens the binding screen; the card view has no click listener, so
        // performClick returns false.
        assertFalse(card.findViewById(R.id.card_view).performClick()); // only the change link opens it

        // Two rows of different types, 22 and 11; the first tab's count is checked once the reply
        // lands.
        server.put("money", "get_money_out_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"1\",\"type\":\"22\",\"money\":\"30\",\"sn\":\"A1\",\"create_at\":\"2026-11-02\",\"name\":\"一号门店\"},"
                + "{\"id\":\"2\",\"type\":\"11\",\"money\":\"70\",\"sn\":\"A2\",\"create_at\":\"2026-11-03\",\"name\":\"一号门店\"}]}}");
        click(balance.findViewById(R.id.tv_menu));
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(MarketorderDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MarketorderDetailActivity> tabs = Robolectric.buildActivity(MarketorderDetailActivity.class, next).setup();
        // The tab strip is the tab layout's first child; it holds four tab views, whose first and
        // last texts are checked.
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) tabs.get().findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        assertEquals("营销账户转入", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("余额积分转出", ((TextView) strip.getChildAt(3)).getText().toString());
        TestBackend.await(() -> server.last("get_money_out_log") != null);
        TestBackend.await(() -> text(tabs.get(), R.id.recharge_num).contains("1笔"));
    }

    @Test
    public void taskRebateLoadMoreAsksForTheNextPageAndAppends() {
        StringBuilder rows = new StringBuilder();
        // Ten rows with money 1 each, joined with commas except before the first.
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"type\":\"22\",\"money\":\"1\",\"sn\":\"T\",\"create_at\":\"\",\"name\":\"\"}");
        }
        server.put("money", "get_task_out_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[" + rows + "]}}");
        MarketorderDetailActivity tabs = Robolectric.buildActivity(MarketorderDetailActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        com.lorneria.businesscircle.fragment.market.TaskRebateFragment rebate = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == com.lorneria.businesscircle.fragment.market.TaskRebateFragment.class)
                .map(f -> (com.lorneria.businesscircle.fragment.market.TaskRebateFragment) f).findFirst().get();
        RecyclerView list = rebate.getView().findViewById(R.id.recycler);
        TestBackend.await(() -> server.last("get_task_out_log") != null && list.getAdapter().getItemCount() >= 10);
        // Calling onLoadMoreRequested directly requests page 2; the same ten rows are served
        // again, so the totals become 20 rows and 20 of money, shown as 20.0.
        rebate.onLoadMoreRequested();
        TestBackend.await(() -> server.last("get_task_out_log").json.contains("\"page\":2"));
        TestBackend.await(() -> ((TextView) rebate.getView().findViewById(R.id.recharge_num)).getText().toString().equals("转入笔数20笔"));
        assertEquals("转入金额¥20.0", ((TextView) rebate.getView().findViewById(R.id.recharge_money)).getText().toString());
    }
}
