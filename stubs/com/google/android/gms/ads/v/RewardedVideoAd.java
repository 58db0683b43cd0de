package com.google.android.gms.ads.v;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad: a load completes on the main looper and tells
 * the listener N(); showing it (S()) rewards one item (a) and closes (z).
 */
public class RewardedVideoAd implements c {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;
    private boolean loaded;

    @Override
    public void S() {
        loaded = false;
        if (listener != null) {
            listener.a(new b_2(1, "spider"));
            listener.z();
        }
    }

    /** Resume: nothing to do. */
    @Override
    public void a(Context context) {
    }

    @Override
    public void a(d listener) {
        this.listener = listener;
    }

    @Override
    public void a(String adUnitId, com.google.android.gms.ads.d request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.N();
                }
            }
        });
    }

    /** Destroy: the listener hears nothing more. */
    @Override
    public void b(Context context) {
        listener = null;
    }

    /** Pause: nothing to do. */
    @Override
    public void c(Context context) {
    }

    @Override
    public boolean v() {
        return loaded;
    }
}
