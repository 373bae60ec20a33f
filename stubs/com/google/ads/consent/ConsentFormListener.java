// Stand-in for the Google consent SDK form listener.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** Form loaded. */
    public void onConsentFormLoaded() {}

    /** Form opened. */
    public void onConsentFormOpened() {}

    /** Form closed with the user's choice. */
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {}

    /** Form error. */
    public void onConsentFormError(String error) {}
}
