/*
 * Holds seven advertising test-device IDs and offers two ways to mark those devices as test
 * devices: globally, through the Mobile Ads request configuration, or for each request, through an
 * AdRequest builder.
 */
package com.ixtevan.firebase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class TestDeviceConfig {

    /**
     * A fixed-size list backed by the literal array. buildAdRequest repeats the same seven IDs one
     * by one, so any change here has to be copied there too.
     */
    public static List<String> testDeviceIds = Arrays.asList(
            "4518A5446E62326142CD6C6BFD1BEE75",
            "0B4960A09F435522E9D9A8C22EF0C936",
                "59367645F644CD0FA8F6196F7B6FD48A",
                "93FCD1DF53C07C6582663C716E178430",
                "482D61ED63FD9960E7D02CCFF45C04EA",
                "F0AE12765A7A3F5104C6B838562B37C9",
                "370AA870AF1FA077E74A26AFF47C35A9");

    public static void applyRequestConfiguration() {
        // This affects only ad requests the Mobile Ads SDK makes after the call, so run it before
        // loading ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public static AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("4518A5446E62326142CD6C6BFD1BEE75");
        builder.addTestDevice("0B4960A09F435522E9D9A8C22EF0C936");
        builder.addTestDevice("59367645F644CD0FA8F6196F7B6FD48A");
        builder.addTestDevice("93FCD1DF53C07C6582663C716E178430");
        builder.addTestDevice("482D61ED63FD9960E7D02CCFF45C04EA");
        builder.addTestDevice("F0AE12765A7A3F5104C6B838562B37C9");
        builder.addTestDevice("370AA870AF1FA077E74A26AFF47C35A9");

        return builder.build();
    }

}
