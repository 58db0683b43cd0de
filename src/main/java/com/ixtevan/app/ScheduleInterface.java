/*
 * Bridges the scheduling page to Android. The page saves and reads its data through a preference
 * store, looks up strings and the device language, and starts, schedules or stops the overlay. The
 * main path is schedulingBackgroundTask: it checks overlay permission, clears any pending
 * ScheduleService, shows the chosen delay in the page, then starts OverlayService at once or hands
 * the delay to ScheduleService, records the schedule and closes the activity. Most calls that
 * touch the activity go through runOnUiThread or webView.post, since bridge methods run off the UI
 * thread.
 */
package com.ixtevan.app;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.config.TimeUnits;
import app.feature.ResourceUtils;
import app.core.feature.ScheduleHelper;
import app.feature.ToastHelper;
import app.storage.PreferenceStore;

import com.ixtevan.services.OverlayService;
import com.ixtevan.services.ScheduleService;
import com.ixtevan.spideronscreenprank.R;

import java.util.Locale;

public class ScheduleInterface {
    private ScheduleActivity activity;

    ScheduleInterface(ScheduleActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void backPressed() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScheduleInterface.this.activity.onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public String getDataFromFile() {
        // Reads the same "json.txt" store that saveDataInFile() writes, so the page gets back what
        // it last saved.
        return new PreferenceStore(activity, "json.txt").read();
    }

    @JavascriptInterface
    public String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @JavascriptInterface
    public String getPackageName() {
        return this.activity.getPackageName();
    }

    @JavascriptInterface
    public String getTextFromStrings(String str) {
        // Looks up an app string resource by its name, so the page can show text from the app's
        // resources.
        return ResourceUtils.getStringByName(this.activity, str);
    }

    @JavascriptInterface
    public boolean isServiceRunning() {
        return OverlayService.running;
    }

    @JavascriptInterface
    public void moveActivityToBackground() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScheduleInterface.this.activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void openService() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ScheduleInterface.this.activity, OverlayService.class);
                ScheduleInterface.this.activity.startService(intent);
            }
        });
    }

    @JavascriptInterface
    public void saveDataInFile(String str) {
        new PreferenceStore(activity, "json.txt").write(str);
    }

    /**
     * With 0 the overlay starts at once; any other value goes to
     * ScheduleService under TimeUnits.secondsUnit. Any earlier schedule is stopped first, so only
     * one stays pending.
     */
    @JavascriptInterface
    public void schedulingBackgroundTask(final int seconds) {
        // Without permission nothing is scheduled: a toast explains, the settings screen opens,
        // and the activity stays open so the page can try again.
        if (this.activity.hasOverlayPermission()) {
            shutdownSchedule();
            if (this.activity.webView != null) {
                // webView.post moves the page call onto the UI thread; for example, seconds 30
                // runs showSeconds('30') in the page.
                this.activity.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScheduleInterface.this.activity.webView.loadUrl("javascript:showSeconds('" + seconds + "');");
                    }
                });
            }
            if (seconds == 0) {
                openService();
            } else {
                // Negative values also take this branch; only exactly 0 starts the overlay at
                // once.
                Intent intent = new Intent(this.activity, ScheduleService.class);
                intent.putExtra(TimeUnits.secondsUnit, seconds);
                this.activity.startService(intent);
            }
            // Both branches record the schedule and finish the activity after the service start
            // has been requested.
            ScheduleHelper.recordSchedule(this.activity);
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, R.string.drawing_over_permit, Toast.LENGTH_LONG).show();
        this.activity.requestOverlayPermission();
    }

    @JavascriptInterface
    public void showToast(String str) {
        ToastHelper.showToast(this.activity, str);
    }

    @JavascriptInterface
    public void shutdownSchedule() {
        // Runs directly on the bridge thread; stopping a service that is not running has no
        // effect.
        this.activity.stopService(new Intent(this.activity, ScheduleService.class));
    }

    @JavascriptInterface
    public void startMainActivity(int seconds) {
        // Forwards to schedulingBackgroundTask, including its permission check.
        schedulingBackgroundTask(seconds);
    }

    @JavascriptInterface
    public void stopService() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops OverlayService without checking OverlayService.running, unlike
                // MenuInterface.stopService().
                ScheduleInterface.this.activity.stopService(new Intent(ScheduleInterface.this.activity, OverlayService.class));
            }
        });
    }
}
