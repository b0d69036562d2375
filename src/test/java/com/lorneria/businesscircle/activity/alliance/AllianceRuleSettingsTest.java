/*
 * Robolectric tests for the alliance rule forms: the points-to-cash rule screen and the union card
 * validity screen. Each test resets the shared backend and signs in, types into the EditText
 * fields directly and clicks save. Accepted input is checked through the JSON body read back with
 * server.last. Refused input is checked through the toast text and an empty request log.
 */
package com.lorneria.businesscircle.activity.alliance;

import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.ok;
import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AllianceRuleSettingsTest {

    /**
     * Cleared in signIn, so an empty request log or a null server.last reflects this test alone.
     */
    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
    }

    @Test
    public void nearbyShopRuleIsSavedAndTheScreenCloses() throws Exception {
        // The rule screen needs no reply to open, so nothing is registered before it is built.
        GerenalGradeActivity activity = Robolectric.buildActivity(GerenalGradeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_grade_num)).setText("100");
        ((EditText) activity.findViewById(R.id.et_money_num)).setText("2.5");
        activity.findViewById(R.id.tv_save).performClick();
        // The screen finishes after saving, so waiting on isFinishing also waits for the save
        // request before the body is read.
        TestBackend.await(activity::isFinishing);

        JSONObject sent = new JSONObject(server.last("save_bc2p_score_cfg").json);
        // Both typed values are sent as strings, under scoretocash and fanyong, together with an
        // int type of 1.
        assertEquals("100", sent.getString("scoretocash"));
        assertEquals("2.5", sent.getString("fanyong"));
        assertEquals(1, sent.getInt("type"));
        assertTrue(ShadowToast.showedToast("设置成功"));
    }

    @Test
    public void nearbyShopRuleWithoutValidPointsIsRefusedBeforeAnyRequest() {
        GerenalGradeActivity activity = Robolectric.buildActivity(GerenalGradeActivity.class).setup().get();
        // An empty form is refused first; then a lone "." for points gets a different message, so
        // the empty check and the greater-than-zero check both run before anything is sent.
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("请输入消耗积分"));
        ((EditText) activity.findViewById(R.id.et_grade_num)).setText(".");
        ((EditText) activity.findViewById(R.id.et_money_num)).setText("1");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("消耗积分应大于0"));

        // The request log is empty, so neither refusal nor the screen's setup sent any request.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void unionCardValidityIsLoadedAndSaved() throws Exception {
        // The reply nests card_score, location_score and self_score; the two date fields take
        // score_expiry_day 60 and money_expiry_day 30, and olscoretocash is empty.
        server.put("stores", "getUnionCardCfg", ok("{\"card_score\":{\"money_expiry_day\":\"30\",\"score_expiry_day\":\"60\","
                + "\"local_score_expiry_day\":\"90\"},\"location_score\":{\"scoretocash\":\"10\",\"max_score\":\"500\",\"min_hour\":\"2\"},"
                + "\"after_hours\":\"1\",\"self_score\":{\"all_scoretocash\":\"20\",\"all_max_score\":\"800\",\"all_max_money\":\"50\","
                + "\"all_min_hour\":\"3\"},\"olscoretocash\":\"\"}"));
        GradeDateActivity activity = Robolectric.buildActivity(GradeDateActivity.class).setup().get();
        // The score field changing to 60 marks that the config load has finished.
        TestBackend.await(() -> "60".equals(text(activity, R.id.et_grade_date)));
        assertEquals("30", text(activity, R.id.et_yue_date));
        // No online rate: its switch is off and its row hidden until the switch is turned on.
        SwitchButton online = activity.findViewById(R.id.switch_online);
        assertFalse(online.isChoose());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_online_money).getVisibility());
        // Turning the switch on shows the online rate row, so that row's visibility follows the
        // switch state.
        online.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_online_money).getVisibility());

        ((EditText) activity.findViewById(R.id.et_grade_date)).setText("45");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> server.last("setUnionCardCfg") != null);

        // Only score expiry was edited: the save sends 45, keeps the loaded 30 for money expiry,
        // and adds a location_id of 2001 that the reply does not contain.
        JSONObject sent = new JSONObject(server.last("setUnionCardCfg").json);
        assertEquals("45", sent.getString("score_expiry_day"));
        assertEquals("30", sent.getString("money_expiry_day"));
        assertEquals("2001", sent.getString("location_id"));
    }
}
