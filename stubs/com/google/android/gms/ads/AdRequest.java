// Stand-in for the Mobile Ads SDK ad request (holds network extras per adapter class).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    /** Network extras by adapter class, e.g. extras.get(AdMobAdapter.class).getString("npa"). */
    public final Map<Class<?>, Bundle> extras;

    public AdRequest(Builder builder) {
        extras = Collections.unmodifiableMap(new LinkedHashMap<>(builder.extras));
    }

    /** The extras added for an adapter class, or null. */
    public Bundle getExtras(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        public final Map<Class<?>, Bundle> extras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }
    }
}
