/*
 * Declares a rewarded video ad's operations: loading with an ad unit id and request, showing,
 * wiring a listener, and lifecycle calls that take a context.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * RewardedVideoActivity checks isLoaded() before calling show(), starting a load, or calling
 * destroy(Context).
 */
public interface RewardedVideoAd {
    void show();

    void resume(Context context);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    void destroy(Context context);

    void pause(Context context);

    boolean isLoaded();
}
