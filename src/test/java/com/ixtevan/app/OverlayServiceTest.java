/*
 * Runs the overlay from the menu page: it saves a selection, opens the service, inspects the
 * window it adds and stops it again.
 */
package com.ixtevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ixtevan.services.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Host host = new Host();

    @Test
    public void overlayShowsSelectedSpiderUntilStopped() throws Exception {
        host.launch();
        host.call("android", "gallerySaveSelectedItem", "2");
        // Counting the windows beforehand makes the overlay's window the one at that index once it
        // is added.
        int windows = host.windows().size();

        host.call("android", "openService");

        View window = host.windows().get(windows);
        WebView webView = Host.webView(window);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertTrue(OverlayService.running);
        assertNotNull(host.service(OverlayService.class));
        assertEquals(true, host.call("android", "isServiceRunning"));
        assertEquals("file:///android_asset/overlay.html", PageShadow.page(webView));
        // The window cannot be touched, so touches pass through to whatever lies below.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // The overlay page sees the selection saved through the menu page, "2".
        assertEquals("2", host.call("OverlayServiceInterface", "getGallerySelectedItem"));

        host.call("android", "stopService");

        assertFalse(OverlayService.running);
        assertNull(host.service(OverlayService.class));
        assertEquals(false, host.call("android", "isServiceRunning"));
        // Stopping removes the overlay window, clears the static running flag and destroys the
        // service controller.
        assertEquals(windows, host.windows().size());
        assertEquals("The spiders are gone", ShadowToast.getTextOfLatestToast());
    }
}
