/*
 * Tests the notification popup and the main screen's push registration. open builds
 * PushTestActivity from a title, a summary and an extraMap JSON. spoken reads the last
 * TextToSpeech instance, firing onInit(SUCCESS) by hand if nothing has been spoken yet. The sno
 * set through ShareUtils decides whether the popup opens the main screen or sign-in.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.login.LoginActivity;
import com.lorneria.businesscircle.push.service.ForegroundLiveService;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTestActivityTest {

    private static PushTestActivity open(String summary, String extraMap) {
        Intent notice = new Intent().putExtra("title", "收款通知").putExtra("summary", summary).putExtra("extraMap", extraMap);
        return Robolectric.buildActivity(PushTestActivity.class, notice).setup().get();
    }

    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (shadowOf(tts).getLastSpokenText() == null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void openedNoticeSpeaksTheAmountOrRefundAndOpensTheMainScreen() {
        // A non-empty sno counts as signed in; the empty one in the next test leads to
        // LoginActivity.
        ShareUtils.setSno("S3001");
        PushTestActivity popup = open("顾客付款", "{\"money\":\"12.5\"}");
        // money "12.5" from extraMap is spoken with two decimals, as 12.50.
        assertEquals("省钱付,到账12.50元", spoken());
        assertEquals(Main2Activity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // A refund summary is spoken as the refund text even though extraMap has no money.
        open("退款通知", "{}");
        assertEquals("退款成功", spoken());

        // Without money, the popup still opens the main screen and finishes; the spoken text is
        // not checked here.
        PushTestActivity noAmount = open("顾客付款", "{}");
        assertEquals(Main2Activity.class.getName(), shadowOf(noAmount).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noAmount.isFinishing());
    }

    @Test
    public void signedOutNoticeOpensSignIn() {
        ShareUtils.setSno("");
        PushTestActivity popup = open("退款通知", "{}");
        assertEquals(LoginActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenRegistersThePushIdAndStartsTheServices() {
        BackendServer server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TestBackend.await(() -> server.last("push_appid") != null);

        String sent = server.last("push_appid").json;
        // The app id is checked to be non-empty so the contains check cannot pass on an empty
        // "appid". uname S3001 and slid 2001 come from the seeded sign-in.
        assertTrue(sent, !ShareUtils.getAppId().isEmpty() && sent.contains("\"appid\":\"" + ShareUtils.getAppId() + "\"")
                && sent.contains("\"uname\":\"S3001\"") && sent.contains("\"slid\":\"2001\"") && sent.contains("\"type\":\"android\""));
        // startedService scans every recorded start and keeps the last one of this class.
        assertNotNull(TestBackend.startedService(ForegroundLiveService.class));
    }
}
