/*
 * Loads and reloads one AdMob interstitial, using either a personalized or a non-personalized
 * request. initialize does the one-time SDK setup under the settings object's lock and then loads
 * the first ad; after that, each closed ad starts the next load. The public fields are shared with
 * ConsentManager, which raises loadCount, checks adFailedToLoad, installs adCallback and shows
 * interstitialAd.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import c.d.b.a.e.a.dk2;
import c.d.b.a.e.a.k0;
import c.d.b.a.e.a.oa;
import c.d.b.a.e.a.ol2;
import c.d.b.a.e.a.rm2;
import c.d.b.a.e.a.tm2;
import c.d.b.a.e.a.um2;
import c.d.b.a.e.a.va;
import c.d.b.a.e.a.x;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melretor.butterflywallpaper.R;
import com.google.ads.mediation.admob.AdMobAdapter;

public class AdManager {

    /**
     * Holds the mode of the latest request, so a retry after a failed load repeats the same mode.
     */
    public boolean nonPersonalizedAds = true;
    public InterstitialAd interstitialAd;
    /**
     * initialize and each ad close reset this to 1. ConsentManager increments it before deciding
     * whether to show, so a value of 2 or more means a load was started.
     */
    public int loadCount;
    public ConsentCallback adCallback;
    public boolean adFailedToLoad = false;

    public void initialize(Context context, boolean nonPersonalized) {
        String appId = context.getString(R.string.admob_app_id);
        // Initialises the Mobile Ads SDK once per process.
        rm2 settingManager = rm2.c();
        synchronized (settingManager.b) {
            // Both flags must be false, and d is set before any other work, so a second call skips
            // the setup and only loads an ad.
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                try {
                    if (oa.b == null) {
                        oa.b = new oa();
                    }
                    oa.b.a(context, appId);
                    settingManager.b(context);
                    settingManager.c_4.I4(new va());
                    settingManager.c_4.A0();
                    ol2 service = settingManager.c_4;
                    tm2 initializationListener = new tm2(settingManager, context);
                    service.s6(appId, new c.d.b.a.c.b_2<>(initializationListener));
                    k0.a(context);
                    x<Boolean> flag = k0.R2;
                    // When the flag read from k0.R2 is false and a() does not end in "0", a notice
                    // is logged and an um2 built on the settings object is stored in h.
                    if (!dk2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        c.d.b.a.a.w.a_2.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new um2(settingManager);
                    }
                } catch (RemoteException e) {
                    c.d.b.a.a.w.a_2.i2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Starting at 1 lets the next requestConsent raise it to 2, which ConsentManager treats as
        // permission to show.
        loadCount = 1;
        loadInterstitial(context, nonPersonalized);
    }

    public final void loadInterstitial(final Context context, final boolean nonPersonalized) {
        this.nonPersonalizedAds = nonPersonalized;

        AdRequest adRequest;
        if (!nonPersonalized) {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);
        } else {
            Bundle extras = new Bundle();
            // The "npa" network extra set to "1" asks AdMob for non-personalized ads; the
            // personalized branch sends a plain request.
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = new AdRequest(builder);
        }

        // A new InterstitialAd replaces the field on every call, so ConsentManager always checks
        // and shows the most recent one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing starts the next load at once, then completes whoever was waiting on the
                // shown ad.
                loadCount = 1;
                loadInterstitial(context, nonPersonalized);
                if (adCallback != null) {
                    adCallback.onComplete();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // ConsentManager reads this flag on its next request and retries the load instead
                // of trying to show.
                adFailedToLoad = true;
            }

            @Override
            public void onAdLoaded() {
                adFailedToLoad = false;
            }
        });
    }
}
