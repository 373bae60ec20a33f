package com.melretor.butterflywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.butterfly.fly.pool.Settings;
import app.consent.ConsentManager;
import app.core.App;
import app.settings.AppSettings;
import fileserver.FileServer;

import java.io.File;

/** Puts the app's process-wide state back as a new process has it; tests share one JVM. */
final class Fresh {

    static void start() {
        FileServer.install();
        FileServer.root = new File("stubs/fileserver/files");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.context = null;
        App.context = null;
        App.initialized = false;
        ConsentManager.instance = null;
        AppSettings.fillingOptions = "crop";
        AppSettings.imagePath = "";
        AppSettings.backgroundOptions = "background_standard";
        AppSettings.imageColor = 0;
        AppSettings.objectsCount = 20;
        AppSettings.objectsSize = 0.8f;
        AppSettings.objectsSpeed = 1.5f;
        AppSettings.starsEnabled = true;
        AppSettings.objectsTypes = -1;
        AppSettings.backgroundTypes = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
