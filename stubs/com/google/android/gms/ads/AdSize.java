// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: this carries just the members the app calls, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * The adaptive banner size for a width in dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
