/*
 * A walk-through rather than a check; it asserts nothing. It launches MainActivity and prints its
 * button labels and whether the consent button and ad banner are visible. It then creates the
 * wallpaper service and makes its engine visible. After three simulated seconds it prints the
 * scene's butterfly count, the first three butterflies' type and fields k and l, and the number of
 * live stars.
 */
package com.melretor.butterflywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.butterfly.ButterflyScene;
import app.butterfly.fly.Butterfly;

import java.time.Duration;

/** The README's start: runs the app in Robolectric, as its host, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Fresh.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle();
        System.out.println("Main screen:");
        for (int id : new int[] {R.id.main_btn_set_wallpaper, R.id.main_btn_settings, R.id.main_btn_more_wallpapers}) {
            System.out.println("  button \"" + ((Button) activity.findViewById(id)).getText() + "\"");
        }
        System.out.println("  consent button shown: " + (activity.findViewById(R.id.main_btn_change_or_revoke_consent).getVisibility() == View.VISIBLE));
        System.out.println("  ad banner shown: " + (activity.findViewById(R.id.main_ad_view).getVisibility() == View.VISIBLE));

        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        // Visibility true is what starts the engine drawing and spawning.
        service.onCreateEngine().onVisibilityChanged(true);
        // idleFor runs the main-looper tasks due within three seconds of simulated time, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ButterflyScene scene = (ButterflyScene) service.wallpaper;
        System.out.println("Wallpaper after 3 s:");
        System.out.println("  butterflies: " + scene.activeButterflies.size());
        // subList(0, 3) throws if fewer than three butterflies are active by then.
        for (Butterfly butterfly : scene.activeButterflies.subList(0, 3)) {
            System.out.printf("  butterfly of type %d at (%.0f, %.0f)%n", butterfly.wingIndex, butterfly.k, butterfly.l);
        }
        System.out.println("  stars alive: " + scene.stars.size());
    }
}
