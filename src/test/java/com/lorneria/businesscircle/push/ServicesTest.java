/*
 * Runs two Android services under Robolectric and checks what they leave behind. The keep-alive
 * test starts the foreground service, reads its notification back from the shadow
 * NotificationManager by the service's own id, and checks the title, the channel "2" and that this
 * channel exists. It also checks that the service started its inner service, which runs in the
 * foreground on the same channel. The location test starts the location service, feeds its
 * listener a successful fix directly and checks that ShareUtils then returns the coordinates as
 * text.
 */
package com.lorneria.businesscircle.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.push.service.ForegroundLiveService;
import com.lorneria.businesscircle.service.MyLocationService;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void keepAliveServiceShowsItsNotificationOnACreatedChannel() {
        ForegroundLiveService service = Robolectric.buildService(ForegroundLiveService.class).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(ForegroundLiveService.NOTIFICATION_ID);
        assertEquals("欢迎使用省钱付", shadowOf(shown).getContentTitle().toString());
        assertEquals("2", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("2"));
        assertNotNull(TestBackend.startedService(ForegroundLiveService.InnerService.class));

        // Robolectric does not run services that were only started, so the inner service is built
        // and created here to make it post its foreground notification.
        ForegroundLiveService.InnerService inner = Robolectric.buildService(ForegroundLiveService.InnerService.class).create().get();
        assertEquals("2", shadowOf(inner).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void locationServiceStoresTheFix() {
        MyLocationService service = Robolectric.buildService(MyLocationService.class).create().startCommand(0, 1).get();
        // Runs main-looper work due within two seconds, so anything the service posted on start
        // has run before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AMapLocation fix = new AMapLocation("gps");
        // Error code 0 is the location library's success code.
        fix.setErrorCode(0);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        service.locationListener.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The stored values come back as text, so the double 30.25 reads "30.25".
        assertEquals("30.25", ShareUtils.getLautide());
        assertEquals("120.5", ShareUtils.getlongtide());
    }
}
