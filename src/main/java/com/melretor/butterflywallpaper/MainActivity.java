/*
 * Start screen that initializes Settings, sets up process-wide App state once, and routes its
 * buttons to the wallpaper chooser, the settings screen and a more-apps link. The wallpaper
 * chooser and the settings screen are both started with request code 12345, and any return with
 * that code triggers a consent request. The back key shows a rate prompt the first time and
 * finishes the activity on later presses. The layout and consent button ids are handed to
 * ConsentHost through the two overrides at the end.
 */
package com.melretor.butterflywallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.consent.ConsentHost;
import app.consent.ConsentManager;
import app.consent.ConsentResultListener;
import app.butterfly.MainActivityHolder;
import app.butterfly.fly.pool.Settings;
import app.core.App;
import app.dialog.RatePrompt;
import app.remote.client.config.ServiceConfig;

import engine.core.graphics.render.view.Viewport;
import engine.core.graphics.shape.Bounds;

public class MainActivity extends ConsentHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Settings.init(getApplicationContext());

        Context cxt = getApplicationContext();
        ServiceConfig.apiKey = "YOUR_API_KEY";

        // the shared state is set up only once per process
        if (App.context == null) {
            App.context = cxt;
            // The screen size must be read first, because Bounds and Viewport are built from
            // Settings.width and Settings.height.
            Settings.updateScreenSize(cxt, true);
            App.bounds = new Bounds(0.0f, 0.0f, Settings.width, Settings.height);
            App.viewport = new Viewport(Settings.width, Settings.height);

            // On first launch, a device in portrait gets the vertical orientation option; the flag
            // is then cleared so this block runs only once.
            if (Settings.getBoolean("is_first_launch")) {
                if (Settings.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Settings.stringSettings.put("orientation_options", "vertical");
                    Settings.save();
                }
                Settings.setBoolean("is_first_launch", false, true);
            }
        }




    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches returns from both onSetWallpaperButtonClick and onSettingsButtonClick, since
        // they share this request code.
        if (requestCode == 12345) {
            ConsentManager.getInstance().requestConsent(this, true, null,
                    new ConsentResultListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (!Settings.getBoolean("is_rated"))
            {
                String message = getString(R.string.ask_rate);
                String posBtn = getString(R.string.yes);
                String negBtn = getString(R.string.no);

                MainActivityHolder activityHolder = new MainActivityHolder(this);
                runOnUiThread(new RatePrompt(this, "Rate wallpaper", message, posBtn, activityHolder,
                        negBtn, null));

                // Marked as rated as soon as the prompt is shown, whatever the answer, so the next
                // back press takes the else branch and finishes the activity.
                Settings.setBoolean("is_rated", true, true);
            }
            else this.finish();
        }
        // Returns false for every key, including back.
        return false;
    }


    public void onSetWallpaperButtonClick(View view)
    {
        Intent intent = new Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Preselects MyWallpaperService in the system live wallpaper picker.
        intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, MyWallpaperService.class));
        startActivityForResult(intent, 12345);
    }

    public void onSettingsButtonClick(View view)
    {
        Intent intent = new Intent(this, ButterflySettingsActivity.class);
        startActivityForResult(intent, 12345);
    }

    public void onMoreWallpapersButtonClick(View view)
    {
        String more_url = getString(R.string.more_apps_url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more_url)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_activity_layout;
    }

    @Override
    public int getConsentButtonResId() {
        return R.id.main_btn_change_or_revoke_consent;
    }
}
