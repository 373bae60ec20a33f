// Stand-in for the Google consent SDK consent form (a local AlertDialog listing the offered choices).
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    public static final String TITLE = "Which ads may this app show you?";
    public static final String LABEL_PERSONALIZED = "Ads chosen from what I like";
    public static final String LABEL_NON_PERSONALIZED = "Ads chosen without my data";
    public static final String LABEL_AD_FREE = "No ads, in the paid version";

    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> labels = new ArrayList<>();
    private final List<ConsentStatus> statuses = new ArrayList<>();

    public ConsentForm(Builder builder, Object unused) {
        context = builder.context;
        listener = builder.listener;
        if (builder.personalized) add(LABEL_PERSONALIZED, ConsentStatus.PERSONALIZED);
        if (builder.nonPersonalized) add(LABEL_NON_PERSONALIZED, ConsentStatus.NON_PERSONALIZED);
        if (builder.adFree) add(LABEL_AD_FREE, null);
    }

    private void add(String label, ConsentStatus status) {
        labels.add(label);
        statuses.add(status);
    }

    /** Loads the form (locally, at once). */
    public void load() {
        // Reports loaded at once without fetching anything, while the real SDK loads the form's
        // web content asynchronously before it calls onConsentFormLoaded.
        if (listener != null) listener.onConsentFormLoaded();
    }

    /** Shows the form; picking a choice stores it and reports it. */
    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(TITLE);
        b.setCancelable(false);
        b.setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                choose(which);
            }
        });
        b.show();
        if (listener != null) listener.onConsentFormOpened();
    }

    /** What picking list item {@code which} does. */
    private void choose(int which) {
        ConsentStatus chosen = statuses.get(which);
        boolean prefersAdFree = chosen == null;
        ConsentStatus status = prefersAdFree ? ConsentStatus.UNKNOWN : chosen;
        ConsentInformation.getInstance(context).setConsentStatus(status);
        if (listener != null) listener.onConsentFormClosed(status, prefersAdFree);
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        /**
         * policyUrl is ignored here, while the real SDK's form links to the privacy policy at that
         * URL.
         */
        public Builder(Context context, URL policyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }
    }
}
