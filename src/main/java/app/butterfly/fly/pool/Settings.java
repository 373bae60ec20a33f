/*
 * Process-wide static state for the wallpaper: screen size and orientation, the pool and active
 * lists of reusable objects, and typed settings maps backed by SharedPreferences. init must run
 * before any getter, setter or save, since it creates the maps, fills defaults and overlays stored
 * values. Getters and setters work on the in-memory maps only, and save writes every map back at
 * once. updateScreenSize fills the size fields that the layout classes read when they are
 * constructed, and destroyAll tears the object lists down.
 */
package app.butterfly.fly.pool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.melretor.butterflywallpaper.R;

import app.animation.Motion;
import app.butterfly.fly.Pooled;
import app.core.App;
import app.dialog.ErrorUtil;
import app.settings.AppSettings;
import app.xml.XmlHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Settings {

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Scene size in pixels. It equals the screen size, or its transpose in the swapped case of
     * updateScreenSize.
     */
    public static int width;
    public static int height;
    public static float halfWidth;
    public static float halfHeight;
    public static int naturalOrientation;
    public static int orientation;
    /**
     * Idle objects ready for reuse; active holds the ones in use. Both are null after destroyAll.
     */
    public static ArrayList<Pooled> pool;
    public static ArrayList<Pooled> active;
    public static Pooled current;

    public static void init (Context context) {
        // Only the first call has any effect; a later call, even with another context, keeps the
        // first context and the loaded values.
        if (Settings.context == null) {
            Settings.context = context;
            Settings.prefsName = Settings.context.getResources().getString(R.string.app_name_en);

            stringSettings = new HashMap<String, String>();
            intSettings = new HashMap<String, Integer>();
            floatSettings = new HashMap<String, Float>();
            boolSettings = new HashMap<String, Boolean>();
            longSettings = new HashMap<String, Long>();

            // These defaults are used when no stored value exists; most come from AppSettings.
            boolSettings.put("is_rated", false);
            boolSettings.put("is_first_launch", true);
            longSettings.put("first_launch", (long) 0);
            stringSettings.put("orientation_options", "horizontal");
            stringSettings.put("filling_options", AppSettings.fillingOptions);
            intSettings.put("show_time", AppSettings.showTime);
            stringSettings.put("background_image_options", AppSettings.backgroundOptions);
            stringSettings.put("image_path", AppSettings.imagePath);
            intSettings.put("image_color", AppSettings.imageColor);
            intSettings.put("objects_count", AppSettings.objectsCount);
            floatSettings.put("objects_size", AppSettings.objectsSize);
            floatSettings.put("objects_speed", AppSettings.objectsSpeed);
            boolSettings.put("stars_enabled", AppSettings.starsEnabled);
            stringSettings.put("objects_move_direction", AppSettings.moveDirection);
            intSettings.put("objects_types", AppSettings.objectsTypes);
            intSettings.put("background_types", AppSettings.backgroundTypes);

            // Locks Settings.class, the same monitor as the static synchronized save, so loading
            // and saving never interleave.
            synchronized (Settings.class) {
                prefs = Settings.context.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);

                // Replacing values through entry.setValue is not a structural change, so it is
                // allowed while iterating. Each key keeps its default unless a stored value
                // exists, and a stored value of another type makes the SharedPreferences getter
                // throw ClassCastException.
                for (Map.Entry<String, String> entry : stringSettings.entrySet()) {
                    entry.setValue(
                            prefs.getString(
                                    entry.getKey(),
                                    entry.getValue()));
                }

                for (Map.Entry<String, Integer> entry : intSettings.entrySet()) {
                    entry.setValue(
                            prefs.getInt(
                                    entry.getKey(),
                                    entry.getValue()));
                }

                for (Map.Entry<String, Float> entry : floatSettings.entrySet()) {
                    entry.setValue(
                            prefs.getFloat(
                                    entry.getKey(),
                                    entry.getValue()));
                }

                for (Map.Entry<String, Boolean> entry : boolSettings.entrySet()) {
                    entry.setValue(
                            prefs.getBoolean(
                                    entry.getKey(),
                                    entry.getValue()));
                }

                for (Map.Entry<String, Long> entry : longSettings.entrySet()) {
                    entry.setValue(
                            prefs.getLong(
                                    entry.getKey(),
                                    entry.getValue()));
                }
            }
        }
    }

    public static void updateScreenSize (Context context, boolean isLive) {
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Taken from the current pixel dimensions: wider than tall counts as landscape.
        if (screenWidth > screenHeight){
            naturalOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            naturalOrientation = Configuration.ORIENTATION_PORTRAIT;
        }

        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                (config.orientation == Configuration.ORIENTATION_LANDSCAPE)) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                        (config.orientation == Configuration.ORIENTATION_PORTRAIT))) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        // Example: a 1080x1920 phone turned to rotation 90 reports 1920x1080 and landscape, so
        // naturalOrientation is landscape and orientation is portrait. With isLive, width becomes
        // 1080 and height 1920; otherwise they are 1920 and 1080. At rotation 0 both are portrait
        // and no swap happens.
        if (orientation != naturalOrientation && isLive) {
            width = screenHeight;
            height = screenWidth;
        } else {
            width = screenWidth;
            height = screenHeight;
        }

        // Float division keeps odd sizes exact; for example, 1081 gives 540.5.
        halfWidth = width / 2f;
        halfHeight = height / 2f;
    }

    public static XmlHolder loadXml (String fileName) {

        String path = fileName;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            // Reads from App.context's assets, not Settings.context, so App.context must already
            // be set.
            return new XmlHolder(parser, App.context.getAssets().open(path), path, false);
        } catch (XmlPullParserException ex) {
            // Failures are reported through ErrorUtil and then thrown as NullPointerException, so
            // callers never receive null.
            ErrorUtil.fail("File " + path + " could not load");
            throw new NullPointerException();
        } catch (IOException ex) {
            ErrorUtil.fail("File " + path + " could not load");
            throw new NullPointerException();
        }
    }

    /**
     * Calls destroy on every pooled item, then on every active one, and nulls both lists and
     * current. Both lists must be non-null on entry, and anything that touches them afterwards
     * needs new lists.
     */
    public static void destroyAll () {
        Pooled item;
        int j, l;
        for (j = 0, l = Settings.pool.size(); j < l; j++) {
            item = Settings.pool.get(j);
            item.destroy();
        }

        for (j = 0, l = Settings.active.size(); j < l; j++) {
            item = Settings.active.get(j);
            item.destroy();
        }

        Settings.current = null;
        Settings.active = null;
        Settings.pool = null;
    }

    /**
     * Each getter unboxes the map value, so a name never put by init or a setter throws
     * NullPointerException, as does any call before init.
     */
    public static boolean getBoolean(String name) {
        return boolSettings.get(name);
    }

    public static float getFloat(String name) {
        return floatSettings.get(name);
    }

    public static int getInt(String name) {
        return intSettings.get(name);
    }

    public static String getString(String name) {
        return stringSettings.get(name);
    }

    /**
     * With save false the change lives only in memory until a later save; with true, every map is
     * written, not just this key.
     */
    public static void setBoolean(String name, Boolean value, boolean save) {
        boolSettings.put(name, value);
        if (save) {
            save();
        }
    }

    public static void setInt(String name, Integer value, boolean save) {
        intSettings.put(name, value);
        if (save) {
            save();
        }
    }

    /**
     * Non-null once init has run; init uses it as its run-once guard.
     */
    public static Context context;
    public static String prefsName;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Map<String, String> stringSettings;
    public static Map<String, Integer> intSettings;
    public static Map<String, Float> floatSettings;
    public static Map<String, Boolean> boolSettings;
    public static Map<String, Long> longSettings;
    public static Map<String, Motion> animations;

    /**
     * Reopens the preferences by name and writes every entry of all five maps in one commit, which
     * blocks until written. Keys are rewritten even when unchanged.
     */
    synchronized public static void save() {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();

        for (Map.Entry<String, String> entry : stringSettings.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Integer> entry : intSettings.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Float> entry : floatSettings.entrySet()) {
            editor.putFloat(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Boolean> entry : boolSettings.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Long> entry : longSettings.entrySet()) {
            editor.putLong(entry.getKey(), entry.getValue());
        }

        editor.commit();
    }
}
