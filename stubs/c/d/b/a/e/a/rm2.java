// Stand-in for the Mobile Ads SDK settings manager (process-wide set-up state).
package c.d.b.a.e.a;

import android.content.Context;

public class rm2 {
    private static rm2 instance;

    public final Object b = new Object();
    /** d: set-up started; e: set-up finished. */
    public boolean d, e;
    public ol2 c_4;
    public um2 h;

    public static synchronized rm2 c() {
        if (instance == null) instance = new rm2();
        return instance;
    }

    /** Creates the (local) ads service once. */
    public void b(Context context) {
        if (c_4 == null) c_4 = new ol2(this);
    }

    public String a() {
        return "stand-in 1.0";
    }
}
