// Stand-in for the Mobile Ads SDK "initialisation unavailable" status (plain holder).
package c.d.b.a.e.a;

public class um2 {
    public final rm2 settings;

    public um2(rm2 settings) {
        this.settings = settings;
    }
}
