// Stand-in for the AppCompat action bar, backed by the platform action bar.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;

public class a_2 {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Shows or hides the Up arrow, if the activity has an action bar. */
    public void c(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
