/*
 * Robolectric tests of the main screen's ad banner and of AdIndexLoader, fed by the test file
 * server. Fresh.start resets shared state before each test. banner() builds MainActivity and
 * drains the main looper so the loaded ad reaches the view. Each test may point the server root
 * elsewhere.
 */
package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.melretor.utils.ads.anmig_ads.AnMiGAdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdEntry;
import app.ads.AdIndexLoader;
import fileserver.FileServer;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Fresh.start();
    }

    MainActivity activity;

    AnMiGAdView banner() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle();
        return activity.findViewById(R.id.main_ad_view);
    }

    @Test
    public void bannerShowsAnAdOfThisApp() {
        AnMiGAdView banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(((BitmapDrawable) banner.adImage.getDrawable()).getBitmap());
        banner.installButton.performClick();
        Intent click = shadowOf(activity).getNextStartedActivity();
        // The click target must be one of the two app pages listed for this package in the stub
        // index.
        assertTrue(click.getDataString().matches("https://files.example/apps/[12]"));
    }

    @Test
    public void bannerStaysHiddenWithoutAUsableAd() throws Exception {
        // An empty temporary root means only the files written below exist on the server.
        FileServer.root = folder.getRoot();
        Files.writeString(folder.newFile("index.xml").toPath(),
                "<index><app name=\"com.example.other\"><ad image=\"https://files.example/a.png\" click=\"https://files.example/a\"/></app></index>");
        // The index lists only another package, so there is no ad and the banner stays GONE.
        assertEquals(View.GONE, banner().getVisibility());
        Files.writeString(folder.getRoot().toPath().resolve("index.xml"),
                "<index><app name=\"com.melretor.butterflywallpaper\"><ad image=\"https://files.example/a.png\" click=\"https://files.example/a\"/></app></index>");
        // The package now matches, but the image bytes can't be decoded, so the banner is still
        // GONE.
        Files.writeString(folder.newFile("a.png").toPath(), "not an image");
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void loaderChoosesOnlyAmongThisAppsAds() {
        Set<String> chosen = new HashSet<>();
        // The second argument is null because only doInBackground is called here, directly and
        // synchronously.
        AdIndexLoader loader = new AdIndexLoader("com.melretor.butterflywallpaper", null);
        // Forty draws make it very likely both ads turn up; the set must equal exactly these two,
        // so another app's ad never appears.
        for (int i = 0; i < 40; i++) {
            AdEntry ad = loader.doInBackground();
            chosen.add(ad.imageUrl + " " + ad.clickUrl);
        }
        assertEquals(Set.of("https://files.example/ad1.png https://files.example/apps/1",
                "https://files.example/ad2.png https://files.example/apps/2"), chosen);
    }
}
