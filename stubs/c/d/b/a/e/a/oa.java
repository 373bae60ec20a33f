// Stand-in for the Mobile Ads SDK app-id holder.
package c.d.b.a.e.a;

import android.content.Context;

public class oa {
    public static oa b;

    public void a(Context context, String appId) {
    }
}
