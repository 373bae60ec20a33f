/*
 * Opens the stored URL with an ACTION_VIEW intent started from the stored context, letting the
 * system choose a handler for it.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {

    public final String url;
    public final Context context;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public UrlClickListener (String url, Context context) {

        this.url = url;
        this.context = context;
    }
}
