// Stand-in for the AppCompat action bar, backed by the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Concrete here, while AppCompat's ActionBar is abstract.
 */
public class ActionBar {
    public final Activity activity;

    public ActionBar(Activity activity) {
        this.activity = activity;
    }

    /** Shows or hides the Up arrow, if the activity has an action bar. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
