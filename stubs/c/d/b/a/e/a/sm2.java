// Stand-in for the Mobile Ads SDK interstitial state (holds the ad service).
package c.d.b.a.e.a;

public class sm2 {
    public uk2 e;
}
