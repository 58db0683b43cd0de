/*
 * A started service that, while alive, shows a full-screen, transparent, non-touchable window over
 * other apps. The window holds a WebView that loads a bundled HTML page. onCreate sets the static
 * running flag and then adds the window. onDestroy clears the flag, tears down the WebView and the
 * window, and shows a toast at the top of the screen. The page calls back into Java through a
 * bridge object registered under a fixed JavaScript name.
 */
package com.ixtevan.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.feature.ToastHelper;

import com.ixtevan.spideronscreenprank.R;

public class OverlayService extends Service {

    /**
     * A static flag that other code can read to tell whether an instance is alive. onCreate sets
     * it before the overlay is shown, and onDestroy clears it first.
     */
    public static boolean running;

    /**
     * Both fields stay null until showOverlay runs. A non-null overlayLayout is the sign that a
     * window was added and must be removed.
     */
    LinearLayout overlayLayout = null;
    WebView webView = null;

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();

        running = true;

        showOverlay();
    }

    @Override
    public void onDestroy() {
        running = false;

        if (overlayLayout != null) {
            removeOverlay();
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void removeOverlay() {
        if (overlayLayout != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            // The WebView is detached and destroyed before its container window leaves the
            // WindowManager.
            overlayLayout.removeView(webView);
            webView.destroy();
            wm.removeView(overlayLayout);

            ToastHelper.showToast(this, getResources().getString(R.string.the_spiders_are_gone), ToastHelper.ToastPosition.TOP, Toast.LENGTH_SHORT);
        }
    }

    private void showOverlay() {
        // On API 26 and later, overlays must use TYPE_APPLICATION_OVERLAY. Older releases fall
        // back to TYPE_SYSTEM_OVERLAY.
        int systemAlertWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        // These flags stop the window from taking touches or key focus, so all input passes
        // through to the apps beneath it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, systemAlertWindow, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        overlayLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams html5Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(html5Params);

        webView = new WebView(this);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        OverlayServiceBridge appBridge = new OverlayServiceBridge(this);
        // The page reaches the bridge as the global OverlayServiceInterface, which needs the
        // JavaScript setting enabled above.
        webView.addJavascriptInterface(appBridge, "OverlayServiceInterface");

        overlayLayout.addView(webView);
        webView.loadUrl("file:///android_asset/overlay.html");
        wm.addView(overlayLayout, params);
    }

}
