// Stand-in for the Mobile Ads SDK flag table.
package c.d.b.a.e.a;

import android.content.Context;

public class k0 {
    /** "Initialisation available" flag; true keeps AdManager off the unavailable branch. */
    public static x<Boolean> R2 = new x<>("gads:init:available", true);

    public static boolean initialised;

    public static void a(Context context) {
        initialised = true;
    }
}
