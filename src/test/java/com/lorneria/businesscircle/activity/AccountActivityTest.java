/*
 * Tests the account screen against the local backend. Setup signs in, queues a balance reply, and
 * opens the activity only once the total balance is shown, so each test starts with the amounts
 * loaded. Tests queue canned replies with server.put and drive dialogs through ShadowDialog. They
 * then check toasts and the JSON the app sent, read back with server.last. server.last is checked
 * to be null where no request should have gone out.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private BackendServer server;
    private AccountActivity activity;

    @Before
    public void open() {
        server = TestBackend.get();
        TestBackend.signIn();
        // The test waits on money ("100.00") in tv_balance, and the first test reads balance_money
        // ("20.00") from tv_jf_balance, so these field-to-view pairings are what gets checked.
        server.put("biz_money_find", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"money\":\"100.00\","
                + "\"balance_money\":\"20.00\",\"lock_money\":\"5.00\"}}");
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestBackend.await(() -> "100.00".equals(((TextView) activity.findViewById(R.id.tv_balance)).getText().toString()));
    }

    /**
     * Fills et_num on the most recent dialog and presses its positive button. The dialog is
     * returned so the caller can check whether it stayed open after the input was refused.
     */
    private AlertDialog enterAmount(String amount) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void balancesAreShownAndARechargeOrdersWeChatPayThenConfirmsTheTrade() {
        assertEquals("20.00", ((TextView) activity.findViewById(R.id.tv_jf_balance)).getText().toString());
        server.put("biz_chongzhi", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"config\":{\"out_trade_no\":\"T1\","
                + "\"partnerid\":\"p\",\"prepayid\":\"w\",\"packagevalue\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}}");

        activity.findViewById(R.id.ll_chongzhi).performClick();
        // "." is not a usable amount. The app is expected to show the amount toast, keep the
        // dialog open, and send no recharge request.
        AlertDialog amount = enterAmount(".");
        TestBackend.await(() -> ShadowToast.showedToast("请输入充值金额"));
        assertTrue(amount.isShowing());
        assertNull(server.last("biz_chongzhi"));
        enterAmount("30");
        TestBackend.await(() -> server.last("biz_chongzhi") != null);
        // The amount is sent as the string "30" under chongzhi_money, not as a number.
        assertTrue(server.last("biz_chongzhi").json.contains("\"chongzhi_money\":\"30\""));

        // the paid broadcast may come before the reply is handled: then the query names no trade yet
        TestBackend.await(() -> { activity.sendBroadcast(new Intent("success_mass"));
            // Because the broadcast is sent inside the condition, it repeats on every poll until
            // some biz_chongzhi_find request carries T1 from the recharge reply.
            return server.last("biz_chongzhi_find") != null && server.last("biz_chongzhi_find").json.contains("\"out_trade_no\":\"T1\""); });
    }

    @Test
    public void transferToTheDepositSendsType2AndMoreThanTheBalanceIsRefused() {
        activity.findViewById(R.id.ll_transfer).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        // 50 is above the 20.00 balance_money and is refused, while 8 passes even though it is
        // above lock_money 5.00. This pins the limit to balance_money rather than money (100.00)
        // or lock_money.
        enterAmount("50");
        TestBackend.await(() -> ShadowToast.showedToast("积分营销余额不足"));
        assertTrue(ShadowToast.showedToast("积分营销余额不足"));

        enterAmount("8");
        TestBackend.await(() -> server.last("biz_money_save") != null);
        String sent = server.last("biz_money_save").json;
        // Passing sent as the message prints the request body on failure. type is checked as the
        // number 2 and baozhengjin as the string "8".
        assertTrue(sent, sent.contains("\"type\":2") && sent.contains("\"baozhengjin\":\"8\""));
    }

    @Test
    public void rechargeLogOpensWithItsTypeAndListsTheDay() {
        activity.findViewById(R.id.ll_czjl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The recharge log is opened with type 15, and the log screen forwards that value in its
        // biz_money_log request, as checked below.
        assertEquals(15, next.getIntExtra("type", 0));
        server.put("biz_money_log", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":[{\"log_info\":\"充值30元\",\"create_time\":\"10:00\"}]}");

        JfRecordActivity log = Robolectric.buildActivity(JfRecordActivity.class, next).setup().get();
        RecyclerView rows = log.findViewById(R.id.rv_main);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(server.last("biz_money_log").json.contains("\"type\":15"));
        // Uses ClientManagerActivityTest's rowText helper to read tv_info from the first row.
        assertEquals("充值30元", com.lorneria.businesscircle.activity.client.ClientManagerActivityTest.rowText(rows, 0, R.id.tv_info));
    }
}
