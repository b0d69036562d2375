/*
 * Robolectric tests cover the points settings screens: the menu's navigation, loading and saving
 * the validity days, saving the alliance settings with an empty field, and showing the online shop
 * rate. The @Before stub gives one config reply with expiry days 90 and 30 and a rate of 100. One
 * test replaces it with a different data shape before building its screen.
 */
package com.lorneria.businesscircle.activity.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GradeSetActivityTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
        server.put("stores", "getUnionCardCfg", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"card_score\":"
                + "{\"score_expiry_day\":\"90\",\"local_score_expiry_day\":\"30\"},\"olscoretocash\":\"100\"}}");
    }

    @Test
    public void validityIsLoadedFromTheMenuAndSavedOnce() {
        GradeSetActivity menu = Robolectric.buildActivity(GradeSetActivity.class).setup().get();
        menu.findViewById(R.id.ll_date_set).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(GradeDateSetActivity.class.getName(), next.getComponent().getClassName());

        GradeDateSetActivity activity = Robolectric.buildActivity(GradeDateSetActivity.class, next).setup().get();
        EditText grade = activity.findViewById(R.id.et_grade_date);
        TestBackend.await(() -> "90".equals(grade.getText().toString()));
        // A regex pulls location_id out of the config request JSON, and it must be 2001.
        assertEquals("2001", server.last("getUnionCardCfg").json.replaceAll(".*\"location_id\":\"?(\\d+).*", "$1"));

        activity.findViewById(R.id.tv_caozuo).performClick();
        grade.setText("120");
        ((EditText) activity.findViewById(R.id.et_shop_date)).setText("60");
        // Clearing here makes the count below see only the requests caused by the save tap.
        server.clear();
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("保存成功"));

        String sent = server.last("setUnionCardCfg").json;
        assertTrue(sent, sent.contains("\"score_expiry_day\":\"120\"") && sent.contains("\"local_score_expiry_day\":\"60\""));
        // A single save tap must produce exactly one save request.
        assertEquals(1, server.requests().stream().filter(r -> r.action.equals("setUnionCardCfg")).count());
    }

    @Test
    public void allianceSettingLeftEmptyIsSavedEmpty() {
        // all_max_money is empty in this reply, so the test can check how an untouched empty field
        // is saved.
        server.put("stores", "getUnionCardCfg", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"self_score\":"
                + "{\"all_scoretocash\":\"20\",\"all_max_score\":\"800\",\"all_max_money\":\"\",\"all_min_hour\":\"3\"}}}");
        AllianceShopGradeActivity activity = Robolectric.buildActivity(AllianceShopGradeActivity.class).setup().get();
        EditText rate = activity.findViewById(R.id.et_alliance_grade_rate);
        TestBackend.await(() -> "20".equals(rate.getText().toString()));

        server.clear();
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> server.last("setUnionCardCfg") != null);

        String sent = server.last("setUnionCardCfg").json;
        // The empty all_max_money must be sent as an empty string, next to the loaded 800.
        assertTrue(sent, sent.contains("\"all_max_money\":\"\"") && sent.contains("\"all_max_score\":\"800\""));
    }

    @Test
    public void onlineShopRateIsShownAndEachMenuRowOpensItsScreen() {
        GradeSetActivity menu = Robolectric.buildActivity(GradeSetActivity.class).setup().get();
        // rows and screens are parallel arrays: index i pairs a menu row with the screen it must
        // start.
        int[] rows = {R.id.ll_self_shop, R.id.ll_online_shop, R.id.ll_underline_shop, R.id.ll_alliance_shop};
        Class<?>[] screens = {SelfShopActivity.class, OnlineGradeActivity.class, UnderlineShopActivity.class, AllianceShopGradeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife's click debounce
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        OnlineGradeActivity online = Robolectric.buildActivity(OnlineGradeActivity.class).setup().get();
        EditText rate = online.findViewById(R.id.et_online_money);
        // Accepts the rate 100 from olscoretocash whether the screen shows it as the hint or as
        // the text.
        TestBackend.await(() -> "100".equals(String.valueOf(rate.getHint())) || "100".equals(rate.getText().toString()));
    }
}
