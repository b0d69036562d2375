/*
 * Drives the push-message service under Robolectric. Each notice becomes an Intent carrying a
 * title, a summary and an extraMap JSON, is handed straight to onHandleIntent, and its effects are
 * read back. Spoken text is read from the last TextToSpeech instance, list refreshes from requests
 * recorded by TestBackend, and the opened page from the next started activity. The single test
 * runs as one sequence: a payment notice while OrderListActivity is open, then a refund and an
 * amount-less payment while the order tab of Main2Activity is shown, and finally an opened
 * notification.
 */
package com.lorneria.businesscircle.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.order.OrderListActivity;
import com.lorneria.businesscircle.fragment.order.OrderListFragment;

import java.time.Duration;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AliMessageIntentServiceTest {

    /**
     * Building and creating the service does not process the intent, so the protected
     * onHandleIntent is called by reflection with the same Intent.
     */
    private static void deliver(String action, String summary, String extraMap) {
        Intent push = new Intent(action).putExtra("title", "收款通知").putExtra("summary", summary).putExtra("extraMap", extraMap);
        AliMessageIntentService service = Robolectric.buildService(AliMessageIntentService.class, push).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, push));
    }

    /**
     * If nothing has been spoken yet, fires the engine's stored init listener with SUCCESS and
     * reads again, so speech made at once and speech made inside onInit are both caught.
     */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (shadowOf(tts).getLastSpokenText() == null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void deliveredNoticeSpeaksRefreshesTheOrdersAndOpensThem() {
        TestBackend.signIn();
        Views.forgetStarted();
        // Canned replies with a zero total and an empty list let the page load without data.
        TestBackend.get().put("store_pay_today", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"0\",\"ids\":\"0\"}}");
        TestBackend.get().put("store_pay_order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":[]}");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestBackend.await(() -> TestBackend.get().last("store_pay_order_list") != null);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        // Waits for the first load to finish, so the only list request seen after clear() is the
        // one caused by the notice.
        TestBackend.await(() -> refresh.getState() == RefreshState.None);
        // Clearing the recorded requests means the later last("store_pay_order_list") check can
        // only pass through a new request.
        TestBackend.get().clear();

        deliver(AliyunMessageIntentService.ACTION_NOTIFICATION, "顾客付款", "{\"money\":\"8\"}");
        // The amount "8" from extraMap is spoken with two decimals, as 8.00.
        assertEquals("省钱付,到账8.00元", spoken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> TestBackend.get().last("store_pay_order_list") != null);

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Tapping llContact shows the order tab, whose first load is the order_list request
        // awaited next.
        main.llContact.performClick();
        TestBackend.await(() -> TestBackend.get().last("order_list") != null);
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment).findFirst().get().getView();
        SmartRefreshLayout tabRefresh = tab.findViewById(R.id.refreshLayout);
        TestBackend.await(() -> tabRefresh.getState() == RefreshState.None);
        TestBackend.get().clear();
        // A refund notice with an empty extraMap is spoken as fixed text and must still refresh
        // the tab's list.
        deliver(AliyunMessageIntentService.ACTION_NOTIFICATION, "退款通知", "{}");
        assertEquals("退款成功", spoken());
        TestBackend.await(() -> TestBackend.get().last("order_list") != null);

        // a payment notice without an amount still refreshes the orders
        TestBackend.await(() -> tabRefresh.getState() == RefreshState.None);
        TestBackend.get().clear();
        deliver(AliyunMessageIntentService.ACTION_NOTIFICATION, "顾客付款", "{}");
        TestBackend.await(() -> TestBackend.get().last("order_list") != null);

        // An opened notification starts the order list activity instead of speaking.
        deliver(AliyunMessageIntentService.ACTION_NOTIFICATION_OPENED, "顾客付款", "{}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
