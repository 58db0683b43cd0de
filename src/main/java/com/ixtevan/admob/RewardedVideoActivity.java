/*
 * Wraps the Mobile Ads rewarded video flow for an activity: onCreate creates the ad instance,
 * registers this class as its listener and requests the first ad. Listener callbacks become hooks.
 * A finished load shows the reward button, a reward goes to onRewardEarned, and closing the ad
 * requests the next one and hides the button. shouldShowRewardedVideo() gates both the creation in
 * onCreate and every later load request. Pause and resume reach the ad whenever an instance
 * exists.
 */
package com.ixtevan.admob;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixtevan.firebase.FirebaseActivity;

/**
 * Base activity that holds at most one RewardedVideoAd and receives its listener callbacks.
 * Subclasses override the empty hooks below and decide through shouldShowRewardedVideo() whether any of it runs.
 */
public class RewardedVideoActivity extends FirebaseActivity implements RewardedVideoAdListener {
    /**
     * Stays null unless onCreate ran with shouldShowRewardedVideo() true; isAdLoaded() and the
     * lifecycle methods check for null before using it.
     */
    private RewardedVideoAd rewardedVideoAd = null;

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Every finished load shows the button, including the reload started when an ad closes.
        showRewardButton();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        onRewardEarned(reward);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Starts the next load and hides the button until onRewardedVideoAdLoaded() shows it again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        reloadAd();
        hideRewardButton();
    }

    private void initRewardedVideoAd() {
        // Called only from onCreate and only while the field is null, so each activity creates at
        // most one instance and registers itself as its listener once.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    public boolean isAdLoaded() {
        // Returns false both before the instance exists and while a request is still pending.
        return this.rewardedVideoAd != null && this.rewardedVideoAd.isLoaded();
    }

    /**
     * Requires rewardedVideoAd to be set. Sends no request when isLoaded() is already true, so a
     * ready ad is not replaced.
     */
    private void loadAd() {
        // With the gate false no request goes out, so once a reward turns the gate off, the reload
        // on close does nothing and the button is not shown again.
        if (shouldShowRewardedVideo()) {
            if (this.rewardedVideoAd.isLoaded()) {
                return;
            }
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_1");
            requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
            this.rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", requestBuilder.build());
        }
    }

    private void reloadAd() {
        loadAd();
    }

    /**
     * Empty by default; subclasses drive their own UI here, and showRewardButton() is the
     * counterpart that runs on each load.
     */
    public void hideRewardButton() {
    }

    public void onRewardEarned(RewardItem reward) {
    }

    /**
     * The default keeps ads on; an override decides both whether onCreate creates the ad and
     * whether each later request is sent.
     */
    public boolean shouldShowRewardedVideo() {
        return true;
    }

    public void showRewardButton() {
    }

    public void showRewardedVideo() {
        // A call before the load completes does nothing.
        if (this.rewardedVideoAd.isLoaded()) {
            this.rewardedVideoAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The gate is read once here; if it is false, the instance stays null for this activity's
        // life and no rewarded ad work happens.
        if (shouldShowRewardedVideo() && this.rewardedVideoAd == null) {
            initRewardedVideoAd();
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy runs only while no ad is loaded; a loaded ad is left in place.
        if (this.rewardedVideoAd != null && !this.rewardedVideoAd.isLoaded()) {
            this.rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.resume(this);
        }
    }
}
