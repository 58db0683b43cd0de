package com.ixtevan.admob;

import android.os.Bundle;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.i;
import com.ixtevan.firebase.TestDeviceConfig;

public class RewardedVideoAndInterstitialActivity extends RewardedVideoActivity {
    private i interstitialAd;

    /**
     * If b() is false, the flow goes straight to onInterstitialDone, so the caller continues
     * without the ad.
     */
    public void showInterstitial() {
        if (this.interstitialAd.b()) {
            this.interstitialAd.c();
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
        this.interstitialAd = new i(this);
        this.interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        TestDeviceConfig.applyRequestConfiguration();
        d request = TestDeviceConfig.buildAdRequest();
        this.interstitialAd.a(request);
        // Routes the a() callback to the same hook that the skip path uses.
        this.interstitialAd.a(new b_2() {
            @Override
            public void a() {
                RewardedVideoAndInterstitialActivity.this.onInterstitialDone();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
