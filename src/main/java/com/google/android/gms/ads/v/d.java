package com.google.android.gms.ads.v;

/**
 * RewardedVideoActivity acts only on N, a and z; the other callbacks are empty.
 */
public interface d {
    void B();

    void D();

    void N();

    void a(b_2 reward);

    void b(int i);

    void d();

    void f();

    void z();
}
