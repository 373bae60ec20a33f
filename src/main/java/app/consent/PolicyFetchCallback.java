package app.consent;

import android.content.Context;

/**
 * Saves the fetched options, or the default ones when none came, and asks for the consent info.
 */
public class PolicyFetchCallback implements PolicyFetchTask.Callback {

    public final ConsentManager manager;
    public final Context context;

    public PolicyFetchCallback(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFetched(ConsentOptions options) {
        // A failed or empty fetch falls back to the defaults, so consent info is requested in
        // every case.
        if (options == null) {
            options = manager.createDefaultOptions(context);
        }
        // The options are saved before the request, so the stored options match those in use.
        manager.saveOptions(context, options);
        manager.requestConsentInfo(context, options);
    }
}
