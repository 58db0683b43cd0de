package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener under its short name: a() is called when the ad closes.
 */
public abstract class b_2 {
    public void a() {
    }
}
