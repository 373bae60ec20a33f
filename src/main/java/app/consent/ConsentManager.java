/*
 * Runs the consent flow for ads and decides when the interstitial is shown. A first request starts
 * a policy fetch. Once consent information is updated, requestConsentInfo either starts ads
 * directly, when the consent SDK places the user outside the EEA, or opens a consent form, whose
 * result starts AdManager in personalized or non-personalized mode. The flags infoUpdated and
 * loading carry that progress between calls to requestConsent. Consent options pass through the
 * "policy_prefferences" preferences: saveOptions writes them, and showConsentForm reads them back
 * or falls back to createDefaultOptions.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import c.d.b.a.e.a.sm2;
import c.d.b.a.e.a.uk2;

import com.melretor.butterflywallpaper.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class ConsentManager {

    /**
     * getInstance creates this on the first call and returns it afterward, so its AdManager is
     * also shared by every caller.
     */
    public static ConsentManager instance;

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /**
     * True while a consent form is expected. It is set when the status is UNKNOWN in an EEA or
     * unknown location, and cleared when the form closes or an info update ends.
     */
    public boolean loading = false;
    /**
     * Set only by a successful consent info update and cleared on failure, so after a failed
     * update the next requestConsent fetches again.
     */
    public boolean infoUpdated = false;

    public ConsentListener consentListener;

    public ConsentForm consentForm;

    public AdManager adManager;

    public ConsentManager() {
        adManager = new AdManager();
    }

    public void requestConsent(final Context context, final boolean allowAds,
                               ConsentCallback adCallback, final ConsentListener consentListener) {
        this.consentListener = consentListener;

        // Until info has been updated, the request only starts a fetch of the policies index; no
        // ad is loaded or shown, and adCallback is not called on this path.
        if (!infoUpdated) {
            new PolicyFetchTask(context.getPackageName(),
                    context.getString(R.string.policies_index_url),
                    new PolicyFetchCallback(ConsentManager.this, context))
                    .execute();
        } else {
            // A pending form comes before ads, so the form is shown again instead of an
            // interstitial.
            if (loading) {
                showConsentForm(context);
            } else if (allowAds) {
                AdManager ads = adManager;
                // Worked example: before initialize, loadCount is 0, so count becomes 1 and the
                // callback runs at once; after initialize sets it to 1, count becomes 2 and the ad
                // may be shown.
                int count = ++ads.loadCount;
                // After a failed load, the request retries with the last mode and does not call
                // adCallback, so the caller gets no completion from this request.
                if (ads.adFailedToLoad) {
                    ads.adFailedToLoad = false;
                    ads.loadInterstitial(context, ads.nonPersonalizedAds);
                } else {
                    // Stored so that AdManager's onAdClosed can complete it after the shown ad
                    // closes.
                    ads.adCallback = adCallback;
                    if (count > 1) {
                        InterstitialAd interstitialAd = ads.interstitialAd;
                        if (interstitialAd != null) {
                            // Shows the interstitial only once it has finished loading.
                            boolean loaded = false;
                            // If e is null or e0() throws a RemoteException, loaded stays false
                            // and the code falls through to the callback.
                            sm2 adState = interstitialAd.a;
                            try {
                                uk2 adService = adState.e;
                                if (adService != null) {
                                    loaded = adService.e0();
                                }
                            } catch (RemoteException e) {
                                c.d.b.a.a.w.a_2.o2("#007 Could not call remote method.", e);
                            }
                            if (loaded) {
                                ads.interstitialAd.show();
                                // Returning here defers adCallback until AdManager's listener sees
                                // the ad close.
                                return;
                            }
                        }
                        // When no ad is ready, the caller continues at once instead of waiting.
                        ConsentCallback callback = ads.adCallback;
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else if (adCallback != null) {
                        adCallback.onComplete();
                    }
                }
            }
        }
    }

    public final void requestConsentInfo(final Context context, ConsentOptions consentOptions) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = consentOptions.publisherIds;

        ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                infoUpdated = true;
                loading = false;
                // When the location is known to be outside the EEA, no consent is asked: the
                // revoke button is hidden and ads load personalized, whatever the status.
                if (!ConsentInformation.getInstance(context).getLocation().isInEeaOrUnknown()) {
                    saveRevokeVisibility(ConsentManager.this, context, false);
                    adManager.initialize(context, false);
                    return;
                }
                // Inside the EEA or with an unknown location, UNKNOWN opens the form and sets
                // loading, so a later requestConsent reopens it; a decided status shows the revoke
                // button and starts ads in the matching mode.
                switch (consentStatus) {
                    case UNKNOWN:
                        loading = true;
                        showConsentForm(context);
                        break;
                    case NON_PERSONALIZED:
                        saveRevokeVisibility(ConsentManager.this, context, true);
                        adManager.initialize(context, true);
                        break;
                    case PERSONALIZED:
                        saveRevokeVisibility(ConsentManager.this, context, true);
                        adManager.initialize(context, false);
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // Both flags are cleared, so the next requestConsent starts again from the policy
                // fetch.
                infoUpdated = false;
                loading = false;
            }
        };

        String message;
        // This only logs advice; the update request is sent the same way for test devices and
        // other devices.
        if (consentInformation.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            String hashedDeviceId = consentInformation.getHashedDeviceId();
            message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + hashedDeviceId
                    + "\") to get test ads on this device.";
        }
        Log.i("ConsentInformation", message);
        // The update runs in the consent SDK's own task against the pubvendors endpoint, and its
        // results arrive in the listener above.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                consentInformation, Arrays.asList(publisherIds), listener).execute();
    }

    /**
     * The defaults come from resources and offer both personalized and non-personalized choices;
     * showConsentForm uses them only when no policy URL has been saved.
     */
    public final ConsentOptions createDefaultOptions(Context context) {
        ConsentOptions defaultOptions = new ConsentOptions();
        defaultOptions.policyUrl = context.getString(R.string.policy_url);
        defaultOptions.useGoogleConsent = true;
        defaultOptions.consentType = ConsentStatusType.BOTH_ADS;
        defaultOptions.publisherIds = context.getResources().getStringArray(R.array.publisher_ids);
        return defaultOptions;
    }

    /**
     * Stores whether a revoke control should be shown: true once a user in the EEA has decided,
     * false outside it.
     */
    public static void saveRevokeVisibility(ConsentManager consentManager, Context context,
                                            Boolean showRevokeButton) {
        final String PREF_FILE = "policy_prefferences";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        final String PREF_SHOW_REVOKE_BUTTON = "show_revoke_button";
        prefEditor.putBoolean(PREF_SHOW_REVOKE_BUTTON, showRevokeButton);
        prefEditor.apply();
    }

    public final void saveOptions(Context context, ConsentOptions consentOptions) {
        final String PREF_FILE = "policy_prefferences";
        final String PREF_POLICY_URL = "policy_url";
        final String PREF_PUBLISHER_IDS = "publisher_ids";
        final String PREF_CONSENT_OPTIONS = "consent_options";
        final String PREF_USE_GOOGLE_CONSENT = "use_google_consent";

        SharedPreferences.Editor prefEditor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        prefEditor.putString(PREF_POLICY_URL, consentOptions.policyUrl);
        prefEditor.putBoolean(PREF_USE_GOOGLE_CONSENT, consentOptions.useGoogleConsent);
        ConsentStatusType consentType = consentOptions.consentType;
        // The type is stored as its upper-case enum name so that showConsentForm can restore it
        // with valueOf; a null type stores null, which reads back as BOTH_ADS.
        prefEditor.putString(PREF_CONSENT_OPTIONS, consentType == null ? null : consentType.name().toUpperCase());
        String[] publisherIds = consentOptions.publisherIds;
        String joinedIds;
        // IDs are joined with ";" for storage, so {"pub-1","pub-2"} becomes "pub-1;pub-2", which
        // showConsentForm splits back; a null or empty array stores an empty string.
        if (publisherIds != null && publisherIds.length != 0) {
            StringBuilder builder = new StringBuilder(publisherIds[0]);
            for (int i = 1; i < consentOptions.publisherIds.length; i++) {
                builder.append(";");
                builder.append(consentOptions.publisherIds[i]);
            }
            joinedIds = builder.toString();
        } else {
            joinedIds = "";
        }
        prefEditor.putString(PREF_PUBLISHER_IDS, joinedIds);
        prefEditor.apply();
    }

    public final void showConsentForm(final Context context) {
        final String PREF_FILE = "policy_prefferences";
        final String PREF_POLICY_URL = "policy_url";
        final String PREF_PUBLISHER_IDS = "publisher_ids";
        final String PREF_CONSENT_OPTIONS = "consent_options";
        final String PREF_USE_GOOGLE_CONSENT = "use_google_consent";

        ConsentOptions consentOptions = null;
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String policyUrl = prefs.getString(PREF_POLICY_URL, null);
        // The policy URL marks that options were saved; without it, every other stored key is
        // ignored and the defaults are used.
        if (policyUrl != null) {
            consentOptions = new ConsentOptions();
            consentOptions.policyUrl = policyUrl;
            consentOptions.useGoogleConsent = prefs.getBoolean(PREF_USE_GOOGLE_CONSENT, true);
            String consentOptionsType = prefs.getString(PREF_CONSENT_OPTIONS, null);
            // Because both this read and createDefaultOptions give a non-null type, the switch on
            // consentType below always has a value.
            consentOptions.consentType = consentOptionsType == null ? ConsentStatusType.BOTH_ADS :
                    ConsentStatusType.valueOf(consentOptionsType.toUpperCase());
            String publisherIds = prefs.getString(PREF_PUBLISHER_IDS, null);
            // A missing ID entry falls back to the resource array, not to an empty list.
            consentOptions.publisherIds = publisherIds == null ?
                    context.getResources().getStringArray(R.array.publisher_ids) : publisherIds.split(";");
        }
        if (consentOptions == null)
            consentOptions = createDefaultOptions(context);

        URL url;
        try {
            // An invalid policy URL ends the call after printing the stack trace: no form appears,
            // and loading stays as it was.
            url = new URL(consentOptions.policyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(context, url);
        ConsentFormListener listener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                try {
                    // The form is shown only after it finishes loading; an exception from show is
                    // printed and swallowed, so a failed show leaves no form and no callback.
                    consentForm.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Clearing loading here lets the next requestConsent move on to ads. Statuses
                // other than the two handled, such as UNKNOWN, leave ads uninitialized but still
                // notify the listener.
                loading = false;
                switch (consentStatus) {
                    case NON_PERSONALIZED:
                        saveRevokeVisibility(ConsentManager.this, context, true);
                        adManager.initialize(context, true);
                        break;
                    case PERSONALIZED:
                        saveRevokeVisibility(ConsentManager.this, context, true);
                        adManager.initialize(context, false);
                        break;
                }
                if (consentListener != null) {
                    consentListener.onFormClosed();
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }
        };

        builder.withListener(listener);

        // Each ConsentStatusType selects a mix of the builder's consent choices.
        switch (consentOptions.consentType) {
            case PERSONALIZED_ADS:
                builder.withPersonalizedAdsOption();
                break;
            case NON_PERSONALIZED_ADS:
                builder.withNonPersonalizedAdsOption();
                break;
            case BOTH_ADS:
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                break;
            case PERSONALIZED_OR_AD_FREE:
                builder.withPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
            case NON_PERSONALIZED_OR_AD_FREE:
                builder.withNonPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
            case ALL_OPTIONS:
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
        }

        // The form is kept in a field because onConsentFormLoaded reaches it there; a later call
        // replaces it, so any pending loaded callback shows the newest form.
        consentForm = new ConsentForm(builder, null);
        consentForm.load();
    }
}
