/*
 * Robolectric tests for member card types: listing them, creating one through CreateVipActivity,
 * and changing a card's validity through GradeValidatyActivity. Each test resets the backend and
 * signs in. It then either serves a card list, or fills the creation form with fill and clicks
 * save. Saves are checked through the user_card_type_add body and the result code; refused input
 * through its toast and the absence of any add request. CARD is shared by the list reply and the
 * validity test, where Gson turns it into the bean passed as the dataBean extra.
 */
package com.lorneria.businesscircle.activity.alliance;

import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.ok;
import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipCardTypesTest {

    /**
     * Every value is a string; money_expiry_day 365 is what the row shows as 365天, and name is
     * what the validity save sends back.
     */
    private static final String CARD = "{\"id\":\"7\",\"name\":\"金卡\",\"type\":\"1\",\"discount\":\"0.9\",\"score_cfg\":\"10\","
            + "\"money_expiry_day\":\"365\",\"score_expiry_day\":\"180\",\"local_score_expiry_day\":\"90\",\"mpass\":\"200\","
            + "\"ticheng\":\"0.1\",\"money\":\"500\",\"upval\":\"1000\",\"is_update\":\"1\"}";

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
    }

    @Test
    public void cardTypesAreListedAndARowOpensItsValidity() {
        // The list reply is CARD inside a one-element array, wrapped in the success envelope.
        server.put("user_card_type_list", ok("[" + CARD + "]"));
        VipCardManagerActivity activity = Robolectric.buildActivity(VipCardManagerActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("金卡", AllianceTestSupport.text(row, R.id.tv_shop_name));
        assertEquals("365天", AllianceTestSupport.text(row, R.id.tv_yue_date));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GradeValidatyActivity.class.getName(), next.getComponent().getClassName());

        // The last card is gone: a refresh that lists none leaves no old row.
        server.clear();
        server.put("user_card_type_list", ok("[]"));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoRefresh runs the pull-to-refresh path; the wait needs both the new request and the
        // refresh to end before the adapter is read.
        refresh.autoRefresh();
        TestBackend.await(() -> server.last("user_card_type_list") != null && !refresh.isRefreshing());
        // An empty list reply leaves the adapter data empty, so the earlier row is removed rather
        // than kept.
        assertTrue(((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().isEmpty());
    }

    @Test
    public void newCardIsSentAndTheFormReturns103() throws Exception {
        CreateVipActivity activity = Robolectric.buildActivity(CreateVipActivity.class).setup().get();
        fill(activity, "0.8");
        activity.findViewById(R.id.tv_save).performClick();
        // Saving finishes the form; the body carries the filled values as strings and the
        // activity's result code is 103.
        TestBackend.await(activity::isFinishing);

        JSONObject sent = new JSONObject(server.last("user_card_type_add").json);
        assertEquals("银卡", sent.getString("name"));
        assertEquals("0.8", sent.getString("discount"));
        assertEquals("30", sent.getString("money_expiry_day"));
        assertEquals(103, shadowOf(activity).getResultCode());
    }

    @Test
    public void discountAboveOneOrMalformedIsRefusedWithItsMessage() {
        CreateVipActivity activity = Robolectric.buildActivity(CreateVipActivity.class).setup().get();
        // A discount of 1.5 fails the upper bound of 1; "." then fails number parsing, so each
        // check gives its own message.
        fill(activity, "1.5");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("优惠折扣不能大于1"));
        set(activity, R.id.et_favarable, ".");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("请输入正确的数字"));

        // Neither refusal sent an add request.
        assertNull(server.last("user_card_type_add"));
    }

    @Test
    public void zeroValidityIsRefusedWithItsMessage() {
        CreateVipActivity activity = Robolectric.buildActivity(CreateVipActivity.class).setup().get();
        fill(activity, "0.8");
        ((EditText) activity.findViewById(R.id.et_grade_date)).setText("0");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("积分有效期应大于0"));

        assertNull(server.last("user_card_type_add"));
    }

    @Test
    public void validityChangeResendsTheCard() throws Exception {
        // The bean is parsed from CARD with Gson, so the extra holds the same values the list
        // reply carries.
        com.lorneria.businesscircle.bean.VipListBean.DataBean card = new com.google.gson.Gson()
                .fromJson(CARD, com.lorneria.businesscircle.bean.VipListBean.DataBean.class);
        Intent intent = new Intent().putExtra("dataBean", card);
        GradeValidatyActivity activity = Robolectric.buildActivity(GradeValidatyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_grade_date)).setText("120");
        ((EditText) activity.findViewById(R.id.et_shop_date)).setText("60");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> server.last("user_card_type_add") != null);

        // The validity screen resends the card through user_card_type_add, with the two edited day
        // counts replacing 180 and 90 and the name kept from CARD.
        JSONObject sent = new JSONObject(server.last("user_card_type_add").json);
        assertEquals("120", sent.getString("score_expiry_day"));
        assertEquals("60", sent.getString("local_score_expiry_day"));
        assertEquals("金卡", sent.getString("name"));
    }

    /**
     * Fills every creation field with a valid value except the discount, which each test chooses;
     * these are the values checked in the sent body.
     */
    private static void fill(CreateVipActivity activity, String discount) {
        set(activity, R.id.et_shop_name, "银卡");
        set(activity, R.id.et_favarable, discount);
        set(activity, R.id.et_grade_rate, "10");
        set(activity, R.id.et_update_num, "100");
        set(activity, R.id.et_yue_date, "30");
        set(activity, R.id.et_grade_date, "60");
        set(activity, R.id.et_shop_grade_date, "90");
        set(activity, R.id.et_max_password, "100");
        set(activity, R.id.et_ticheng_rate, "0.1");
        set(activity, R.id.et_reward, "50");
    }

    /**
     * Types a value into the EditText with the given id.
     */
    private static void set(CreateVipActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
