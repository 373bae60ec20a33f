// Stand-in for the Google consent SDK info-update listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** Consent info updated. */
    void b(ConsentStatus status);

    /** Consent info update failed. */
    void a(String error);
}
