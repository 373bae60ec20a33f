/*
 * Marker type for views that ads can be shown on.
 */
package app.ads;

public interface AdTarget {
}
