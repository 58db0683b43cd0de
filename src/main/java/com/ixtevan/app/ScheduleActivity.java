/*
 * Hosts the scheduling page, a WebView loading schedule.html with a bridge named
 * "ScheduleInterface". It also owns the overlay-permission checks the bridge uses before
 * scheduling. hasOverlayPermission() reports the state, and requestOverlayPermission() opens the
 * system settings screen for this package.
 */
package com.ixtevan.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;

import app.config.ColorConfig;
import app.feature.ResourceUtils;
import app.core.web.WebViewHelper;

import com.ixtevan.firebase.FirebaseActivity;

public class ScheduleActivity extends FirebaseActivity {
    /**
     * Tags the settings request so onActivityResult can match its reply.
     */
    public static int overlayRequestCode = 5469;
    private Context context;
    private ScheduleInterface scheduleInterface;
    /**
     * Public so ScheduleInterface can post JavaScript calls to the page.
     */
    public WebView webView;

    public ScheduleActivity() {
        this.context = this;
    }

    // Leaves the screen when the package name doesn't match the expected one.
    private void verifyPackage() {
        String packageName = this.context.getPackageName();
        if (!packageName.equals(ResourceUtils.getRatingPackage(this.context, packageName))) {
            onBackPressed();
        }
    }

    public void requestOverlayPermission() {
        // Below API 23 nothing opens, since there is no runtime grant; from API 23 the screen
        // opens only while the permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), overlayRequestCode);
        }
    }

    public boolean hasOverlayPermission() {
        // Example: on API 22 this is true without asking; on API 26 it follows
        // Settings.canDrawOverlays().
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == overlayRequestCode) {
            Settings.canDrawOverlays(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.webView = WebViewHelper.createWebView(this, ColorConfig.backgroundColor);
        this.scheduleInterface = new ScheduleInterface(this);
        this.webView.addJavascriptInterface(this.scheduleInterface, "ScheduleInterface");
        this.webView.loadUrl("file:///android_asset/schedule.html");
        verifyPackage();
    }
}
