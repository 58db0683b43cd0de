package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' AdRequest, the long name of d.
 */
public class AdRequest extends d {

    AdRequest(List<String> testDevices) {
        super(testDevices);
    }

    public static class Builder extends d.a_2 {
        public Builder addTestDevice(String testDeviceId) {
            b(testDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(testDevices));
        }
    }
}
