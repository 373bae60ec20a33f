/*
 * Settings screen that loads the stored butterfly count, size and speed onto three 0..100 seek
 * bars, sets up a stars checkbox and two icon spinners, and writes changes back to Settings. Each
 * seek bar maps its progress linearly onto a fixed range. Its listener updates the matching public
 * field on every move but persists the value only when the user releases the bar. Spinner
 * selections and the checkbox are persisted as soon as they change, and the action bar's up arrow
 * finishes the activity.
 */
package com.melretor.butterflywallpaper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.butterfly.fly.IconChooserAdapter;
import app.butterfly.fly.pool.Settings;
import app.settings.AppSettings;

public class ButterflySettingsActivity extends AppCompatActivity {


    /**
     * Latest slider values, converted from progress; they hold the loaded values until a bar
     * moves, and they are what gets saved when the bar is released.
     */
    public int objectsCount;
    public float objectSize;
    public float objectSpeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butterfly_settings_activity_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SeekBar count = findViewById(R.id.maxCountBar);
        objectsCount = Settings.getInt("objects_count");
        count.setMax(100);
        // Maps 2..60 onto 0..100, so a stored count of 31 gives (29 / 58) * 100 = 50. The
        // listeners are attached only afterwards, so these initial setProgress calls do not
        // rewrite the fields.
        count.setProgress(Math.round((objectsCount - 2) / 58f * 100));

        SeekBar size = findViewById(R.id.maxSizeBar);
        objectSize = Settings.getFloat("objects_size");
        size.setMax(100);
        // Same mapping over 0.3..1.2, a span of 0.9: a stored size of 0.75 gives (0.45 / 0.9) *
        // 100 = 50.
        size.setProgress(Math.round((objectSize - 0.3f) / (1.2f - 0.3f) * 100));

        SeekBar speed = findViewById(R.id.maxSpeedBar);
        objectSpeed = Settings.getFloat("objects_speed");
        speed.setMax(100);
        // Speed range is 1.5..4, a span of 2.5: a stored speed of 2.75 gives (1.25 / 2.5) * 100 =
        // 50.
        speed.setProgress(Math.round((objectSpeed - 1.5f) / 2.5f * 100));

        count.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the loading formula: progress 50 gives 2 + round(29) = 31, and
                // progress 100 gives 60.
                objectsCount = 2 + Math.round(progress / 100f * 58f);
                // keep the value inside 2..60
                if (objectsCount < 2)objectsCount = 2;
                else if (objectsCount > 60)objectsCount = 60;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only on release, so dragging does not write Settings on every step.
                Settings.setInt("objects_count", objectsCount, true);
            }
        });

        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                objectSize = 0.3f + progress / 100f * (1.2f - 0.3f);
                // keep the value inside 0.3..1.2
                if (objectSize < 0.3f)objectSize = 0.3f;
                else if (objectSize > 1.2f)objectSize = 1.2f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Float values are put straight into the map and then written out with save,
                // instead of going through a setter as the count does.
                Settings.floatSettings.put("objects_size", objectSize);
                Settings.save();
            }
        });

        speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                objectSpeed = 1.5f + progress / 100f * 2.5f;
                // keep the value inside 1.5..4
                if (objectSpeed < 1.5f)objectSpeed = 1.5f;
                else if (objectSpeed > 4f)objectSpeed = 4f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Settings.floatSettings.put("objects_speed", objectSpeed);
                Settings.save();
            }
        });

        // Reflects the stored flag; later changes come back through onStarsCheckBoxClick.
        if (Settings.getBoolean("stars_enabled")) ((CheckBox)findViewById(R.id.isStarsCheckBox)).setChecked(true);
        else ((CheckBox)findViewById(R.id.isStarsCheckBox)).setChecked(false);

        Spinner butterfliesTypeSpinner = findViewById(R.id.butterfliesTypeSpinner);
        IconChooserAdapter adapter = new IconChooserAdapter(getApplicationContext(), AppSettings.getButtonNames());
        butterfliesTypeSpinner.setAdapter(adapter);

        butterfliesTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ImageView image = view.findViewById(R.id.iconChooserItemImage);
                // The drawable is looked up by the name that AppSettings.getButtonNames returns at
                // this position, which is the same source the adapter was built from. The two
                // lists must therefore stay in step.
                image.setImageResource(getResources().getIdentifier(AppSettings.getButtonNames()[position],
                        "drawable", getPackageName()));

                // the first entry is stored as -1
                Settings.setInt("objects_types", position == 0? -1 : position, true);
            }

            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // A stored -1 maps back to the first entry, mirroring how onItemSelected saves position 0.
        if (Settings.getInt("objects_types") == -1) butterfliesTypeSpinner.setSelection(0);
        else butterfliesTypeSpinner.setSelection(Settings.getInt("objects_types"));

        Spinner bgTypeSpinner = findViewById(R.id.backgroundTypeSpinner);
        IconChooserAdapter bgAdapter = new IconChooserAdapter(getApplicationContext(), AppSettings.getBackgroundNames());
        bgTypeSpinner.setAdapter(bgAdapter);

        bgTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ImageView image = view.findViewById(R.id.iconChooserItemImage);
                image.setImageResource(getResources().getIdentifier(AppSettings.getBackgroundNames()[position],
                        "drawable", getPackageName()));

                // Unlike the butterfly spinner, the background position is stored as is, with no
                // special value for the first entry.
                Settings.setInt("background_types", position, true);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the stored background position, which must be a valid index into the background
        // names.
        bgTypeSpinner.setSelection(Settings.getInt("background_types"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow enabled in onCreate closes this screen and returns to the caller.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onStarsCheckBoxClick(View v)
    {
        // Stores the checkbox's state after the click has toggled it.
        Settings.setBoolean("stars_enabled", ((CheckBox)v).isChecked(), true);
    }

}
