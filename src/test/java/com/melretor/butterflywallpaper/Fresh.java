/*
 * Test helper that resets static state, since Robolectric tests share one JVM. start serves files
 * from the stub folder and runs AsyncTask work inline. It also clears cached contexts and the
 * consent singleton and restores AppSettings' non-final statics. idle drains queued main-looper
 * work.
 */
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
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** Puts the app's process-wide state back as a new process has it; tests share one JVM. */
final class Fresh {

    /** AppSettings' own defaults, read when Fresh is first loaded, before any test changes them. */
    static final Map<Field, Object> DEFAULTS = new HashMap<>();

    static {
        for (Field field : AppSettings.class.getFields()) {
            // Only mutable statics are captured; final ones can't change, and instance fields have
            // no class-wide value.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                try {
                    DEFAULTS.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    static void start() {
        FileServer.install();
        FileServer.root = new File("stubs/fileserver/files");
        // Each AsyncTask's background work runs directly on the thread that executes it, so no
        // executor thread races the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Nulling these statics makes the next launch see them as a new process would.
        Settings.context = null;
        App.context = null;
        App.initialized = false;
        ConsentManager.instance = null;
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            try {
                entry.getKey().set(null, entry.getValue());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        // Runs every main-looper task already due; delayed tasks keep waiting for their time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
