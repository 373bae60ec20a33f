// Stand-in for the Google consent SDK info-update listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** Consent info updated. */
    void onConsentInfoUpdated(ConsentStatus status);

    /** Consent info update failed. */
    void onFailedToUpdateConsentInfo(String error);
}
