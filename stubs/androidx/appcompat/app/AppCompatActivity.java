// Stand-in for the AppCompat activity base on the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private ActionBar supportBar;

    /** The (support) action bar wrapper. */
    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat, which gives null without an action bar.
        if (supportBar == null) supportBar = new ActionBar(this);
        return supportBar;
    }
}
