package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MobileAds: keeps the global request configuration.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
