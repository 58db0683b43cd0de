package com.google.android.gms.ads.v;

/**
 * Stand-in for Google Mobile Ads' RewardItem under its short name: O() is the amount, h() the type.
 */
public class b_2 {
    private final int amount;
    private final String type;

    public b_2(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int O() {
        return amount;
    }

    public String h() {
        return type;
    }
}
