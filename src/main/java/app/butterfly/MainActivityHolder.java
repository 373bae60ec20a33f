/*
 * Keeps the main activity for code that works with an ActivityHolder.
 */
package app.butterfly;

import com.melretor.butterflywallpaper.MainActivity;

public class MainActivityHolder implements app.dialog.ActivityHolder
{
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity)
    {
        this.activity = activity;
    }
}
