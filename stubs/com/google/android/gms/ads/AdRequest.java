// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: this carries just the members the app calls, and no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Names a test device; the stand-in has no device list to add it to.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
