/*
 * Callback interface carrying one no-argument onComplete notification.
 */
package app.consent;

public interface ConsentCallback {

    void onComplete();
}
