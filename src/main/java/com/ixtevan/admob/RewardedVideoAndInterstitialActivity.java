package com.ixtevan.admob;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtevan.firebase.TestDeviceConfig;

public class RewardedVideoAndInterstitialActivity extends RewardedVideoActivity {
    private InterstitialAd interstitialAd;

    /**
     * If isLoaded() is false, the flow goes straight to onInterstitialDone, so the caller continues
     * without the ad.
     */
    public void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            skipInterstitial();
        }
    }

    public void skipInterstitial() {
        onInterstitialDone();
    }

    public void onInterstitialDone() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        TestDeviceConfig.applyRequestConfiguration();
        this.interstitialAd.loadAd(TestDeviceConfig.buildAdRequest());
        // Routes the onAdClosed() callback to the same hook that the skip path uses.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                RewardedVideoAndInterstitialActivity.this.onInterstitialDone();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
