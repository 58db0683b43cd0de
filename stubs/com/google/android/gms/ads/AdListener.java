package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: onAdClosed() is called when the ad closes.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
