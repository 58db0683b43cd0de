/*
 * Declares the callbacks for one ad's life, from loading or failing to load, through opening,
 * starting and completing, to the reward and closing.
 */
package com.google.android.gms.ads.reward;

/**
 * RewardedVideoActivity acts only on onRewardedVideoAdLoaded, onRewarded and
 * onRewardedVideoAdClosed; the other callbacks are empty.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();
}
