/*
 * Checks the schedule screen reached from the menu's interstitial. Setup opens it before each
 * test, and teardown stops any overlay. The tests call ScheduleInterface the way the page would,
 * under granted or denied overlay permission, and check the services Host runs, the alarms the
 * shadow alarm manager holds, the toasts and outside intents. waitSeconds lets alarm times pass so
 * their effects can be seen.
 */
package com.ixtevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.storage.PreferenceStore;

import com.ixtevan.services.OverlayService;
import com.ixtevan.services.ScheduleService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    private final Host host = new Host();
    private WebView page;

    @Before
    public void openScheduleScreen() throws Exception {
        host.launch();
        host.call("android", "showInterstitial");
        page = Host.webView(host.top().getWindow().getDecorView());
    }

    @After
    public void stopOverlay() throws Exception {
        host.call("android", "stopService");
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void scheduleScreenShowsItsOwnPage() {
        // The page is the first child of the content frame, set as the whole content view.
        ViewGroup content = host.top().findViewById(android.R.id.content);

        assertTrue(host.top() instanceof ScheduleActivity);
        assertEquals(page, content.getChildAt(0));
        assertEquals("file:///android_asset/schedule.html", PageShadow.page(page));
        assertTrue(host.bridge("ScheduleInterface") instanceof ScheduleInterface);
    }

    /**
     * Zero seconds starts the overlay at once and closes the schedule screen, leaving the menu on
     * top. The page is sent showSeconds('0'), and a schedule time is stored.
     */
    @Test
    public void zeroSecondsStartsOverlayAtOnceAndClosesScreen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);

        host.call("ScheduleInterface", "schedulingBackgroundTask", 0);

        assertNotNull(host.service(OverlayService.class));
        assertTrue(host.top() instanceof MenuActivity);
        assertEquals(Arrays.asList("showSeconds('0');"), PageShadow.scripts(page));
        assertNotNull(new PreferenceStore(host.app, "schedule_time.txt").read());
    }

    /**
     * Thirty seconds starts ScheduleService and sets a wakeup alarm on elapsed time at now plus
     * 30000 ms. After 29 seconds no overlay runs; one more second fires the alarm, and the overlay
     * starts.
     */
    @Test
    public void alarmStartsOverlayWhenItsTimeComes() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        long now = SystemClock.elapsedRealtime();

        host.call("ScheduleInterface", "startMainActivity", 30);

        assertNotNull(host.service(ScheduleService.class));
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms().peekNextScheduledAlarm().type);
        assertEquals(now + 30000, alarms().peekNextScheduledAlarm().triggerAtTime);
        host.waitSeconds(29);
        assertNull(host.service(OverlayService.class));
        host.waitSeconds(1);
        assertNotNull(host.service(OverlayService.class));
    }

    /**
     * A second schedule screen is opened before shutdownSchedule, and the scheduling service and
     * its pending alarm are still gone afterwards.
     */
    @Test
    public void shutdownScheduleCancelsPendingAlarm() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        host.call("ScheduleInterface", "schedulingBackgroundTask", 10);
        host.call("android", "showInterstitial");

        host.call("ScheduleInterface", "shutdownSchedule");

        assertNull(host.service(ScheduleService.class));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /**
     * Without overlay permission the screen shows a toast, opens the overlay settings for the
     * app's package, starts no service and stays on top.
     */
    @Test
    public void withoutOverlayPermissionAsksForItAndSchedulesNothing() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);

        host.call("ScheduleInterface", "schedulingBackgroundTask", 30);

        assertEquals(host.app.getString(com.ixtevan.spideronscreenprank.R.string.drawing_over_permit), ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", host.outside.get(0).getAction());
        assertEquals("package:com.example.demoapp", host.outside.get(0).getDataString());
        assertTrue(host.services.isEmpty());
        assertTrue(host.top() instanceof ScheduleActivity);
    }

    @Test
    public void pageHelpers() throws Exception {
        assertEquals("Now", host.call("ScheduleInterface", "getTextFromStrings", "start_now"));
        assertEquals("no such text", host.call("ScheduleInterface", "getTextFromStrings", "no_such_text"));
        assertEquals("en", host.call("ScheduleInterface", "getDeviceLanguage"));
        assertEquals("com.example.demoapp", host.call("ScheduleInterface", "getPackageName"));
        assertNull(host.call("ScheduleInterface", "getDataFromFile"));
        host.call("ScheduleInterface", "saveDataInFile", "{\"seconds\":30}");
        assertEquals("{\"seconds\":30}", host.call("ScheduleInterface", "getDataFromFile"));
        host.call("ScheduleInterface", "showToast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        host.call("ScheduleInterface", "openService");
        assertEquals(true, host.call("ScheduleInterface", "isServiceRunning"));
        host.call("ScheduleInterface", "stopService");
        assertEquals(false, host.call("ScheduleInterface", "isServiceRunning"));

        host.call("ScheduleInterface", "backPressed");
        assertTrue(host.top() instanceof MenuActivity);
        host.call("android", "showInterstitial");
        host.call("ScheduleInterface", "moveActivityToBackground");
        assertTrue(host.top() instanceof MenuActivity);
    }
}
