/*
 * Declares seven public int constants with consecutive values, each one greater than the one
 * before; nothing else is defined here.
 */
package com.google.android.gms.ads.s;

public final class a_2 {
    public static final int s1 = 2131296294;
    public static final int s2 = 2131296295;
    public static final int s3 = 2131296296;
    public static final int s4 = 2131296297;
    public static final int s5 = 2131296298;
    public static final int s6 = 2131296299;
    public static final int s7 = 2131296300;
}
