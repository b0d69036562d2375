/*
 * Checks that the profile screen, opened with an "account" extra, sends that account in its
 * get_friend_info request, shows the profession and location from the reply, and starts
 * PersonCircleActivity for the same account when the circle row is tapped. The @Before signs in
 * through TestBackend and keeps the server, so the test can stub the reply before the screen is
 * built.
 */
package com.lorneria.businesscircle.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.bosscircle.PersonCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    @Test
    public void aContactsProfileShowsTheServerInfoAndOpensTheirCircle() {
        // The stub has to be in place before the activity is built, because the screen's setup is
        // where the request is sent.
        server.put("friend", "get_friend_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"user_profession_name\":\"主厨\","
                + "\"location\":\"二号门店\",\"company_name\":\"好味\",\"topic_images\":[]}}");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("account", "acc3002")).setup().get();
        TextView type = profile.findViewById(R.id.tv_user_type);
        // The reply is handled asynchronously, so the test waits for the profession text before
        // checking anything that comes from it.
        TestBackend.await(() -> "主厨".equals(type.getText().toString()));
        assertTrue(server.last("get_friend_info").json.contains("acc3002"));
        assertEquals("二号门店", ((TextView) profile.findViewById(R.id.tv_location)).getText().toString());

        profile.findViewById(R.id.rl_circle).performClick();
        // The intent is read from the activity's record of started activities, so the next screen
        // is never actually created.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PersonCircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("acc3002", next.getStringExtra("account"));
    }
}
