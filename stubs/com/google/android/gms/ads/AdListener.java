// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: this carries just the members the app calls, and no ad ever loads.
package com.google.android.gms.ads;

/**
 * Callbacks of an interstitial ad, under the names the app overrides.
 */
public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
