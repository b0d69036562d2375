package com.lorneria.businesscircle.app;

import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * The app as the tests run it (robolectric.properties): before each test it clears what an earlier
 * test left in the libraries' statics; after each test it waits for the requests still on their way
 * (OkGo's and those on ThreadPoolManager), so their replies are posted to this test's main looper and
 * dropped with it instead of landing in the next test with another session.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        // ButterKnife ignores clicks until a runnable on the main looper re-enables them; a test that
        // ended before it ran would leave this test's first click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens an earlier test left alive stay subscribed to EventBus's default bus; each test starts
        // with a fresh one so their handlers miss this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Dispatcher requests = OkGo.getOkHttpClient().dispatcher();
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPoolManager.getInstance(), "executor");
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while ((requests.runningCallsCount() > 0 || pool.getActiveCount() > 0) && System.nanoTime() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
