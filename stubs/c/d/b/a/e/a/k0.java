// Stand-in for the Mobile Ads SDK flag table.
package c.d.b.a.e.a;

import android.content.Context;

public class k0 {
    /** Whether set-up may run this session; true keeps AdManager off the unavailable branch. */
    public static x<Boolean> R2 = new x<>(true);

    public static void a(Context context) {
    }
}
