package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' ad request under its short name: it carries the test device ids.
 */
public class d {
    protected final List<String> testDevices;

    protected d(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Builder: b(id) adds a test device, a() builds the request. */
    public static class a_2 {
        protected final List<String> testDevices = new ArrayList<String>();

        public a_2 b(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        public d a() {
            return new d(new ArrayList<String>(testDevices));
        }
    }
}
