/*
 * Robolectric tests for the food order detail screen. Each test signs in, stubs the
 * "new_order_info" reply with ORDER or a trimmed copy, builds the activity with an id extra and
 * waits until the order number reaches tv_order_id. The refund helper presses the cancel button,
 * types into the password popup held in the activity's passEditPopup field and presses its confirm
 * button. The tests then check the "store_pay_refund" request body, the toast and whether the
 * activity finishes. Every stub is put before the build or click that triggers its request.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.popup.PassEditPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FoodOrderDetailActivityTest {

    /**
     * Built fresh in open for every test with id "88"; tests that need a different reply build a
     * second activity of their own.
     */
    private FoodOrderDetailActivity activity;

    @Before
    public void open() {
        TestBackend.signIn();
        Views.forgetStarted();
        // Registered before the activity is built, so the request made during setup already gets
        // this reply.
        TestBackend.get().put("money", "new_order_info", ORDER);
        activity = Robolectric.buildActivity(FoodOrderDetailActivity.class,
                new Intent().putExtra("id", "88")).setup().get();
        // The order number only appears once the reply has been applied, so waiting on it keeps
        // the tests from asserting on an unfilled screen.
        TestBackend.await(() -> ((TextView) activity.findViewById(R.id.tv_order_id)).getText().toString().contains("20261218001"));
    }

    /**
     * Smallest successful reply: one dish line of 2 × 18.00 = 36.00, matching money, price and
     * ys_money, plus empty log and union_score_detail arrays. Other tests build variants with
     * String.replace, so the exact substrings they match must stay in this text.
     */
    static final String ORDER = "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"id\":\"88\",\"onum\":\"20261218001\","
            + "\"pay_name\":\"王先生\",\"money\":\"36.00\",\"zffs\":\"微信\",\"real_money\":\"36.00\",\"stoid\":\"0\",\"union_score\":\"0\",\"local_score\":\"0\",\"local_money\":\"0\","
            + "\"yh_money\":\"0.00\",\"ml_money\":\"0\",\"md_money\":\"0\",\"price\":\"36.00\",\"ys_money\":\"36.00\","
            + "\"menu_detail\":[{\"name\":\"牛肉面\",\"pnum\":\"2\",\"pprice\":\"18.00\"}],\"log\":[],\"union_score_detail\":[]}}";

    private void refund(String password) {
        activity.findViewById(R.id.tv_cancel).performClick();
        // Read through reflection after the cancel click that opens it, so the popup field name
        // and the order of these two steps both matter to this helper.
        PassEditPopup popup = ReflectionHelpers.getField(activity, "passEditPopup");
        ((EditText) popup.findViewById(R.id.et_pass)).setText(password);
        popup.findViewById(R.id.btn_Compelete).performClick();
    }

    @Test
    public void showsTheOrderAndRefundsWithThePassword() {
        // Shows that the id extra given to the intent was forwarded in the detail request.
        assertTrue(TestBackend.get().last("new_order_info").json.contains("\"id\":\"88\""));
        // Stubbed before the refund because the confirm click is what sends the request.
        TestBackend.get().put("money", "store_pay_refund", "{\"status\":\"success\",\"msg\":\"退款成功\",\"data\":{}}");

        refund("654321");
        // A successful refund ends with the activity finishing; waiting for that also lets the
        // request and the toast complete before the asserts.
        TestBackend.await(activity::isFinishing);

        String sent = TestBackend.get().last("store_pay_refund").json;
        // The body must carry the typed password under pwd and include an oid key; passing sent as
        // the message prints the whole body if the check fails.
        assertTrue(sent, sent.contains("\"pwd\":\"654321\"") && sent.contains("\"oid\""));
        assertTrue(ShadowToast.showedToast("退款成功"));
    }

    @Test
    public void anOrderWithoutDishesShowsItsNumber() {
        // Swapping the one-dish array for [] checks that the screen still shows the order number
        // when there are no menu lines.
        TestBackend.get().put("money", "new_order_info", ORDER.replace("[{\"name\":\"牛肉面\",\"pnum\":\"2\",\"pprice\":\"18.00\"}]", "[]"));
        // Requested as id "89", but the stub returns the same trimmed reply whatever id is asked
        // for.
        FoodOrderDetailActivity plain = Robolectric.buildActivity(FoodOrderDetailActivity.class,
                new Intent().putExtra("id", "89")).setup().get();
        TestBackend.await(() -> ((TextView) plain.findViewById(R.id.tv_order_id)).getText().toString().contains("20261218001"));
        assertTrue(Views.shown(plain).contains("20261218001"));
    }

    @Test
    public void anOrderWithoutPaidAmountOrShopScoreOpens() {
        // Removes the money and local_score keys to check that the screen still opens without
        // them. The leading quote in the money pattern keeps real_money and ys_money from
        // matching, so only the plain money key is dropped.
        TestBackend.get().put("money", "new_order_info", ORDER.replace("\"money\":\"36.00\",", "").replace("\"local_score\":\"0\",", ""));
        FoodOrderDetailActivity plain = Robolectric.buildActivity(FoodOrderDetailActivity.class,
                new Intent().putExtra("id", "89")).setup().get();
        TestBackend.await(() -> ((TextView) plain.findViewById(R.id.tv_order_id)).getText().toString().contains("20261218001"));
        assertTrue(Views.shown(plain).contains("20261218001"));
    }

    @Test
    public void anEmptyPasswordIsRefused() {
        // A refusal reply: status fail with a msg text that the test expects to see as a toast.
        TestBackend.get().put("money", "store_pay_refund", "{\"status\":\"fail\",\"msg\":\"请输入支付密码\",\"data\":{}}");

        refund("");
        // This passes whether the toast text comes from the stubbed msg or from the screen itself;
        // the real point of the test is the check below that the activity stays open.
        TestBackend.await(() -> ShadowToast.showedToast("请输入支付密码"));

        assertFalse(activity.isFinishing());
    }
}
