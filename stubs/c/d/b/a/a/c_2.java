// Stand-in for the Mobile Ads SDK ad listener.
package c.d.b.a.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void m() {}

    /** The ad failed to load. */
    public void p(int errorCode) {}

    /** The ad has loaded. */
    public void y() {}
}
