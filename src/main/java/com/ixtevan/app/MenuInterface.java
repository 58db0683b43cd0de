/*
 * Exposes menu actions to the page's JavaScript as the "android" object. It covers gallery reads
 * and writes, the reward button, rewarded video and interstitial display, and starting or stopping
 * OverlayService. Calls that touch the activity's views, ads or services are wrapped in
 * runOnUiThread, because bridge methods are invoked off the UI thread; plain reads return
 * directly. Each gallery call builds a new GalleryState on the activity instead of holding one.
 */
package com.ixtevan.app;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import app.bridge.AppJsBridge;
import app.feature.GalleryState;

import com.ixtevan.services.OverlayService;

public class MenuInterface extends AppJsBridge {
    MenuActivity activity;

    public MenuInterface(MenuActivity menuActivity) {
        super(menuActivity);
        this.activity = menuActivity;
    }

    @JavascriptInterface
    public String galleryGetSelectedItem() {
        return new GalleryState(this.activity).getSelectedItem();
    }

    @JavascriptInterface
    public int galleryGetUnlockedItems() {
        return new GalleryState(this.activity).getUnlockedCount();
    }

    @JavascriptInterface
    public void gallerySaveSelectedItem(String str) {
        new GalleryState(this.activity).setSelectedItem(str);
    }

    @JavascriptInterface
    public void initButton() {
        // Lets the page sync the button with the current ad state: shown when an ad is loaded,
        // hidden otherwise.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MenuInterface.this.activity.isAdLoaded()) {
                    MenuInterface.this.activity.showRewardButton();
                } else {
                    MenuInterface.this.activity.hideRewardButton();
                }
            }
        });
    }

    @JavascriptInterface
    public boolean isServiceRunning() {
        // Reads the static flag directly on the bridge thread.
        return OverlayService.running;
    }

    @JavascriptInterface
    public void openService() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the context field inherited from AppJsBridge.
                Intent intent = new Intent(MenuInterface.this.context, OverlayService.class);
                MenuInterface.this.context.startService(intent);
            }
        });
    }

    @JavascriptInterface
    public void showInterstitial() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing or skipping the interstitial leads to MenuActivity.onInterstitialDone(),
                // which opens ScheduleActivity.
                MenuInterface.this.activity.showInterstitial();
            }
        });
    }

    @JavascriptInterface
    public void showRewardedVideo() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MenuInterface.this.activity.showRewardedVideo();
            }
        });
    }

    @JavascriptInterface
    public void stopService() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the service only when the flag says it runs; openService() makes no such
                // check.
                if (OverlayService.running) {
                    MenuInterface.this.context.stopService(new Intent(MenuInterface.this.context, OverlayService.class));
                }
            }
        });
    }
}
