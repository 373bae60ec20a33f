package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Fresh.start();
    }

    @Test
    public void opensOnTheMainLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle();
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.main_btn_set_wallpaper)).getText().toString());
        assertEquals("Settings", ((Button) activity.findViewById(R.id.main_btn_settings)).getText().toString());
        assertEquals("More wallpapers", ((Button) activity.findViewById(R.id.main_btn_more_wallpapers)).getText().toString());
        assertNotNull(activity.findViewById(R.id.main_btn_change_or_revoke_consent));
    }
}
