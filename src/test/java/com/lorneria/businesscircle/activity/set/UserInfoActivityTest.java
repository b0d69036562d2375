/*
 * Tests the profile screen and its nick, sex and sign edit screens. openProfile clears the
 * backend, signs in, drains the activities that sign-in started, stubs "get_info" and waits for
 * the name to appear. edit clicks a row and builds the screen that its intent names. save taps the
 * editor's header action, waits for the editor to finish, and passes its result code and data back
 * to the profile with receiveResult, so the profile updates as it would after a real result.
 */
package com.lorneria.businesscircle.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Held so the tests can read update_info requests after each save.
     */
    private BackendServer server;
    private UserInfoActivity profile;

    @Before
    public void openProfile() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // shared queue; without this, edit could read a screen that sign-in opened instead of the
        // row's target.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens the sign-in opened
        }
        // gender "1" is expected to show as 男, and an empty icon must not stop the screen from
        // loading.
        server.put("account", "get_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":"
                + "{\"icon\":\"\",\"realname\":\"张三\",\"gender\":\"1\",\"sign\":\"你好\"}}");
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestBackend.await(() -> "张三".equals(text(profile, R.id.tv_nick)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row, runs the screen it opens and hands its result back to the profile. */
    private <T extends Activity> T edit(int row, Class<T> screen) {
        profile.findViewById(row).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // Fails early if the row opens a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * NickActivity's header uses the id headlayout while the other editors use head_layout, hence
     * the instanceof choice.
     */
    private void save(Activity screen) {
        ((HeadLayout) screen.findViewById(screen instanceof NickActivity ? R.id.headlayout : R.id.head_layout))
                .getCaozuoView().performClick();
        TestBackend.await(screen::isFinishing);
        // The editor was started for a result; the intent of that request is paired with the
        // editor's result code and data and delivered to the profile.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs the profile's result handling so its text views hold the new value before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsAndEditsNameSexAndSignature() {
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("你好", text(profile, R.id.tv_sign));

        NickActivity nick = edit(R.id.rl_nick, NickActivity.class);
        // The nick editor opens filled with the current name.
        assertEquals("张三", text(nick, R.id.et_nick));
        ((EditText) nick.findViewById(R.id.et_nick)).setText("李四");
        save(nick);
        // The new name is sent as name in update_info, shown on the profile and stored in
        // ShareUtils.
        assertTrue(server.last("update_info").json.contains("\"name\":\"李四\""));
        assertEquals("李四", text(profile, R.id.tv_nick));
        assertEquals("李四", ShareUtils.getnickName());

        SexActivity sex = edit(R.id.rl_sex, SexActivity.class);
        // Choosing female is sent as gender "2" under the account controller and shown as 女.
        sex.findViewById(R.id.female_layout).performClick();
        save(sex);
        String sent = server.last("update_info").json;
        assertTrue(sent, sent.contains("\"gender\":\"2\"") && sent.contains("\"controller\":\"account\""));
        assertEquals("女", text(profile, R.id.tv_sex));

        SignActivity sign = edit(R.id.rl_sign, SignActivity.class);
        ((EditText) sign.findViewById(R.id.et_sign)).setText("今天营业");
        save(sign);
        assertTrue(server.last("update_info").json.contains("\"sign\":\"今天营业\""));
        assertEquals("今天营业", text(profile, R.id.tv_sign));
    }

    @Test
    public void sexScreenOpensWithoutAKnownGender() {
        // Opened with no extras, so no gender is known; the other option must then be the one
        // drawn checked.
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        assertEquals(R.drawable.nim_contact_checkbox_checked_green,
                shadowOf(sex.findViewById(R.id.other_check).getBackground()).getCreatedFromResId());
    }
}
