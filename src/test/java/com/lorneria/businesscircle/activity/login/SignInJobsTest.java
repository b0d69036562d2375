/*
 * Drives the sign-in screen's side jobs under Robolectric against a shared in-process backend: the
 * forgot-password flow, the jump to registration, and a sign-in whose account has no cashier
 * number, which routes through cashier selection. Each test starts from LoginActivity, takes the
 * intent it started, and builds the next activity from that intent, so extras travel between
 * screens as they would on a device. Assertions read the last request recorded for an action to
 * check exactly what a screen sent.
 */
package com.lorneria.businesscircle.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.CashierLoginActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.RegistActivity;
import com.lorneria.businesscircle.utils.SHA1;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Backend from TestBackend; tests look up its recorded requests by action name.
     */
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
        // Clearing keeps requests from an earlier test out of server.last lookups, which
        // confirmationDifferingInCaseIsRefused needs when it asserts that no reset request exists.
        server.clear();
    }

    /**
     * Reaches the reset screen the way a user does, by tapping the forgot-password link. If
     * LoginActivity started nothing, getNextStartedActivity would return null and building the
     * next activity from it would fail.
     */
    private RemaberPwdActivity openFromSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RemaberPwdActivity.class, intent).setup().get();
    }

    /**
     * Phone and code are the same in every test; only the two password fields vary.
     */
    private static void fill(RemaberPwdActivity activity, String password, String again) {
        ((EditText) activity.findViewById(R.id.enterprise_register_phone_et)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.enterprise_register_code_et)).setText("8888");
        ((EditText) activity.findViewById(R.id.enterprise_register_password_et)).setText(password);
        ((EditText) activity.findViewById(R.id.enterprise_register_password_et_again)).setText(again);
    }

    @Test
    public void forgotPasswordSendsTheCodeThenResets() {
        RemaberPwdActivity activity = openFromSignIn();
        ((EditText) activity.findViewById(R.id.enterprise_register_phone_et)).setText("13800000000");
        TextView send = activity.findViewById(R.id.enterprise_register_send_code_tv);
        send.performClick();
        // The send button is disabled once the code request has been handled, so waiting for that
        // state means the request is recorded before it is read.
        TestBackend.await(() -> !send.isEnabled());
        assertEquals("13800000000", server.last("get_sms_code.php").params.get("mobile"));

        fill(activity, "newpass", "newpass");
        activity.findViewById(R.id.tv_reset).performClick();
        // The reset screen finishes itself after a successful reset, so finishing marks the point
        // where reset_password.php has been called.
        TestBackend.await(activity::isFinishing);

        String sent = server.last("reset_password.php").json;
        assertTrue(sent, sent.contains("\"verify\":\"8888\"") && sent.contains("\"password\":\"newpass\""));
        // The sign is derived from the phone number with SHA1.encode, so the expected value is
        // computed in the same way rather than written out.
        assertTrue(sent.contains("\"sign\":\"" + SHA1.encode("13800000000") + "\""));
        assertTrue(ShadowToast.showedToast("重置成功"));
    }

    @Test
    public void confirmationDifferingInCaseIsRefused() {
        RemaberPwdActivity activity = openFromSignIn();
        // The two passwords differ only in letter case, so the comparison must be exact: the
        // screen shows the mismatch toast and sends nothing.
        fill(activity, "NewPass", "newpass");
        activity.findViewById(R.id.tv_reset).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("前后密码不一致"));
        assertNull(server.last("reset_password.php"));
    }

    @Test
    public void codeButtonComesBackAfterTheCountdown() {
        RemaberPwdActivity activity = openFromSignIn();
        ((EditText) activity.findViewById(R.id.enterprise_register_phone_et)).setText("13800000000");
        TextView send = activity.findViewById(R.id.enterprise_register_send_code_tv);
        send.performClick();
        TestBackend.await(() -> !send.isEnabled());
        // Moves the main looper's clock forward 62 seconds, past the countdown, without real
        // waiting. Afterwards the button must show its first label again and be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void registrationOpensFromSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountWithoutCashierChoosesTheCashierAfterSignIn() {
        TestBackend.seed();
        // Blanks every sno value in the seeded login answer with a regex, so the signed-in account
        // has no cashier attached and the app must ask which cashier is working.
        String login = new String(readSeed()).replaceAll("\"sno\"\\s*:\\s*\"[^\"]*\"", "\"sno\":\"\"");
        server.put("basic", "login", login);
        // One cashier with passwd 111 and sno S9; the password check and the stored values
        // asserted at the end come from this entry.
        server.put("getsyy", "{\"status\":\"success\",\"msg\":\"\",\"data\":[{\"realname\":\"小王\",\"passwd\":\"111\","
                + "\"sno\":\"S9\",\"qrcode_url\":\"Q9\",\"sid\":\"9\",\"name\":\"一号门店\",\"contact\":\"\"}]}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        // LoginActivity finishes after starting the next screen, so waiting on isFinishing makes
        // the started intent available.
        TestBackend.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierLoginActivity.class.getName(), next.getComponent().getClassName());

        CashierLoginActivity cashier = Robolectric.buildActivity(CashierLoginActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView list = cashier.findViewById(R.id.rv_main);
        TestBackend.await(() -> list.getAdapter() != null);
        // Robolectric does not lay out views by itself, so the list is measured and laid out here
        // to create its first row before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.getChildAt(0).performClick();
        EditText psd = cashier.findViewById(R.id.et_psd);
        // Picking a row puts that cashier's name into the password hint.
        assertEquals("请输入小王收银员的登录密码", psd.getHint().toString());

        psd.setText("222");
        cashier.findViewById(R.id.tv_login).performClick();
        // 222 does not match the listed passwd 111, so the login is refused with a toast.
        TestBackend.await(() -> ShadowToast.showedToast("收银员登录密码错误"));
        psd.setText("111");
        cashier.findViewById(R.id.tv_login).performClick();
        // No wait is used here, so Main2Activity must already be started by the time the click
        // returns.
        assertEquals(Main2Activity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S9", ShareUtils.getSno());
        assertEquals("小王", ShareUtils.getSYY());
    }

    /**
     * The path is relative to the working directory. A read failure becomes IllegalStateException,
     * so the test stops at setup instead of going on without data.
     */
    private static byte[] readSeed() {
        try {
            return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/seed/basic/login.json"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
