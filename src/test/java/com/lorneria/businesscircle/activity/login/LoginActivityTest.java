/*
 * Robolectric tests cover sign-in. Good credentials store the session and open the main screen, a
 * refused sign-in shows the server's message, an empty password is refused before any request, and
 * a stored session skips the form. @Before only clears the recorded requests and does not sign in,
 * so each test sets up its own replies or stored state.
 */
package com.lorneria.businesscircle.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
        server.clear();
    }

    /**
     * Fills both fields and taps login, then returns at once, so callers must wait for the outcome
     * themselves.
     */
    private LoginActivity signIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void goodCredentialsOpenTheMainScreenWithTheSessionStored() {
        // Supplies the login reply that the session assertions below depend on.
        TestBackend.seed();

        LoginActivity activity = signIn("13800000000", "secret");
        TestBackend.await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        // Session values from the login reply are stored, including the typed password and the
        // shop list serialized with check false.
        assertEquals("S3001", ShareUtils.getSno());
        assertEquals("2001", ShareUtils.getSlid());
        assertEquals("3001", ShareUtils.getAccountid());
        assertEquals("一号门店", ShareUtils.getShopName());
        assertEquals("secret", ShareUtils.getPsd());
        assertEquals("[{\"id\":\"2001\",\"name\":\"一号门店\",\"check\":false}]", ShareUtils.getShopList());
        assertTrue(server.last("login").json.contains("\"password\":\"secret\""));
    }

    @Test
    public void refusedSignInShowsTheServerMessageAndStays() {
        // A fail status with a message is stubbed for login, replacing any earlier reply.
        server.put("basic", "login", "{\"status\":\"fail\",\"msg\":\"密码错误\",\"data\":{}}");

        LoginActivity activity = signIn("13800000000", "wrong");
        TestBackend.await(() -> server.last("login") != null && ShadowToast.showedToast("密码错误"));

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a refusal the stored sno must still be empty.
        assertEquals("", ShareUtils.getSno());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity activity = signIn("13800000000", "");
        TestBackend.await(() -> ShadowToast.showedToast("请输入密码"));

        // No request of any kind may be recorded, so the empty field is caught on the device.
        assertTrue(server.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedSessionOpensTheMainScreenDirectlyWithTheImAccountSet() {
        // Setting sno and the account id makes the screen skip the form. DemoCache is cleared so
        // the account check below proves that the screen set it.
        ShareUtils.setSno("S3001");
        ShareUtils.setAccountid("3001");
        DemoCache.clear();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The screen must copy the stored account id into DemoCache during setup.
        assertEquals("3001", DemoCache.getAccount());

        assertTrue(activity.isFinishing());
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
