// Stand-in for the Mobile Ads SDK ad request (holds network extras per adapter class).
package c.d.b.a.a;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    /** Network extras by adapter class, e.g. extras.get(AdMobAdapter.class).getString("npa"). */
    public final Map<Class<?>, Bundle> extras;

    public e(a_2 builder) {
        extras = Collections.unmodifiableMap(new LinkedHashMap<>(builder.extras));
    }

    /** The extras added for an adapter class, or null. */
    public Bundle getExtras(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class a_2 {
        public final Map<Class<?>, Bundle> extras = new LinkedHashMap<>();

        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }
    }
}
