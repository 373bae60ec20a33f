/*
 * Handles a click by fetching the policies index and passing the result to a ShowFormCallback
 * bound to the shared ConsentManager.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import com.melretor.butterflywallpaper.R;

public final class PolicyClickListener implements View.OnClickListener {

    public final ConsentHost host;

    public PolicyClickListener(ConsentHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The host serves directly as the Context that supplies the package name and resources.
        Context context = host;
        ConsentManager consentManager = ConsentManager.getInstance();
        new PolicyFetchTask(context.getPackageName(), context.getString(R.string.policies_index_url), new ShowFormCallback(consentManager, context))
                .execute();
    }
}
