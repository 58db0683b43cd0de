package com.google.android.gms.ads.v;

import android.content.Context;

/**
 * RewardedVideoActivity checks v() before calling S(), starting a load, or calling b(Context).
 */
public interface c {
    void S();

    void a(Context context);

    void a(d listener);

    void a(String adUnitId, com.google.android.gms.ads.d request);

    void b(Context context);

    void c(Context context);

    boolean v();
}
