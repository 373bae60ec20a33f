// Stand-in for the Mobile Ads SDK service; initialising it marks the SDK as set up.
package c.d.b.a.e.a;

import android.os.RemoteException;

import c.d.b.a.c.b_2;

public class ol2 {
    public final rm2 settings;

    public ol2(rm2 settings) {
        this.settings = settings;
    }

    public void I4(va creator) throws RemoteException {
    }

    public void A0() throws RemoteException {
    }

    public void s6(String appId, b_2<?> wrapper) throws RemoteException {
        settings.e = true;
    }
}
