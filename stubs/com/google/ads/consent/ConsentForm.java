// Stand-in for the Google consent SDK consent form (a local AlertDialog listing the offered choices).
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    public static final String TITLE = "Can we use your data to tailor ads for you?";
    public static final String LABEL_PERSONALIZED = "Yes, show me relevant ads";
    public static final String LABEL_NON_PERSONALIZED = "No, show me ads that are less relevant";
    public static final String LABEL_AD_FREE = "Pay for the ad-free version";

    public final Context context;
    public final URL policyUrl;
    public final ConsentFormListener listener;
    public final boolean personalized, nonPersonalized, adFree;
    public boolean loaded;
    /** The dialog shown by the last h() call, or null. */
    public AlertDialog dialog;
    /** The offered choices, in list order. */
    public final List<String> labels = new ArrayList<>();
    private final List<ConsentStatus> statuses = new ArrayList<>();

    public ConsentForm(Builder builder, Object unused) {
        context = builder.context;
        policyUrl = builder.policyUrl;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
        adFree = builder.adFree;
        if (personalized) add(LABEL_PERSONALIZED, ConsentStatus.PERSONALIZED);
        if (nonPersonalized) add(LABEL_NON_PERSONALIZED, ConsentStatus.NON_PERSONALIZED);
        if (adFree) add(LABEL_AD_FREE, null);
    }

    private void add(String label, ConsentStatus status) {
        labels.add(label);
        statuses.add(status);
    }

    /** Loads the form (locally, at once). */
    public void g() {
        if (labels.isEmpty()) {
            if (listener != null) listener.b("Consent form: no option offered.");
            return;
        }
        if (policyUrl == null) {
            if (listener != null) listener.b("No privacy policy url.");
            return;
        }
        loaded = true;
        if (listener != null) listener.c();
    }

    /** Shows the form; picking a choice stores it and reports it. */
    public void h() {
        if (!loaded) {
            if (listener != null) listener.b("Consent form is not ready to be displayed.");
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(TITLE);
        b.setCancelable(false);
        b.setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                choose(which);
            }
        });
        dialog = b.create();
        dialog.show();
        if (listener != null) listener.d();
    }

    /** What picking list item {@code which} does. */
    public void choose(int which) {
        ConsentStatus chosen = statuses.get(which);
        boolean prefersAdFree = chosen == null;
        ConsentStatus status = prefersAdFree ? ConsentStatus.UNKNOWN : chosen;
        ConsentInformation.d(context).setConsentStatus(status);
        if (listener != null) listener.a(status, prefersAdFree);
    }

    public static class Builder {
        public final Context context;
        public final URL policyUrl;
        public ConsentFormListener listener;
        public boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL policyUrl) {
            this.context = context;
            this.policyUrl = policyUrl;
        }

        public Builder h(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder j() {
            personalized = true;
            return this;
        }

        public Builder i() {
            nonPersonalized = true;
            return this;
        }

        public Builder g() {
            adFree = true;
            return this;
        }
    }
}
