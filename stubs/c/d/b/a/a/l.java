// Stand-in for the Mobile Ads SDK interstitial ad (offline: loads locally, "shows" and closes at once).
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.sm2;
import c.d.b.a.e.a.uk2;

public class l {
    public final sm2 a = new sm2();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public c_2 listener;
    /** The request passed to the last load; tests read its extras via request.extras / request.getExtras(cls). */
    public e request;
    public int showCount;

    public l(Context context) {
        a.e = new uk2();
    }

    public void c(String adUnitId) {
    }

    /** Starts a load; it completes later on the main looper (listener y()). */
    public void a(e adRequest) {
        request = adRequest;
        a.e.loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                a.e.loaded = true;
                if (listener != null) listener.y();
            }
        });
    }

    public void b(c_2 adListener) {
        this.listener = adListener;
    }

    /** Shows the ad if loaded; with no UI the ad is closed straight away (listener m()). */
    public void e() {
        if (!a.e.loaded) {
            c.d.b.a.a.w.a_2.u2("The interstitial has not loaded.");
            return;
        }
        a.e.loaded = false; // an interstitial is shown only once
        showCount++;
        if (listener != null) listener.m();
    }
}
