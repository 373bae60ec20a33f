/*
 * Ad target holding the ad view to fill and the context used to open click URLs.
 */
package app.ads;

import android.content.Context;

import com.melretor.utils.ads.anmig_ads.AnMiGAdView;

public class AdViewHolder implements AdTarget {

    public final AnMiGAdView adView;
    public final Context context;

    public AdViewHolder(AnMiGAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

}
