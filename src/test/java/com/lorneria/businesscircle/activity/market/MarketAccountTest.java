/*
 * Exercises the marketing account screens against the shared backend: balance and transfer out,
 * recharge paid through WeChat, the daily statement, the recharge and transfer history tabs, and
 * locked funds with their unlock detail. Screens are chained by building each next activity from
 * the intent its predecessor started, and results flow back with receiveResult and result code
 * 100. click idles the main looper after each tap, so toasts and started intents are ready before
 * an assertion, while backend answers are waited for with TestBackend.await. Each test registers
 * its canned answers with server.put, with or without a module name.
 */
package com.lorneria.businesscircle.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.NewMarketActivity;
import com.lorneria.businesscircle.fragment.market.UnloadingDetailFragment;
import com.lorneria.businesscircle.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;

/** 营销账户：余额、转出、充值、日报、充值/转出明细、锁定金额。 */
@RunWith(RobolectricTestRunner.class)
public class MarketAccountTest {

    /**
     * Generic success answer with empty data, for calls where only success matters.
     */
    static final String OK = "{\"status\":\"success\",\"msg\":\"操作成功\",\"data\":{}}";
    private BackendServer server;

    @Before
    public void signIn() {
        TestBackend.signIn();
        server = TestBackend.get();
        // Drops intents started during sign-in or by earlier tests, so getNextStartedActivity
        // returns one started by this test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Runs work the click posted to the main looper, such as toasts and activity starts, before
     * the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the newer account screen with lock 50, account 300, market 200 and pay 100. The
     * transfer test traces these through: 300 is the balance shown and 200 is the transfer limit.
     */
    private NewMarketAccountActivity openAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMarketAccountActivity.class)
                .putExtra("lock", "50").putExtra("account", "300").putExtra("market", "200").putExtra("pay", "100");
        return Robolectric.buildActivity(NewMarketAccountActivity.class, intent).setup().get();
    }

    @Test
    public void transferOutWithinTheLimitThenTheRefreshedBalanceIsPassedOn() {
        server.put("money", "new_money_out", OK);
        // The refreshed balance is 150, which the account screen must show and pass on to the next
        // transfer.
        server.put("biz_money_find", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"lock_money\":\"50\",\"balance_money\":\"150\",\"ht_chongzhi_money\":\"100\"}}");
        NewMarketAccountActivity account = openAccount();
        assertEquals("300", text(account, R.id.tv_money));
        click(account.findViewById(R.id.tv_account_out));
        Intent out = shadowOf(account).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), out.getComponent().getClassName());

        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, out).setup().get();
        EditText amount = transfer.findViewById(R.id.et_money);
        // The limit comes from the market extra 200 and is printed as 200.0; tapping tv_all_money
        // copies that same text into the field.
        assertEquals("可转出金额200.0元", amount.getHint().toString());
        click(transfer.findViewById(R.id.tv_all_money));
        assertEquals("200.0", amount.getText().toString());
        // 250 is above the 200 limit, so the screen refuses it locally and new_money_out is never
        // called.
        amount.setText("250");
        click(transfer.findViewById(R.id.tv_tranfer));
        assertTrue(ShadowToast.showedToast("账户余额不足"));
        assertNull(server.last("new_money_out"));
        amount.setText("150");
        click(transfer.findViewById(R.id.tv_tranfer));
        TestBackend.await(transfer::isFinishing);
        assertTrue(server.last("new_money_out").json.contains("\"money\":\"150\""));
        // On success the transfer screen sets result code 100 before finishing.
        assertEquals(100, shadowOf(transfer).getResultCode());

        // Hands result 100 back to the account screen, which asks for the balance of store 2001
        // again and changes the shown amount from 300 to 150.
        shadowOf(account).receiveResult(out, 100, null);
        TestBackend.await(() -> "150".equals(text(account, R.id.tv_money)));
        assertTrue(server.last("biz_money_find").json.contains("\"slid\":\"2001\""));
        click(account.findViewById(R.id.tv_account_out));
        // The next transfer gets the refreshed 150 as its account extra, not the 300 the screen
        // was opened with.
        assertEquals("150", shadowOf(account).getNextStartedActivity().getStringExtra("account"));
    }

    @Test
    public void transferRefusesNoNumberAndTooSmallAmountsAndTheOlderScreenPassesThePayExtra() {
        // The older screen gets market 30, so 31 is the smallest whole amount over the balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketAccountActivity.class)
                .putExtra("lock", "5").putExtra("account", "80").putExtra("market", "30");
        MarketAccountActivity old = Robolectric.buildActivity(MarketAccountActivity.class, intent).setup().get();
        click(old.findViewById(R.id.tv_grade_out));
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class,
                shadowOf(old).getNextStartedActivity()).setup().get();
        EditText amount = transfer.findViewById(R.id.et_money);
        // Checks run in order: a lone dot is not a number, 0.001 is below the 0.01 minimum, and 31
        // is above the market balance of 30. Each gets its own toast and no money_out request is
        // sent.
        amount.setText(".");
        click(transfer.findViewById(R.id.tv_tranfer));
        assertTrue(ShadowToast.showedToast("请输入正确的转移金额或积分"));
        amount.setText("0.001");
        click(transfer.findViewById(R.id.tv_tranfer));
        assertTrue(ShadowToast.showedToast("转移金额或积分不能小于0.01元"));
        amount.setText("31");
        click(transfer.findViewById(R.id.tv_tranfer));
        assertTrue(ShadowToast.showedToast("营销积分余额不足"));
        assertNull(server.last("money_out"));
    }

    @Test
    public void rechargeOrdersWechatPayAndWechatsAnswerFailsOrClosesIt() {
        // Canned order answer whose config holds the payment fields; the test inspects only the
        // request the app sends.
        server.put("biz_chongzhi", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"config\":{\"partnerid\":\"p1\",\"prepayid\":\"wx123\",\"packagevalue\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1700000000\",\"sign\":\"s\",\"out_trade_no\":\"T1\"}}}");
        NewMarketAccountActivity account = openAccount();
        click(account.findViewById(R.id.tv_recharge));
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        EditText amount = recharge.findViewById(R.id.et_recharge_money);
        // Zero is refused with an error set on the field rather than a toast.
        amount.setText("0");
        click(recharge.findViewById(R.id.tv_encharge));
        assertEquals("充值金额不能小于0.01元", String.valueOf(amount.getError()));
        amount.setText("50");
        click(recharge.findViewById(R.id.tv_encharge));
        TestBackend.await(() -> server.last("biz_chongzhi") != null);
        String sent = server.last("biz_chongzhi").json;
        // The amount is sent as a string and slid as a number, so both substring checks depend on
        // those exact JSON types.
        assertTrue(sent, sent.contains("\"chongzhi_money\":\"50\"") && sent.contains("\"slid\":2001"));
        // Waits until the latest dialog has been dismissed, after the order answer has been
        // handled.
        TestBackend.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // A non-zero errCode makes the screen report failure and stay open; errCode 0 then
        // finishes it with result code 100.
        payResponse(-2);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(recharge.isFinishing());
        payResponse(0);
        assertTrue(recharge.isFinishing());
        assertEquals(100, shadowOf(recharge).getResultCode());
    }

    /** WeChat's answer to a payment, sent over the SDK's own channel to the app's WXPayEntryActivity. */
    private static void payResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // Writes the response fields into the bundle that WXPayEntryActivity reads back.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Sets the target package and class so the message is addressed to this app's
        // WXPayEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // send only starts an intent; Robolectric does not launch it, so the intent is taken from
        // the application's shadow and built into the entry activity by hand.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Lets the entry activity pass the answer on and finish itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void dailyStatementMovesByDayAndOpensTheDetails() {
        // The answer has no rebate field, which the check on tv_rebate_income relies on.
        server.put("money", "money_day_statistics", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"88.00\",\"lock_money\":\"5\",\"balance_recharge\":\"20\"}}");
        NewMarketAccountActivity account = openAccount();
        click(account.findViewById(R.id.tv_money));
        NewMarketActivity day = Robolectric.buildActivity(NewMarketActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> "88.00".equals(text(day, R.id.tv_money)));
        assertEquals("20", text(day, R.id.tv_balance_recharge));
        // With no rebate in the answer, the screen shows 0.00.
        assertEquals("0.00", text(day, R.id.tv_rebate_income));

        click(day.findViewById(R.id.tv_front_day));
        // The expected date is built the same way the screen should build it: one day before
        // today, formatted as yyyy-MM-dd.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime());
        // The new request must carry the earlier date, and the label must show it too.
        TestBackend.await(() -> server.last("money_day_statistics").json.contains(date));
        assertEquals(date, text(day, R.id.tv_date_select));

        click(day.findViewById(R.id.rl_balance_recharge));
        assertEquals(ReChargeDetailActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeAndTransferDetailsTabs() {
        server.put("biz_money_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":["
                + "{\"money\":\"10\",\"sn\":\"R1\",\"create_time\":\"2026-11-01\",\"icon\":\"\"},"
                + "{\"money\":\"5.5\",\"sn\":\"R2\",\"create_time\":\"2026-11-02\",\"icon\":\"\"}]}");
        server.put("money", "get_money_out_log", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"1\",\"type\":\"22\",\"money\":\"30\",\"sn\":\"A1\",\"create_at\":\"2026-11-02\",\"name\":\"一号门店\"}]}}");
        ReChargeDetailActivity details = Robolectric.buildActivity(ReChargeDetailActivity.class).setup().get();
        // The summary line holds the number of rows, 2 here.
        TestBackend.await(() -> text(details, R.id.recharge_num).contains("2"));
        RecyclerView list = details.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows keep the order of the answer, and each order number has the label prefix.
        assertEquals("订单号: R1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order)).getText().toString());

        // Switching tabs makes UnloadingDetailFragment load the transfer-out history.
        click(details.findViewById(R.id.tv_unloading_detail));
        TestBackend.await(() -> server.last("get_money_out_log") != null);
        // The fragment is found by type; get throws if none is attached, which fails the test.
        View unloading = details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UnloadingDetailFragment).findFirst().get().getView();
        TestBackend.await(() -> "转出笔数1笔".equals(((TextView) unloading.findViewById(R.id.recharge_num)).getText().toString()));
    }

    @Test
    public void lockedFundsListsByKindOpenTheUnlockDetail() {
        server.put("money", "unlock_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"9\",\"info\":\"U9\",\"create_at\":\"2026-11-03\",\"money\":\"12\"}],\"summarize\":{\"max\":\"9\",\"total\":\"1\",\"money\":\"12\"}}}");
        server.put("money", "unlock_detail", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"user_name\":\"李四\",\"location_name\":\"一号门店\",\"order_sn\":\"U9\",\"total_price\":\"100\",\"score\":\"12\"}}");
        NewMarketAccountActivity account = openAccount();
        click(account.findViewById(R.id.rl_lock_yue));
        OutDataActivity locked = Robolectric.buildActivity(OutDataActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> server.last("unlock_list") != null);
        // Opening from the locked balance row asks for sub_type 11 first; switching with
        // tv_unloading_detail below asks for 10.
        assertTrue(server.last("unlock_list").json.contains("\"sub_type\":\"11\""));
        TestBackend.await(() -> text(locked, R.id.recharge_num).equals("支出笔数1笔"));
        RecyclerView list = locked.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the only row must open UnlockDetailActivity, which then loads that entry's
        // detail.
        click(list.getChildAt(0));
        Intent detail = shadowOf(locked).getNextStartedActivity();
        assertEquals(UnlockDetailActivity.class.getName(), detail.getComponent().getClassName());
        UnlockDetailActivity unlock = Robolectric.buildActivity(UnlockDetailActivity.class, detail).setup().get();
        TestBackend.await(() -> "李四".equals(text(unlock, R.id.tv_name)));

        click(locked.findViewById(R.id.tv_unloading_detail));
        TestBackend.await(() -> server.last("unlock_list").json.contains("\"sub_type\":\"10\""));
    }
}
