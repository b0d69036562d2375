/*
 * Runs the app under Robolectric as one scripted session and prints each screen's texts. It starts
 * the local backend through TestBackend and copies the seed data in. Then it signs in on the login
 * screen, opens the activity the login started, and clicks each bottom tab in turn. The print
 * helpers walk the view tree depth-first and output only visible TextViews. An EditText's text is
 * wrapped in brackets, and an empty text falls back to its hint in parentheses. Nothing is
 * asserted, so the run fails only by an exception or by await timing out.
 */
package com.lorneria.businesscircle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;

/**
 * The start command (see README): the backend stand-in with the seed data, then the app from the
 * launcher through sign-in to the main screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.get();
        TestBackend.seed();
        System.out.println("backend stand-in: " + server.baseUrl() + " data " + server.dataDir());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        System.out.println("-- sign in as 13800000000");
        login.findViewById(R.id.tv_login).performClick();
        // The login reply comes back on OkHttp threads, so await keeps idling the main looper
        // until the login activity finishes itself, giving up after 20 seconds.
        TestBackend.await(login::isFinishing);

        // The next screen is not named here. Its class is read from the intent the login recorded,
        // and it is built with that same intent so its extras arrive as in the app.
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + main.getClass().getSimpleName());
        ViewGroup tabs = main.findViewById(R.id.ll_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // There is no condition to wait on for a tab's content, so the main looper is idled
            // every 50 ms for a fixed two seconds to let the tab's replies land.
            long until = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < until) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // This line expects each tab to be a ViewGroup whose first child is the TextView
            // label; any other layout makes a cast throw.
            System.out.println("-- tab " + ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText());
            View content = main.findViewById(R.id.main_container);
            // Measuring and laying out at 1080x1920 px makes list containers create their rows,
            // which the printer would otherwise not find.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            print(content, "  ");
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // For a field with no text and hint h, shown is "(h)", printed as "[(h)]" for an
            // EditText. With neither text nor hint, shown is empty and nothing is printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println(indent + (view instanceof EditText ? "[" + shown + "]" : shown));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
