/*
 * Drives the menu screen, a WebView page that loads menu.html and talks to Java through two
 * bridges named "android" and "androidSelf". It plugs into the inherited ad flow by overriding the
 * hooks. The reward button is shown or hidden by calling JavaScript in the page, and a reward
 * unlocks gallery items and redraws the gallery. A closed or skipped interstitial opens
 * ScheduleActivity. Rewarded videos are offered only while fewer than three gallery items are
 * unlocked.
 */
package com.ixtevan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.bridge.WebMarketBridge;
import app.config.ColorConfig;
import app.feature.FeatureGate;
import app.feature.GalleryState;
import app.feature.LaunchCounter;
import app.feature.RateDialog;
import app.feature.ResourceUtils;
import app.feature.VisitCounter;
import app.core.web.WebViewHelper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.ixtevan.admob.RewardedVideoAndInterstitialActivity;
import com.ixtevan.firebase.TestDeviceConfig;
import com.ixtevan.spideronscreenprank.R;

public class MenuActivity extends RewardedVideoAndInterstitialActivity {
    private String adAppId = "YOUR_ADMOB_APP_ID";
    private MenuInterface androidInterface;
    private Context context = this;
    private InterstitialAd menuInterstitialAd;
    private VisitCounter visitCounter;
    private WebView webView;

    private void initSettings() {
        new LaunchCounter(this).recordLaunch();
        new RateDialog(this).maybeShowRateDialog(2);
    }

    // Leaves the screen when the package name doesn't match the expected one.
    private void verifyPackage() {
        String packageName = this.context.getPackageName();
        if (!packageName.equals(ResourceUtils.getRatingPackage(this.context, packageName))) {
            onBackPressed();
        }
    }

    @Override
    public void hideRewardButton() {
        // Unlike showRewardButton(), this calls the WebView on the caller's thread;
        // MenuInterface.initButton() reaches it from runOnUiThread.
        this.webView.loadUrl("javascript:hideRewardedVideoButton()");
    }

    private void loadInterstitial() {
        this.menuInterstitialAd = new InterstitialAd(this);
        this.menuInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        TestDeviceConfig.applyRequestConfiguration();
        this.menuInterstitialAd.loadAd(TestDeviceConfig.buildAdRequest());
    }

    private void openSchedule() {
        // Posted to the UI thread so the start works from whichever thread onInterstitialDone() is
        // reached on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MenuActivity.this.startActivity(new Intent(MenuActivity.this, ScheduleActivity.class));
            }
        });
    }

    @Override
    public void onRewardEarned(RewardItem reward) {
        int amount = reward.getAmount();
        reward.getType();
        GalleryState gallery = new GalleryState(this);
        // Amounts below 1 count as 1, so a reward of 0 still unlocks one item, while a reward of 2
        // unlocks two.
        if (amount < 1) {
            amount = 1;
        }
        gallery.addUnlockedItems(amount);
        // Redraws so the page shows the new unlocked count.
        this.webView.loadUrl("javascript:drawGallery()");
    }

    @Override
    public boolean shouldShowRewardedVideo() {
        // Example: with 2 unlocked the gate is open; once a reward brings the count to 3, the
        // reload on close sends no request and the button stays hidden.
        return new GalleryState(this).getUnlockedCount() < 3;
    }

    @Override
    public void showRewardButton() {
        // Skips the page call when no ad is ready.
        if (isAdLoaded()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MenuActivity.this.webView.loadUrl("javascript:showRewardedVideoButton()");
                }
            });
        }
    }

    @Override
    public void onInterstitialDone() {
        openSchedule();
    }

    public void initAds() {
        MobileAds.initialize(this, this.adAppId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The parent chain reads shouldShowRewardedVideo(), may request a rewarded ad and creates
        // its own interstitial, all before webView is assigned below.
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        this.webView = findViewById(R.id.webview);
        this.visitCounter = new VisitCounter(this);
        this.visitCounter.incrementCount();
        WebViewHelper.configureWebView(this, this.webView, ColorConfig.backgroundColor);
        this.androidInterface = new MenuInterface(this);
        this.webView.addJavascriptInterface(this.androidInterface, "android");
        WebMarketBridge selfBridge = new WebMarketBridge(this, this, this.visitCounter);
        this.webView.addJavascriptInterface(selfBridge, "androidSelf");
        this.webView.loadUrl("file:///android_asset/menu.html");
        verifyPackage();
        initSettings();
        // The SDK init with adAppId and the menu interstitial happen only when FeatureGate allows;
        // the page loads either way.
        if (FeatureGate.isEnabled(this)) {
            initAds();
            loadInterstitial();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
