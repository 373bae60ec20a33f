/*
 * Fetch callback that saves options only when the fetch returned some, otherwise leaving stored
 * ones untouched, then shows the consent form in either case.
 */
package app.consent;

import android.content.Context;

/**
 * Saves the fetched options, if any, and shows the consent form.
 */
public class ShowFormCallback implements PolicyFetchTask.Callback {

    public final ConsentManager manager;
    public final Context context;

    public ShowFormCallback(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFetched(ConsentOptions options) {
        if (options != null) {
            manager.saveOptions(context, options);
        }
        manager.showConsentForm(context);
    }
}
