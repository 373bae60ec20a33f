/*
 * Runs the wallpaper service under Robolectric and drives its ButterflyScene by idling the main
 * looper in 16 ms steps, then checks the state that the scene, Settings, Assets and the game's
 * loaded textures expose. Settings, Assets and App.context are static and shared between tests, so
 * setUp calls Fresh.start() before it builds each new service. Some changes are checked right
 * after Settings.save() and others only after a frame, and the asserts record which of the two
 * each change needs. The last test replaces App.context so that asset loading reads a zip package
 * built inside the test.
 */
package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bitmap.Assets;
import app.bitmap.DuplicateRegionException;
import app.butterfly.ButterflyScene;
import app.butterfly.fly.Butterfly;
import app.butterfly.fly.Star;
import app.butterfly.fly.pool.Settings;
import app.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * JUnit deletes this folder after each test, so the PNG and the APK written below never
     * outlive their test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    MyWallpaperService service;
    ButterflyScene scene;

    @Before
    public void setUp() {
        Fresh.start();
        service = Robolectric.buildService(MyWallpaperService.class).create().get();
        // The cast fails with ClassCastException if the service's wallpaper is not a
        // ButterflyScene.
        scene = (ButterflyScene) service.wallpaper;
        // Each test starts with a newly created engine that is already reported visible.
        service.onCreateEngine().onVisibilityChanged(true);
    }

    void frames(int count) {
        // Each frame is 16 ms of virtual time, so frames(16) runs every main-looper task due
        // within 256 ms and frames(17) runs those due within 272 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    @Test
    public void runsTheButterflyScene() {
        // After setUp the asset maps hold one atlas named "main", seven plain regions and one
        // tiled region, and the background texture is 576 by 1024.
        assertEquals(Set.of("main"), Assets.atlases.keySet());
        assertEquals(7, Assets.regions.size());
        assertEquals(1, Assets.tiledRegions.size());
        assertEquals(576, scene.textureWidth);
        assertEquals(1024, scene.textureHeight);
        // The background sprite only has to cover the surface here; the stretch case further down
        // requires an exact match.
        assertTrue(scene.backgroundSprite.q >= Settings.width && scene.backgroundSprite.r >= Settings.height);
        assertEquals(20, scene.activeButterflies.size());
        assertEquals(20, scene.butterflyLayer.children.size());
        Map<Butterfly, float[]> start = new HashMap<>();
        for (Butterfly butterfly : scene.activeButterflies) {
            // Part 0 of a butterfly must show the wing region that its wingIndex names, and part 2
            // must show the shared tiled "body" region.
            assertSame(Assets.regions.get("wing_" + butterfly.wingIndex), ((d.a.c.e.a_2) butterfly.parts[0]).region);
            assertSame(Assets.tiledRegions.get("body"), ((d.a.c.e.a_2) butterfly.parts[2]).region);
            start.put(butterfly, new float[] {butterfly.k, butterfly.l, (float) butterfly.angle});
        }

        // Stars must be absent after 256 ms and present after 272 ms, so their first appearance
        // falls in that 16 ms window.
        frames(16);
        assertTrue(scene.stars.isEmpty());
        frames(1);
        assertFalse(scene.stars.isEmpty());
        for (Butterfly butterfly : scene.activeButterflies) {
            float[] was = start.get(butterfly);
            // Only butterflies recorded before the frames have a start entry, and any later
            // butterfly is skipped.
            if (was != null) {
                assertTrue(Math.hypot(butterfly.k - was[0], butterfly.l - was[1]) > 5);
                assertNotEquals(was[2], (float) butterfly.angle, 0f);
                assertEquals(1, butterfly.frameIndex);
            }
        }
        Star star = scene.stars.get(0);
        float spin = star.s;
        frames(1);
        assertTrue(star.j.d < 1);
        assertNotEquals(spin, star.s);
        // The loop waits up to 120 more frames (1.92 s) for the star to leave the scene's list,
        // and the star must then be back in Settings.pool.
        for (int i = 0; i < 120 && scene.stars.contains(star); i++) {
            frames(1);
        }
        assertTrue(Settings.pool.contains(star));

        Butterfly first = scene.activeButterflies.get(0);
        // After one frame with the first butterfly's k set to -1000, the count must still be 20
        // and no butterfly may be left below -202.
        first.k = -1000;
        frames(1);
        assertEquals(20, scene.activeButterflies.size());
        for (Butterfly butterfly : scene.activeButterflies) {
            assertTrue(butterfly.k >= -202);
        }
    }

    @Test
    public void settingsChangesReachTheScene() throws Exception {
        // The new count only appears after a frame.
        Settings.setInt("objects_count", 5, true);
        frames(1);
        assertEquals(5, scene.activeButterflies.size());

        Settings.floatSettings.put("objects_size", 1.2f);
        // The scale is checked right after save with no frame between. A size of 1.2 allows scales
        // from 1.05 up to but not including 1.35, which is 1.2 ± 0.15.
        Settings.save();
        for (Butterfly butterfly : scene.activeButterflies) {
            assertTrue(butterfly.scale >= 1.05f && butterfly.scale < 1.35f);
        }
        Settings.floatSettings.put("objects_speed", 4f);
        // A speed of 4 allows radii from 3.2 up to but not including 4.8, which is 4 × 0.8 to 4 ×
        // 1.2.
        Settings.save();
        for (Butterfly butterfly : scene.activeButterflies) {
            assertTrue(butterfly.radius >= 3.2 && butterfly.radius < 4.8);
        }

        // The 17 frames make sure stars exist before they are switched off (see the first test).
        frames(17);
        Settings.setBoolean("stars_enabled", false, true);
        frames(1);
        // Turning stars off nulls the scene's list and empties Settings.active while Settings.pool
        // keeps its stars. Turning them back on makes a new list at once, without a frame.
        assertNull(scene.stars);
        assertTrue(Settings.active.isEmpty() && !Settings.pool.isEmpty());
        Settings.setBoolean("stars_enabled", true, true);
        assertNotNull(scene.stars);

        Settings.setInt("objects_types", 3, true);
        frames(1);
        assertEquals(5, scene.activeButterflies.size());
        for (Butterfly butterfly : scene.activeButterflies) {
            assertEquals(3, butterfly.wingIndex);
        }

        // The top byte 0x80 of 0x80FF0000 is the alpha, 128, which gives an alpha of 128/255 ≈
        // 0.502 in j.d.
        Settings.setInt("image_color", 0x80FF0000, true);
        assertEquals(1f, scene.backgroundSprite.j.a, 0f);
        assertEquals(0f, scene.backgroundSprite.j.b, 0f);
        assertEquals(128 / 255f, scene.backgroundSprite.j.d, 0.001f);

        Settings.stringSettings.put("filling_options", "stretch");
        Settings.save();
        // Stretch makes the sprite exactly the size of the surface.
        assertEquals(Settings.width, scene.backgroundSprite.q, 0f);
        assertEquals(Settings.height, scene.backgroundSprite.r, 0f);

        // The old sprite and texture are kept here to check that switching to background 4 makes a
        // new sprite and moves the loaded set from the old texture to the new one.
        d.a.c.e.a_2 standard = scene.backgroundSprite;
        d.a.e.f.d_2 texture = scene.backgroundTexture;
        Settings.setInt("background_types", 4, true);
        frames(1);
        assertNotSame(standard, scene.backgroundSprite);
        assertEquals("textures/background_2_4.jpg", scene.backgroundRegion.assetPath);
        assertFalse(App.getGame().m.loaded.contains(texture));
        assertTrue(App.getGame().m.loaded.contains(scene.backgroundTexture));

        File image = folder.newFile("own.png");
        // Writes a blank 200×100 PNG so that the texture size below can be traced to this image.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Settings.stringSettings.put("image_path", image.getPath());
        Settings.stringSettings.put("background_image_options", "background_custom");
        Settings.save();
        frames(1);
        assertEquals(200, scene.textureWidth);
        assertEquals(100, scene.textureHeight);
        d.a.e.f.d_2 custom = scene.backgroundTexture;
        assertTrue(App.getGame().m.loaded.contains(custom));
        // An empty path goes back to the 576×1024 built-in background and unloads the custom
        // texture.
        Settings.stringSettings.put("image_path", "");
        Settings.save();
        frames(1);
        assertEquals(576, scene.textureWidth);
        assertEquals(1024, scene.textureHeight);
        assertFalse(App.getGame().m.loaded.contains(custom));
        // A path to a file that does not exist leaves the built-in background 4 that was chosen
        // earlier.
        Settings.stringSettings.put("image_path", new File(folder.getRoot(), "gone.png").getPath());
        Settings.save();
        frames(1);
        assertEquals("textures/background_2_4.jpg", scene.backgroundRegion.assetPath);
    }

    @Test
    public void aRegionNamedTwiceInOneMapIsRefused() throws Exception {
        File apk = folder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/textures/star.png"));
            // The PNG is read relative to the working directory, so the test needs
            // assets/textures/star.png to exist there.
            zip.write(Files.readAllBytes(Paths.get("assets/textures/star.png")));
            zip.putNextEntry(new ZipEntry("assets/xml/textures_xml/wallpaper.xml"));
            // The atlas names "star" as a plain region, again as a 1×1 tiled region, and as
            // "other/star".
            zip.write(("<textures><atlas w=\"64\" h=\"64\" f=\"0\" o=\"0\" n=\"a\">"
                    + "<region f=\"star\" e=\"png\" x=\"0\" y=\"0\" t=\"false\"/>"
                    + "<region f=\"star\" e=\"png\" x=\"0\" y=\"0\" t=\"true\" c=\"1\" r=\"1\"/>"
                    + "<region f=\"other/star\" e=\"png\" x=\"0\" y=\"0\" t=\"false\"/>"
                    + "</atlas></textures>").getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so every other call still reaches the previous context
        // while asset reads go to the zip.
        App.context = new ContextWrapper(App.context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The assertion requires the exception to name "star". Afterwards one plain and one tiled
        // region must remain, not the seven plain regions that setUp loaded.
        DuplicateRegionException refused = assertThrows(DuplicateRegionException.class, () -> service.j(() -> { }));
        assertTrue(refused.getMessage().contains("star"));
        assertEquals(1, Assets.regions.size());
        assertEquals(1, Assets.tiledRegions.size());
    }
}
