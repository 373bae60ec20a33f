// Stand-in for the AppCompat activity base (obfuscated AppCompatActivity) on the platform Activity.
package b.b.c;

import android.app.Activity;

public class h extends Activity {
    private a_2 supportBar;

    /** The (support) action bar wrapper. */
    public a_2 o() {
        if (supportBar == null) supportBar = new a_2(this);
        return supportBar;
    }
}
