/*
 * Robolectric tests drive the member-card detail screen and the screens it starts: freezing the
 * account, consuming attached cards by scan, recharging the balance, gifting points, and opening
 * the points and balance records. Each test signs in first, then openDetail stubs the detail reply
 * and starts the detail screen with a list row as its extra. Each follow-on screen is built from
 * the Intent that the previous screen started, so the phone number, totals and ids it shows or
 * sends come from that handoff. Every stubbed reply is registered before the action that requests
 * it.
 */
package com.lorneria.businesscircle.activity.client;

import static com.lorneria.businesscircle.activity.client.ClientManagerActivityTest.layout;
import static com.lorneria.businesscircle.activity.client.ClientManagerActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.CaptureActivity;
import com.lorneria.businesscircle.activity.FklbActivity;
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity;
import com.lorneria.businesscircle.bean.VipUserListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipManagerDetailActivityTest {

    /**
     * Canned reply for the card detail request. Its balance 80.00, score sums 120 and 300, user_id
     * 1001 and phone number are all asserted later, either on screens or in the requests that
     * follow.
     */
    static final String DETAIL = "{\"code\":\"0\",\"message\":\"ok\",\"data\":[{\"id\":\"7\",\"user_id\":\"1001\","
            + "\"real_name\":\"张三\",\"tel\":\"13911112222\",\"money_sum\":\"80.00\",\"score_sum\":\"120\","
            + "\"all_score_sum\":\"300\",\"coupon_sum\":\"2\",\"isdisable\":\"1\",\"sex\":\"男\",\"age\":\"30\"}]}";

    /**
     * Shared fake backend handle, fetched again before each test. Tests use it to stub replies and
     * to read back the last recorded request for an action.
     */
    private BackendServer server;

    /**
     * Runs before each test so that every screen starts with a signed-in session and the current
     * backend handle.
     */
    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    /**
     * Stubs the detail endpoint before the activity is built, because setup runs the lifecycle and
     * sends the request. Returns only after the name view shows the stubbed name, so callers can
     * read bound fields without racing the reply.
     */
    private VipManagerDetailActivity openDetail() {
        server.put("api/user/usercarddetail", DETAIL);
        VipUserListBean.DataBean.ListBean row = new VipUserListBean.DataBean.ListBean();
        row.id = "7";
        row.user_id = "1001";
        // type_id 31 is not in the detail reply; the attached-card test expects it to reach the
        // list request, so it has to travel from this row.
        row.type_id = "31";
        Intent intent = new Intent().putExtra("listBean", row);
        VipManagerDetailActivity activity = Robolectric.buildActivity(VipManagerDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> "张三".equals(text(activity, R.id.tv_client_name)));
        return activity;
    }

    /**
     * Reads a TextView's text by id. It throws a ClassCastException if the view is not a TextView,
     * and a NullPointerException if the id is absent.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks each view before its children, in child order, and returns
     * the first TextView whose text matches exactly, or null. Used to find dialog buttons that
     * have no known id.
     */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheMemberAndFreezingIsConfirmedThenSent() {
        VipManagerDetailActivity activity = openDetail();
        assertEquals("80.00", text(activity, R.id.tv_balance_money));
        // The detail request must use the row's user_id, not its id 7.
        assertEquals("1001", server.last("api/user/usercarddetail").param("user_id"));

        // The freeze control first opens a confirmation dialog, and nothing is sent until that
        // dialog's confirm button is pressed.
        activity.findViewById(R.id.tv_account_cold).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        // The control's label changing marks that the setdisable reply was handled.
        TestBackend.await(() -> "账户解冻".equals(text(activity, R.id.tv_account_cold)));

        // The request must carry isdisable 1, and the frozen marker view must become visible.
        assertEquals("1", server.last("api/user/setdisable").param("isdisable"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_frezz).getVisibility());
    }

    @Test
    public void secondCardsOfTheMembersCardTypeAreConsumedByAScan() {
        VipManagerDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_second_card_manager).performClick();
        // The attached-card list is built from the Intent the detail screen started, so the
        // member's card type comes from that Intent's extras.
        Intent attached = shadowOf(detail).getNextStartedActivity();
        // One attached card, with attached_id 5, is stubbed before the list is built, so the list
        // shows exactly one row.
        server.put("user_card_type_list_attached", "{\"status\":\"success\",\"data\":[{\"attached_id\":\"5\",\"attached_name\":\"洗车卡\",\"type\":\"2\",\"slname\":\"东店\"}]}");
        // The controller is kept so that the list can be recreated later in the test.
        ActivityController<FklbActivity> controller = Robolectric.buildActivity(FklbActivity.class, attached).setup();
        FklbActivity cards = controller.get();
        RecyclerView rows = cards.findViewById(R.id.rv_main);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Lays out the list so that getChildAt(0) returns a bound row.
        layout(rows);
        // The list request must carry type_id 31 from the row passed in openDetail.
        assertTrue(server.last("user_card_type_list_attached").json.contains("\"type_id\":\"31\""));

        rows.getChildAt(0).findViewById(R.id.ll_main).performClick();
        // The row tap starts the scanner for a result. Its Intent is kept so the result can be
        // delivered back as the answer to that request.
        Intent scan = shadowOf(cards).getNextStartedActivityForResult().intent;
        server.put("attached_consume", "{\"status\":\"success\"}");
        cards = controller.recreate().get(); // the system may rebuild the list while the scanner is open
        // The scan result reaches the recreated instance. The consume request must still carry
        // attached_id 5 chosen before recreation, together with the scanned barcode.
        shadowOf(cards).receiveResult(scan, CaptureActivity.RESULT_CODE, new Intent().putExtra("value", "6200123"));
        TestBackend.await(() -> ShadowToast.showedToast("消费成功"));
        String sent = server.last("attached_consume").json;
        assertTrue(sent, sent.contains("\"barcode\":\"6200123\"") && sent.contains("\"attached_id\":\"5\""));
    }

    @Test
    public void balanceRechargeSendsTheCodeToTheMemberAndConfirmsWithTheSamePhone() {
        VipManagerDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_recharge_money).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        VipReChargeActivity activity = Robolectric.buildActivity(VipReChargeActivity.class, next).setup().get();
        // The recharge screen shows the 80.00 balance from the detail reply, behind its label
        // prefix.
        assertEquals("可用余额¥80.00", text(activity, R.id.tv_banlance));

        // Sending the code starts a countdown label. The SMS request must target the member's
        // phone from the detail reply.
        activity.findViewById(R.id.tv_send_code).performClick();
        TestBackend.await(() -> text(activity, R.id.tv_send_code).endsWith("秒后重新获取"));
        assertTrue(server.last("send_message").json.contains("\"phone\":\"13911112222\""));

        // The nested data.msg of this reply is what the result screen must receive as its msg
        // extra.
        server.put("recharge_amount", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"msg\":\"充值成功\"}}");
        ((EditText) activity.findViewById(R.id.et_excharge_money)).setText("50");
        ((EditText) activity.findViewById(R.id.et_add_money)).setText("5");
        ((EditText) activity.findViewById(R.id.et_code)).setText("1234");
        View sure = activity.findViewById(R.id.bt_sure);
        sure.performClick();
        assertFalse(sure.isEnabled()); // a second tap before the reply charges nothing more
        // Finishing marks that the recharge reply was handled.
        TestBackend.await(activity::isFinishing);

        // The request must carry the same phone the code went to, the typed code and the typed
        // amount 50. The bonus field is filled in but not asserted.
        String sent = server.last("recharge_amount").json;
        assertTrue(sent, sent.contains("\"phone\":\"13911112222\"") && sent.contains("\"code\":\"1234\"")
                && sent.contains("\"money\":\"50\""));
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("充值成功", status.getStringExtra("msg"));
    }

    @Test
    public void smsCountdownCountsDownThenOffersTheCodeAgain() {
        VipManagerDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_recharge_money).performClick();
        VipReChargeActivity activity = Robolectric.buildActivity(VipReChargeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.tv_send_code).performClick();
        // The send button becoming disabled marks that the countdown has begun.
        TestBackend.await(() -> !activity.findViewById(R.id.tv_send_code).isEnabled());

        // After 30 simulated seconds the remaining count must still begin with 3, so the countdown
        // lasts more than 30 seconds. After 61 seconds in all, it must have ended and restored the
        // original label and the enabled state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertTrue(text(activity, R.id.tv_send_code), text(activity, R.id.tv_send_code).startsWith("3"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);

        assertEquals("获取验证码", text(activity, R.id.tv_send_code));
        assertTrue(activity.findViewById(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void pointsGiftWithANumericSuccessCodeOpensTheResult() {
        VipManagerDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_recharge_score).performClick();
        VipScoreRechargeActivity activity = Robolectric.buildActivity(VipScoreRechargeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // This reply uses the numeric code 0 instead of a status string, and the test expects that
        // to count as success.
        server.put("api/supplier/sendUserScore", "{\"code\":0,\"message\":\"赠送成功\"}");

        activity.findViewById(R.id.tv_send_code).performClick();
        // Waits until the SMS code request is recorded before filling in and submitting the form.
        TestBackend.await(() -> server.last("api/supplier/sendSmsCode") != null);
        ((EditText) activity.findViewById(R.id.et_excharge_score)).setText("20");
        ((EditText) activity.findViewById(R.id.et_code)).setText("4321");
        activity.findViewById(R.id.bt_sure).performClick();
        TestBackend.await(activity::isFinishing);

        // Both the code request and the gift request must use the member's phone, and the gift
        // must carry the typed score 20.
        assertEquals("13911112222", server.last("api/supplier/sendSmsCode").param("mobile"));
        assertEquals("13911112222", server.last("api/supplier/sendUserScore").param("mobile"));
        assertEquals("20", server.last("api/supplier/sendUserScore").param("score"));
        assertEquals("赠送成功", shadowOf(activity).getNextStartedActivity().getStringExtra("msg"));
    }

    @Test
    public void pointsRecordsShowGivenPointsAndTheInfoPageOpens() {
        VipManagerDetailActivity detail = openDetail();
        // Stubs one given-points record and an empty used-points list before the records screen is
        // opened.
        server.put("api/supplier/sendList", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"title\":\"消费赠送\","
                + "\"created_at\":\"2026-12-01\",\"score\":\"15\"}]}");
        server.put("api/supplier/usedList", "{\"code\":0,\"message\":\"ok\",\"data\":[]}");
        detail.findViewById(R.id.ll_score).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        VipScoreRecordActivity activity = Robolectric.buildActivity(VipScoreRecordActivity.class, next).setup().get();
        // The totals 120 and 300 come from the detail reply through the Intent.
        assertEquals("120", text(activity, R.id.tv_balance_money));
        assertEquals("300", text(activity, R.id.tv_excharge_money));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Lays out the whole window so that the pager has created its first page, which
        // pager.getChildAt(0) takes as the given-points list.
        layout(activity.getWindow().getDecorView());
        RecyclerView given = pager.getChildAt(0).findViewById(R.id.recyclerview);
        TestBackend.await(() -> given.getAdapter() != null && given.getAdapter().getItemCount() > 0);
        assertEquals("1001", server.last("api/supplier/sendList").param("user_id"));
        // The first row's price field must show the record's score of 15.
        assertEquals("15", rowText(given, 0, R.id.tv_price));

        // Clearing the recorded requests makes the next sendList check see only the balance record
        // screen's request, not the earlier one.
        server.clear();
        detail.findViewById(R.id.ll_balance).performClick();
        VipBalanceRecordActivity balance = Robolectric.buildActivity(VipBalanceRecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        layout(balance.getWindow().getDecorView());
        // The balance record screen also requests sendList, again with the member's user_id.
        TestBackend.await(() -> server.last("api/supplier/sendList") != null);
        assertEquals("1001", server.last("api/supplier/sendList").param("user_id"));

        // Tapping the top info area must start the member info screen.
        detail.findViewById(R.id.rl_top_info).performClick();
        assertEquals(VipInfoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
