// Stand-in for the Mobile Ads SDK log helper.
package c.d.b.a.a.w;

import android.util.Log;

public class a_2 {
    public static final String TAG = "Ads";

    public static void u2(String message) {
        Log.w(TAG, message);
    }

    public static void i2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void o2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
