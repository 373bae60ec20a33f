// Stand-in for the Mobile Ads SDK interstitial service (knows whether the ad is loaded).
package c.d.b.a.e.a;

import android.os.RemoteException;

public class uk2 {
    public boolean loaded;

    /** Is the ad loaded. */
    public boolean e0() throws RemoteException {
        return loaded;
    }
}
