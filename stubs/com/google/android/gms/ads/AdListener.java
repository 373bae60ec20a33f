// Stand-in for the Mobile Ads SDK ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {}

    /** The ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {}

    /** The ad has loaded. */
    public void onAdLoaded() {}
}
