// Stand-in for the engine's logger: errors go to android.util.Log.
package d.a.g.e;

import android.util.Log;

public class a_2 {
    public static void c(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
