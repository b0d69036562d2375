/*
 * Tests switching the current shop. The helper stores a two-shop list in ShareUtils, stubs
 * "switch_location" with the second shop's session, taps row 1 and waits until the screen starts
 * its next activity. One test checks the location_id sent, each session field stored from the
 * reply, and that Main2Activity is started. The other checks that a Main2Activity already open is
 * finished by the switch.
 */
package com.lorneria.businesscircle.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchShopActivityTest {

    /** Picks 二号门店 on the switch screen and waits for the main screen to be reopened. */
    private static SwitchShopActivity switchToTheSecondShop() {
        Views.forgetStarted();
        // The switch screen lists the shops from this stored JSON, so row 1 is the second shop, id
        // 2002.
        ShareUtils.setShopListInfo("[{\"id\":\"2001\",\"name\":\"一号门店\"},{\"id\":\"2002\",\"name\":\"二号门店\"}]");
        // The reply's slid, name, employee_id, sno, qrcode_url and cate_name are the values the
        // first test expects to find stored afterwards.
        TestBackend.get().put("basic", "switch_location", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"supplier_id\":\"1001\","
                + "\"name\":\"二号门店\",\"cate_name\":\"餐饮\",\"slid\":\"2002\",\"mobile\":\"13800000000\",\"realname\":\"赵店长\",\"employee_id\":\"3002\","
                + "\"sno\":\"S3002\",\"qrcode_url\":\"https://pay.example/Q/882?Tok=XyZ\","
                + "\"locations\":[{\"id\":\"2001\",\"name\":\"一号门店\"},{\"id\":\"2002\",\"name\":\"二号门店\"}]}}");
        SwitchShopActivity activity = Robolectric.buildActivity(SwitchShopActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        assertTrue(Views.text(list).contains("二号门店"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // peek leaves the intent in the queue, so the caller can still take it with
        // getNextStartedActivity.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void switchingRestoresTheSessionAsSentAndReopensTheMainScreen() {
        TestBackend.signIn();
        SwitchShopActivity activity = switchToTheSecondShop();

        assertTrue(TestBackend.get().last("switch_location").json.contains("\"location_id\":\"2002\""));
        assertEquals("2002", ShareUtils.getSlid());
        assertEquals("二号门店", ShareUtils.getShopName());
        // The account id is taken from employee_id in the reply.
        assertEquals("3002", ShareUtils.getAccountid());
        assertEquals("S3002", ShareUtils.getSno());
        assertEquals("https://pay.example/Q/882?Tok=XyZ", ShareUtils.getQrCode());
        // cate_name is read straight from the share_data preferences, where the switch stores it.
        assertEquals("餐饮", RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("cate_name", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchingClosesTheOldMainScreen() {
        TestBackend.signIn();
        // Built before the switch so the test can see that the switch finished it.
        Main2Activity old = Robolectric.buildActivity(Main2Activity.class).setup().get();

        switchToTheSecondShop();

        assertTrue(old.isFinishing());
    }
}
