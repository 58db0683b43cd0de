package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.v.RewardedVideoAd;
import com.google.android.gms.ads.v.c;

/**
 * Stand-in for Google Mobile Ads' MobileAds under its short name: initialisation and the rewarded
 * video ad. No ad service is reached.
 */
public class j {

    /** Initialises the ads for an app id; the stand-in has nothing to set up. */
    public static void a(Context context, String appId) {
    }

    public static c a(Context context) {
        return new RewardedVideoAd();
    }
}
