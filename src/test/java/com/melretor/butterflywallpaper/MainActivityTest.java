/*
 * Robolectric tests of MainActivity against the stub file server. They cover the layout labels,
 * the first-launch orientation default and the button intents. They also cover consent at launch
 * and on relaunch, interstitials when returning from settings, and the back-key rating prompt.
 * launch() builds the activity and drains the main looper so the policy fetch and consent form
 * finish. Saved preferences outlive Fresh.start within one test, which the tests use to mimic a
 * second process start.
 */
package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.butterfly.fly.pool.Settings;
import app.consent.AdManager;
import app.consent.ConsentManager;
import fileserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Fresh.start();
    }

    MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle();
        return activity;
    }

    SharedPreferences policy(Activity activity) {
        // The consent data lives in this preferences file; mode 0 is MODE_PRIVATE.
        return activity.getSharedPreferences("policy_prefferences", 0);
    }

    AlertDialog form() {
        // Tests compare dialogs by identity with this to tell a newly shown form from one they
        // already hold.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensOnTheMainLayout() {
        MainActivity activity = launch();
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.main_btn_set_wallpaper)).getText().toString());
        assertEquals("Settings", ((Button) activity.findViewById(R.id.main_btn_settings)).getText().toString());
        assertEquals("More wallpapers", ((Button) activity.findViewById(R.id.main_btn_more_wallpapers)).getText().toString());
        // No consent choice is stored yet, so the change-or-revoke button starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.main_btn_change_or_revoke_consent).getVisibility());
    }

    @Test
    public void firstLaunchStoresVerticalOnceOnly() {
        launch();
        // First launch writes vertical and clears is_first_launch.
        assertEquals("vertical", Settings.getString("orientation_options"));
        assertFalse(Settings.getBoolean("is_first_launch"));
        // Saving another value, then resetting state and launching again, shows the default is not
        // written a second time.
        Settings.stringSettings.put("orientation_options", "horizontal");
        Settings.save();
        Fresh.start();
        launch();
        assertEquals("horizontal", Settings.getString("orientation_options"));
    }

    @Test
    public void buttonsStartTheirScreens() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.main_btn_set_wallpaper).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Both the wallpaper chooser and the settings screen are started for result with request
        // code 12345.
        assertEquals(12345, chooser.requestCode);
        activity.findViewById(R.id.main_btn_settings).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(ButterflySettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(12345, settings.requestCode);
        activity.findViewById(R.id.main_btn_more_wallpapers).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more_apps_url string resource is opened as a VIEW intent.
        assertEquals(activity.getString(R.string.more_apps_url), more.getDataString());
    }

    @Test
    public void consentAtLaunchStoresTheChoiceAndStartsAds() {
        MainActivity activity = launch();
        // These values come from the stub index's entry for this package, saved by
        // PolicyFetchCallback.
        assertEquals("https://files.example/privacy.html", policy(activity).getString("policy_url", null));
        assertEquals("pub-1111111111111111;pub-2222222222222222", policy(activity).getString("publisher_ids", null));
        AlertDialog form = form();
        assertTrue(form.isShowing());
        // The stub policy's consent type offers exactly two choices.
        assertEquals(2, shadowOf(form).getItems().length);
        // After item 1 the ad request carries npa set to "1", the non-personalised choice.
        shadowOf(form).clickOnItem(1);
        Fresh.idle();
        AdManager ads = ConsentManager.getInstance().adManager;
        // npa "1" in the AdMob request extras requests non-personalised ads.
        assertEquals("1", ads.interstitialAd.request.getExtras(AdMobAdapter.class).getString("npa"));
        View consent = activity.findViewById(R.id.main_btn_change_or_revoke_consent);
        assertEquals(View.VISIBLE, consent.getVisibility());
        // The button, now visible, opens a new form, a different dialog object from the first.
        consent.performClick();
        Fresh.idle();
        assertNotSame(form, form());
        assertTrue(form().isShowing());

        // The next launch finds the stored non-personalised choice: no form, the button, npa=1.
        AlertDialog last = form();
        // The stored choice is kept across this reset.
        Fresh.start();
        activity = launch();
        // The latest dialog is still the old one, so no new form was shown on relaunch.
        assertSame(last, form());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_btn_change_or_revoke_consent).getVisibility());
        ads = ConsentManager.getInstance().adManager;
        assertEquals("1", ads.interstitialAd.request.getExtras(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void consentFallsBackToTheDefaultOptions() {
        // With an empty root the index can't be read, so the default options are saved instead.
        FileServer.root = folder.getRoot();
        MainActivity activity = launch();
        // The defaults are one placeholder publisher ID and BOTH_ADS.
        assertEquals("pub-0000000000000000", policy(activity).getString("publisher_ids", null));
        assertEquals("BOTH_ADS", policy(activity).getString("consent_options", null));
        assertTrue(form().isShowing());
    }

    @Test
    public void comingBackShowsLoadedInterstitials() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        AlertDialog first = form();
        activity.findViewById(R.id.main_btn_settings).performClick();
        // Returning from settings before any choice is made brings up a new consent form.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertNotSame(first, form());
        assertTrue(form().isShowing());

        // Item 0 is the personalised choice, so the request has no AdMob extras bundle at all.
        shadowOf(form()).clickOnItem(0);
        AdManager ads = ConsentManager.getInstance().adManager;
        // This is checked before idling, while the first ad is still loading.
        assertNull(ads.interstitialAd.request.getExtras(AdMobAdapter.class));
        Fresh.idle();
        InterstitialAd loaded = ads.interstitialAd;
        // A result with request code 1 shows nothing; only the later settings return, with 12345,
        // shows the loaded ad.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(0, loaded.showCount);
        activity.findViewById(R.id.main_btn_settings).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Once shown, the ad is replaced by a newly built interstitial.
        assertEquals(1, loaded.showCount);
        assertNotSame(loaded, ads.interstitialAd);

        Fresh.idle();
        InterstitialAd failed = ads.interstitialAd;
        // A reported load failure means the next return shows nothing and builds a new ad instead.
        failed.listener.onAdFailedToLoad(3);
        activity.findViewById(R.id.main_btn_settings).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(0, failed.showCount);
        assertNotSame(failed, ads.interstitialAd);
    }

    @Test
    public void firstBackAsksForARating() {
        MainActivity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate wallpaper", shadowOf(rate).getTitle().toString());
        assertEquals(activity.getString(R.string.ask_rate), shadowOf(rate).getMessage().toString());
        assertEquals("Yes", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", rate.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // is_rated is set as soon as the prompt appears, before any button is pressed.
        assertTrue(Settings.getBoolean("is_rated"));
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fresh.idle();
        assertEquals(activity.getString(R.string.app_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // Yes opens the app_url page but keeps the activity; the second back press finishes
        // because the prompt was already used.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOnTheRatePromptFinishes() {
        MainActivity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The neutral No button ends the activity without opening anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Fresh.idle();
        assertTrue(activity.isFinishing());
    }
}
