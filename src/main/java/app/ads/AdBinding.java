/*
 * Pairs an ad with its display target as ImageLoader's callback.
 */
package app.ads;

public final class AdBinding implements ImageLoader.ImageCallback {

    public final AdTarget target;
    public final AdEntry ad;

    public AdBinding(AdTarget target, AdEntry ad) {

        this.target = target;
        this.ad = ad;
    }
}
