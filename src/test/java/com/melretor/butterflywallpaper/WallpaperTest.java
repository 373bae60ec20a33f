package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bitmap.Assets;
import app.butterfly.ButterflyScene;
import app.butterfly.fly.Butterfly;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    MyWallpaperService service;
    ButterflyScene scene;

    @Before
    public void setUp() {
        Fresh.start();
        service = Robolectric.buildService(MyWallpaperService.class).create().get();
        scene = (ButterflyScene) service.wallpaper;
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onVisibilityChanged(true);
    }

    @Test
    public void runsTheButterflyScene() {
        assertEquals(7, Assets.fontsByName.size());
        assertEquals(20, scene.activeButterflies.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Butterfly b = scene.activeButterflies.get(0);
        System.out.println(b.k + " " + b.l + " stars " + scene.releasedButterflies.size());
    }
}
