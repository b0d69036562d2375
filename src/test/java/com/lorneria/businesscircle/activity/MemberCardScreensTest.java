/*
 * Tests member-card and payment screens, each after a fresh sign-in. Replies are queued on the
 * local backend before the screen that requests them opens. rows waits until a screen's rv_main
 * shows a given text, using Views.text, which lays RecyclerViews out so their rows exist. A screen
 * that another screen starts is built from the recorded intent, so extras such as to_slid pass
 * through as in the app.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberCardScreensTest {

    /**
     * Returns only once the text appears, so callers can read or click rows straight away;
     * otherwise await times out after 20 seconds.
     */
    private static RecyclerView rows(android.app.Activity a, String shown) {
        RecyclerView list = a.findViewById(R.id.rv_main);
        TestBackend.await(() -> Views.text(list).contains(shown));
        return list;
    }

    @Test
    public void financeAnalysisListsAllianceIncomeAndItsDetail() {
        TestBackend.signIn();
        CwfxActivity menu = Robolectric.buildActivity(CwfxActivity.class).setup().get();
        menu.findViewById(R.id.ll_lmsr).performClick();
        Intent income = shadowOf(menu).getNextStartedActivity();
        assertEquals(BddxListActivity.class.getName(), income.getComponent().getClassName());

        TestBackend.get().put("biz_money_log_c2b", "{\"status\":\"success\",\"data\":{\"list\":[{\"from_slid\":\"2001\",\"to_slid\":\"2002\","
                + "\"yname\":\"西街茶铺\",\"ids\":\"3\",\"money\":\"45.00\"}]}}");
        BddxListActivity list = Robolectric.buildActivity(BddxListActivity.class, income).setup().get();
        RecyclerView rv = rows(list, "西街茶铺");
        // Clicking the row passes the reply's to_slid ("2002") to the detail screen, not
        // from_slid.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("2002", detail.getStringExtra("to_slid"));

        TestBackend.get().put("biz_money_log_cb_detail", "{\"status\":\"success\",\"data\":{\"list\":[{\"oid\":\"9\",\"current_month\":\"202612\","
                + "\"log_info\":\"积分抵现<br>订单9\",\"create_time\":\"2026-12-18 10:00\",\"money\":\"15.00\"}]}}");
        DXDetailActivity lines = Robolectric.buildActivity(DXDetailActivity.class, detail).setup().get();
        // money "15.00" from the reply is expected as "¥ 15.00". The wait matches only the start
        // of log_info, which contains a <br>.
        assertTrue(Views.text(rows(lines, "积分抵现")).contains("¥ 15.00"));
        // The detail query carries to_slid 2002 taken from the intent extra.
        assertTrue(TestBackend.get().last("biz_money_log_cb_detail").json.contains("\"to_slid\":\"2002\""));
    }

    @Test
    public void checkoutInCashWithoutAPhoneSendsTheBill() {
        TestBackend.signIn();
        TestBackend.get().put("jiesuan", "{\"status\":\"success\",\"msg\":\"支付成功\"}");
        // total is given as the string "20", while the jiesuan request is expected to hold price
        // as the number 20.
        GatheringActivity pay = Robolectric.buildActivity(GatheringActivity.class, new Intent().putExtra("total", "20")).setup().get();
        // The cash option opens a confirm dialog, and its positive button sends the bill without a
        // phone number.
        pay.findViewById(R.id.ll_xj).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> TestBackend.get().last("jiesuan") != null);
        assertTrue(TestBackend.get().last("jiesuan").json.contains("\"price\":20"));
    }

    @Test
    public void memberCardPayWithAnEmptyBalanceIsRefused() {
        TestBackend.signIn();
        // An empty money string stands for a member with no balance.
        TestBackend.get().put("uye2", "{\"status\":\"success\",\"data\":[{\"id\":\"7\",\"user_id\":\"1001\",\"tel\":\"13911112222\",\"money\":\"\"}]}");
        GatheringActivity pay = Robolectric.buildActivity(GatheringActivity.class, new Intent().putExtra("total", "20")).setup().get();
        pay.findViewById(R.id.ll_vip).performClick();
        AlertDialog phone = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13911112222");
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The phone lookup is handled once the latest dialog is the member dialog holding
        // txtBalance.
        TestBackend.await(() -> ShadowAlertDialog.getLatestDialog().findViewById(R.id.txtBalance) != null);

        AlertDialog member = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        member.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("余额不足"));
        // assertSame shows that no new dialog opened after the refusal; the member dialog stays
        // the latest.
        assertSame(member, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void consumptionFilterWithNoRecordsClearsTheList() {
        TestBackend.signIn();
        TestBackend.get().put("user_card_orderlog", "{\"status\":\"success\",\"data\":{\"total\":{\"total\":\"30\"},"
                + "\"list\":[{\"oid\":\"5\",\"order_sn\":\"SN5\",\"money\":\"12\"}]}}");
        com.lorneria.businesscircle.bean.UserVipConsumeRecordActivity records = Robolectric.buildActivity(
                com.lorneria.businesscircle.bean.UserVipConsumeRecordActivity.class,
                new Intent().putExtra("type_id", "3").putExtra("cid", "7")).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_main);
        // The adapter's type tells the loaded list (ConsumeListAdapter) apart from the empty state
        // (EmptyAdapter).
        TestBackend.await(() -> list.getAdapter() instanceof com.lorneria.businesscircle.adapter.ConsumeListAdapter);

        // The empty reply is queued before the filter is applied, so the confirmed filter gets no
        // records.
        TestBackend.get().put("user_card_orderlog", "{\"status\":\"success\",\"data\":{\"list\":[]}}");
        ((com.lorneria.businesscircle.view.HeadLayout) records.findViewById(R.id.head_main)).getCaozuoView().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty result must replace the adapter with EmptyAdapter rather than leave the earlier
        // row in place.
        TestBackend.await(() -> list.getAdapter() instanceof com.lorneria.businesscircle.adapter.EmptyAdapter);
    }
}
