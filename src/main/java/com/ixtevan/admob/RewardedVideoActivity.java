package com.ixtevan.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.j;
import com.google.android.gms.ads.v.b_2;
import com.google.android.gms.ads.v.c;
import com.google.android.gms.ads.v.d;
import com.ixtevan.firebase.FirebaseActivity;

/**
 * Base activity that holds at most one c and receives its d callbacks. Subclasses override the
 * empty hooks below and decide through shouldShowRewardedVideo() whether any of it runs.
 */
public class RewardedVideoActivity extends FirebaseActivity implements d {
    private c rewardedVideoAd = null;

    @Override
    public void B() {
    }

    @Override
    public void D() {
    }

    /**
     * The subclass override only shows the button when isAdLoaded() is true.
     */
    @Override
    public void N() {
        showRewardButton();
    }

    @Override
    public void a(b_2 reward) {
        onRewardEarned(reward);
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void d() {
    }

    @Override
    public void f() {
    }

    /**
     * Starts the next load and hides the button until N() shows it again.
     */
    @Override
    public void z() {
        reloadAd();
        hideRewardButton();
    }

    /**
     * Must run before loadAd or showRewardedVideo, because rewardedVideoAd stays null until here.
     */
    private void initRewardedVideoAd() {
        j.a(this, "YOUR_ADMOB_APP_ID");
        this.rewardedVideoAd = j.a(this);
        this.rewardedVideoAd.a((d) this);
    }

    /**
     * False when initialization never ran, for example when shouldShowRewardedVideo() was false in
     * onCreate.
     */
    public boolean isAdLoaded() {
        c ad = this.rewardedVideoAd;
        return ad != null && ad.v();
    }

    /**
     * Requires rewardedVideoAd to be set. Sends no request when v() is already true, so a ready ad
     * is not replaced.
     */
    private void loadAd() {
        if (shouldShowRewardedVideo()) {
            if (this.rewardedVideoAd.v()) {
                return;
            }
            c ad = this.rewardedVideoAd;
            com.google.android.gms.ads.d.a_2 requestBuilder = new com.google.android.gms.ads.d.a_2();
            requestBuilder.b("YOUR_TEST_DEVICE_ID_1");
            requestBuilder.b("YOUR_TEST_DEVICE_ID_2");
            ad.a("YOUR_REWARDED_AD_UNIT_ID", requestBuilder.a());
        }
    }

    private void reloadAd() {
        loadAd();
    }

    public void hideRewardButton() {
    }

    public void onRewardEarned(b_2 reward) {
    }

    public boolean shouldShowRewardedVideo() {
        return true;
    }

    public void showRewardButton() {
    }

    public void showRewardedVideo() {
        if (this.rewardedVideoAd.v()) {
            this.rewardedVideoAd.S();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this is false, rewardedVideoAd stays null, and onPause, onResume and onDestroy skip
        // it.
        if (shouldShowRewardedVideo() && this.rewardedVideoAd == null) {
            initRewardedVideoAd();
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        c ad = this.rewardedVideoAd;
        if (ad != null && !ad.v()) {
            this.rewardedVideoAd.b(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        c ad = this.rewardedVideoAd;
        if (ad != null) {
            ad.c(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        c ad = this.rewardedVideoAd;
        if (ad != null) {
            ad.a((Context) this);
        }
    }
}
