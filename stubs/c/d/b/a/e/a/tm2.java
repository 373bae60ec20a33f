// Stand-in for the Mobile Ads SDK initialisation listener (plain holder).
package c.d.b.a.e.a;

import android.content.Context;

public class tm2 {
    public final rm2 settings;
    public final Context context;

    public tm2(rm2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
}
