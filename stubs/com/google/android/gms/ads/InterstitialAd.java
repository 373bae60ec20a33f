// Stand-in for the Mobile Ads SDK interstitial ad (offline: loads locally, "shows" and closes at once).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.sm2;
import c.d.b.a.e.a.uk2;

public class InterstitialAd {
    public final sm2 a = new sm2();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdListener listener;
    /** The request passed to the last load; tests read its extras via request.extras / request.getExtras(cls). */
    public AdRequest request;
    public int showCount;

    public InterstitialAd(Context context) {
        a.e = new uk2();
    }

    /**
     * Ignored here. The SDK refuses to load without an ad unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Starts a load; it completes later on the main looper (onAdLoaded). */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        a.e.loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                a.e.loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /** Shows the ad if loaded; with no UI the ad is closed straight away (onAdClosed). */
    public void show() {
        if (!a.e.loaded) {
            c.d.b.a.a.w.a_2.u2("The interstitial has not loaded.");
            return;
        }
        a.e.loaded = false; // an interstitial is shown only once
        showCount++;
        if (listener != null) listener.onAdClosed();
    }
}
