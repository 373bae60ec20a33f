/*
 * Robolectric tests of ButterflySettingsActivity, opened with the intent that the main screen's
 * Settings button actually sends. setUp seeds count, size, speed and butterfly type before the
 * screen is built, so the initial widget state can be checked. Saved values are read from the
 * preferences file named after app_name_en. drag() drives a SeekBar the way a user touch does, and
 * spinner changes are followed by idle so their selection callbacks run.
 */
package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.butterfly.fly.pool.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    ButterflySettingsActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        Fresh.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle();
        // These seeds put each bar at its midpoint: count 31, size 0.75 and speed 2.75 all show
        // progress 50 of 100.
        Settings.setInt("objects_count", 31, true);
        Settings.floatSettings.put("objects_size", 0.75f);
        Settings.floatSettings.put("objects_speed", 2.75f);
        Settings.setInt("objects_types", 2, true);
        main.findViewById(R.id.main_btn_settings).performClick();
        activity = Robolectric.buildActivity(ButterflySettingsActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Fresh.idle();
        prefs = activity.getSharedPreferences(activity.getString(R.string.app_name_en), 0);
    }

    /**
     * Fires start, progress change and stop in the order a real drag does, so the screen saves in
     * whichever callback it uses.
     */
    void drag(int bar, int progress) {
        SeekBar seekBar = activity.findViewById(bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onStopTrackingTouch(seekBar);
    }

    int shownIcon(Spinner spinner) {
        ImageView image = spinner.getSelectedView().findViewById(R.id.iconChooserItemImage);
        // Gives the resource id the shown drawable came from, for comparison with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void screenSavesWhatTheUserSets() {
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.maxCountBar)).getProgress());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.maxSizeBar)).getProgress());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.maxSpeedBar)).getProgress());
        // At the bar ends the saved values are count 100 to 60, size 0 to 0.3 and speed 100 to
        // 4.0.
        drag(R.id.maxCountBar, 100);
        assertEquals(60, prefs.getInt("objects_count", 0));
        drag(R.id.maxSizeBar, 0);
        assertEquals(0.3f, prefs.getFloat("objects_size", 0), 0.0001f);
        drag(R.id.maxSpeedBar, 100);
        assertEquals(4f, prefs.getFloat("objects_speed", 0), 0.0001f);

        CheckBox stars = activity.findViewById(R.id.isStarsCheckBox);
        assertTrue(stars.isChecked());
        stars.performClick();
        assertFalse(prefs.getBoolean("stars_enabled", true));
        stars.performClick();
        assertTrue(prefs.getBoolean("stars_enabled", false));

        Spinner butterflies = activity.findViewById(R.id.butterfliesTypeSpinner);
        // Seven butterfly rows; the seeded type 2 shows but2.
        assertEquals(7, butterflies.getAdapter().getCount());
        assertEquals(R.drawable.but2, shownIcon(butterflies));
        butterflies.setSelection(0);
        // Spinner selection callbacks are posted to the main looper, so idle is needed before
        // reading prefs.
        Fresh.idle();
        // Row 0 is stored as -1 and shows but0, so stored type and row differ there; row 5 stores
        // 5.
        assertEquals(-1, prefs.getInt("objects_types", 0));
        assertEquals(R.drawable.but0, shownIcon(butterflies));
        butterflies.setSelection(5);
        Fresh.idle();
        assertEquals(5, prefs.getInt("objects_types", 0));

        Spinner backgrounds = activity.findViewById(R.id.backgroundTypeSpinner);
        // Fifteen background rows; the last, row 14, is stored as 14 and shows bgr14.
        assertEquals(15, backgrounds.getAdapter().getCount());
        backgrounds.setSelection(14);
        Fresh.idle();
        assertEquals(14, prefs.getInt("background_types", 0));
        assertEquals(R.drawable.bgr14, shownIcon(backgrounds));
    }

    @Test
    public void upFinishesTheScreen() {
        // The up arrow must be enabled in the action bar's display options.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the item id the up arrow sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dropDownRowsShowTheNamedDrawables() {
        Spinner backgrounds = activity.findViewById(R.id.backgroundTypeSpinner);
        // Row 7 is asked for directly with no recycled view; dropdown rows use their own image id.
        ImageView image = backgrounds.getAdapter().getDropDownView(7, null, backgrounds)
                .findViewById(R.id.iconChooserDropDawnItemImage);
        assertEquals(R.drawable.bgr7, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
