// Stand-in for the Google consent SDK consent information (offline; state in SharedPreferences).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.List;

public class ConsentInformation {
    public static final String PREFS_FILE = "mobileads_consent";
    public static final String KEY_STATUS = "consent_status";

    public final Context context;

    public ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A fresh instance over this context (no process-wide singleton). */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString(KEY_STATUS, status.name()).commit();
    }

    /** Where the request comes from. */
    public Location getLocation() {
        return new Location();
    }

    /** Is this a test device. */
    public boolean isTestDevice() {
        // Fixed false here. The SDK also counts emulators and added test devices.
        return false;
    }

    /** Hashed device id; with no device, a hash of the package name. */
    public String getHashedDeviceId() {
        // The SDK hashes the device's Android ID instead.
        return Integer.toHexString(context.getPackageName().hashCode()).toUpperCase();
    }

    public static class Location {
        /** Request location is in the EEA or unknown: always, with no network to ask. */
        public boolean isInEeaOrUnknown() {
            return true;
        }
    }

    /** Offline update: answers the stored consent status on the main thread. */
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        public final ConsentInformation info;
        public final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.info = info;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return info.getConsentStatus();
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            if (listener != null) listener.onConsentInfoUpdated(status);
        }
    }
}
