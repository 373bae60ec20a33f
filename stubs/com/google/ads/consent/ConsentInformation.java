// Stand-in for the Google consent SDK consent information (offline; state in SharedPreferences).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.List;

public class ConsentInformation {
    public static final String PREFS_FILE = "mobileads_consent";
    public static final String KEY_STATUS = "consent_status";
    /** Boolean; default true. Set false to act as a user outside the EEA. */
    public static final String KEY_IN_EEA_OR_UNKNOWN = "in_eea_or_unknown";

    public final Context context;

    public ConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** A fresh instance over this context (no process-wide singleton). */
    public static ConsentInformation d(Context context) {
        return new ConsentInformation(context);
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        String name = prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString(KEY_STATUS, status.name()).commit();
    }

    /** Where the request comes from. */
    public Location g() {
        return new Location(prefs().getBoolean(KEY_IN_EEA_OR_UNKNOWN, true));
    }

    /** Is this a test device. */
    public boolean f() {
        return false;
    }

    /** Hashed device id; with no device, a hash of the package name. */
    public String c() {
        return Integer.toHexString(context.getPackageName().hashCode()).toUpperCase();
    }

    public static class Location {
        public final boolean inEeaOrUnknown;

        public Location(boolean inEeaOrUnknown) {
            this.inEeaOrUnknown = inEeaOrUnknown;
        }

        /** Request location is in the EEA or unknown. */
        public boolean g() {
            return inEeaOrUnknown;
        }
    }

    /** Offline update: answers the stored consent status on the main thread. */
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        public final String url;
        public final ConsentInformation info;
        public final List<String> publisherIds;
        public final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.url = url;
            this.info = info;
            this.publisherIds = publisherIds;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return info.getConsentStatus();
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            if (listener != null) listener.b(status);
        }
    }
}
