/*
 * Robolectric tests drive the settings screen and the screens it opens, against the shared test
 * backend. Each test taps views, types into fields and then checks two things: the JSON body the
 * backend recorded for an action, and what the screens show, start or store. The shared `server`
 * field is reset and signed in before every test. The helpers `click`, `open`, `type` and
 * `awaitToast` let each test walk a chain of screens the way a user would. Each next activity is
 * built from the intent the previous one really started.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.login.LoginActivity;
import com.lorneria.businesscircle.activity.set.IdentityVerifyActivity;
import com.lorneria.businesscircle.activity.set.ModifyActivity;
import com.lorneria.businesscircle.activity.set.NewPhoneActivity;
import com.lorneria.businesscircle.activity.set.PassModifyActivity;
import com.lorneria.businesscircle.activity.set.PayPassActivity;
import com.lorneria.businesscircle.activity.set.PhoneActivity;
import com.lorneria.businesscircle.activity.set.PhoneCodeActivity;
import com.lorneria.businesscircle.activity.set.PushPermissionActivity;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.VerifyCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Handle to the shared test backend; `last(action)` gives the most recent recorded request for
     * an action, and the tests treat a null result as "never sent".
     */
    private BackendServer server;

    @Before
    public void signIn() {
        // Clearing before signing in means a later `last(...)` can only match requests made by
        // this test, which `assertNull` checks depend on.
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
        // Each call pops one intent from the application's started-activity queue, so the loop
        // drains it. Later `getNextStartedActivity` calls then return only screens started during
        // the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens the sign-in opened
        }
    }

    /** A tap; idling lets ButterKnife's debounced listeners take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the screen and opens the screen it starts, as the system would. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> next) {
        click(from, row);
        // `getNextStartedActivity` removes the intent it returns, so each row tap must be read
        // exactly once. The assertion fails early if the row opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // The real started intent is passed to the builder so any extras the row put on it reach
        // the next screen.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) {
        // Replies from the backend are not processed within the tap itself, so this polls until
        // Robolectric's toast record holds the exact text.
        TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void changePasswordFromSettings() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The path mirrors the UI: settings row to the modify menu, then its password row to the
        // password form.
        ModifyActivity modify = open(set, R.id.tv_modify_pass, ModifyActivity.class);
        PassModifyActivity pass = open(modify, R.id.tv_pass_motify, PassModifyActivity.class);

        type(pass, R.id.et_old_pass, "123456");
        type(pass, R.id.et_new_pass, "654321");
        type(pass, R.id.et_new_pass_again, "654321");
        // With all three fields filled, six characters each and the repeat matching, the submit
        // button must already be enabled before it is tapped.
        assertTrue(pass.findViewById(R.id.tv_sure).isEnabled());
        click(pass, R.id.tv_sure);
        awaitToast("修改成功");

        // The JSON body sent for `update_password` is also passed as the failure message, so a
        // failing check prints what was sent. The old password goes out as `pwd` and the new one
        // as `password`.
        String sent = server.last("update_password").json;
        assertTrue(sent, sent.contains("\"controller\":\"employee_profession\""));
        assertTrue(sent.contains("\"pwd\":\"123456\"") && sent.contains("\"password\":\"654321\""));
    }

    @Test
    public void newPasswordNeedsSixCharactersAndTheSameRepeat() {
        PassModifyActivity pass = Robolectric.buildActivity(PassModifyActivity.class).setup().get();
        type(pass, R.id.et_old_pass, "123456");
        type(pass, R.id.et_new_pass, "12345");
        // A five-character new password ("12345") keeps the submit button disabled, so length is
        // checked as the user types.
        assertFalse(pass.findViewById(R.id.tv_sure).isEnabled());

        type(pass, R.id.et_new_pass, "654321");
        // Both fields are six characters but differ in the last digit, so the button enables and
        // the mismatch is only caught on tap.
        type(pass, R.id.et_new_pass_again, "654320");
        click(pass, R.id.tv_sure);
        awaitToast("前后密码需要一致");
        // No `update_password` request was recorded, so the mismatch is refused before anything
        // goes to the backend.
        assertNull(server.last("update_password"));
    }

    @Test
    public void payPasswordFirstStepGoesToIdentityCheck() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        PayPassActivity pay = open(set, R.id.tv_pay_pass, PayPassActivity.class);
        IdentityVerifyActivity verify = open(pay, R.id.tv_next, IdentityVerifyActivity.class);
        // The identity check screen prefixes its label to the account number 13800000000, the same
        // number the contact phone screen shows in `changeContactPhone`.
        assertEquals("验证手机号：13800000000", ((TextView) verify.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void changeContactPhone() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        PhoneActivity phone = open(set, R.id.tv_contact_phone, PhoneActivity.class);
        assertEquals("13800000000", ((TextView) phone.findViewById(R.id.tv_phone_num)).getText().toString());
        NewPhoneActivity newPhone = open(phone, R.id.change_phone, NewPhoneActivity.class);

        type(newPhone, R.id.et_phone, "13911112222");
        // Tapping `tv_phone_code` here submits the new contact number. The screen finishes itself
        // once the backend answers, which is what the next line waits for.
        click(newPhone, R.id.tv_phone_code);
        TestBackend.await(newPhone::isFinishing);

        assertTrue(server.last("update_contact_tel").json.contains("\"contact_tel\":\"13911112222\""));
        // The result intent hands the new number back to the caller under the `phone` extra.
        assertEquals("13911112222", shadowOf(newPhone).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void changeLoginPhoneWithTheSmsCode() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_login_phone);
        // The login phone row opens an alert dialog whose custom view is a single `EditText` for
        // the new number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("13922223333");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button so the started intent is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(set).getNextStartedActivity();
        assertEquals("13922223333", intent.getStringExtra("phone"));

        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class, intent).setup().get();
        // The code screen asks for an SMS as soon as it is set up. Its send button turns disabled
        // once the countdown starts, so waiting for that also means `send_sms_code` has been
        // recorded.
        TestBackend.await(() -> !code.findViewById(R.id.tv_send_code).isEnabled());
        assertTrue(server.last("send_sms_code").json.contains("\"mobile\":\"13922223333\""));

        ((EditText) ((VerifyCodeView) code.findViewById(R.id.verify_code_view)).getChildAt(0)).setText("1234");
        // The code goes into the first child of `VerifyCodeView`, which is cast to `EditText`
        // above. Binding then sends it with `update_mobile`.
        click(code, R.id.tv_bind);
        awaitToast("更换成功");
        assertTrue(server.last("update_mobile").json.contains("\"code\":\"1234\""));
        // After a successful change, the stored account becomes the new login number.
        assertEquals("13922223333", ShareUtils.getAccount());
    }

    @Test
    public void loginPhoneMustBeAMobileNumber() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_login_phone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1234");
        // No idle follows here: `awaitToast` polls until the format toast for the four-digit entry
        // appears.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        awaitToast("手机号码格式不正确");
        // A rejected number starts no screen at all.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void smsCountdownDisablesResendForSixtySeconds() {
        PhoneCodeActivity code = Robolectric.buildActivity(PhoneCodeActivity.class,
                new Intent().putExtra("phone", "13922223333")).setup().get();
        TextView send = code.findViewById(R.id.tv_send_code);
        TestBackend.await(() -> !send.isEnabled());

        // Ten seconds into the countdown the button still shows a counting label ending in the
        // shown suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        // Another 52 seconds makes 62 in all, past the sixty-second countdown, so the label resets
        // and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void notificationPermissionsOpenTheSystemSettings() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        PushPermissionActivity push = open(set, R.id.tv_push_permission, PushPermissionActivity.class);
        assertEquals(View.VISIBLE, push.findViewById(R.id.tv_set_power).getVisibility());

        click(push, R.id.tv_set_permission);
        // The settings intent is read from the application-wide queue and carries the app
        // notification settings action.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }

    @Test
    public void signOutReturnsToSignIn() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_logout);

        // Signing out starts the login screen, empties the stored `sno` to "" and finishes the
        // settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ShareUtils.getSno());
        assertTrue(set.isFinishing());
    }
}
