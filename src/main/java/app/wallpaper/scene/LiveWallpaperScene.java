/*
 * Connects the butterfly scene to the engine hooks and to later settings changes. i builds the
 * engine options from the screen size. j rebuilds the texture atlases and regions in Assets from
 * wallpaper.xml. k loads settings, caches the fly animation, installs the four butterfly layouts
 * and prepares the scene; l finishes at once. After k, the scene listens to the settings
 * preferences and maps each changed key to a scene update, some done directly and some posted
 * through App.post. Most state set here lives in static fields of App, Assets, Settings and
 * ButterflyPool.
 */
package app.wallpaper.scene;

import android.content.SharedPreferences;

import app.butterfly.ButterflyScene;
import app.butterfly.ReleaseTask;
import app.butterfly.ReloadTask;
import app.butterfly.RestartTask;
import app.butterfly.SceneClearTask;
import app.butterfly.fly.Butterfly;
import app.butterfly.fly.pool.BottomLayout;
import app.butterfly.fly.pool.ButterflyPool;
import app.butterfly.fly.pool.LayoutBase;
import app.butterfly.fly.pool.LeftLayout;
import app.butterfly.fly.pool.RightLayout;
import app.butterfly.fly.pool.Settings;
import app.butterfly.fly.pool.TopLayout;
import app.core.App;
import app.animation.Motion;
import app.bitmap.Assets;
import app.bitmap.BlankTexture;
import app.bitmap.DuplicateRegionException;
import app.geometry.Rect;
import app.settings.AppSettings;
import app.settings.SceneBase;
import app.dialog.ErrorUtil;
import app.xml.XmlHolder;

import d.a.e.f.f;

import engine.core.graphics.render.view.Viewport;
import engine.core.graphics.shape.Bounds;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class LiveWallpaperScene extends d.a.f.d.a_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Held as a SceneBase but cast to ButterflyScene in k and onSharedPreferenceChanged, so it
     * must be a ButterflyScene.
     */
    public SceneBase wallpaper;

    public LiveWallpaperScene(SceneBase wallpaper) {
        this.wallpaper = wallpaper;
    }

    /**
     * The engine's first step: sets up the settings and the display as MainActivity does when not
     * done yet, then builds the engine options from them.
     */
    @Override
    public d.a.b.b.a_2 i() {
        Settings.init(getApplicationContext());
        if (App.context == null) {
            App.context = getApplicationContext();
            Settings.updateScreenSize(App.context, true);
            App.bounds = new Bounds(0.0f, 0.0f, Settings.width, Settings.height);
            App.viewport = new Viewport(Settings.width, Settings.height);
        }
        // These lines run on every call, even when App.context was already set, so the newest
        // scene becomes App.engine and the options are rebuilt from the existing bounds and
        // viewport.
        App.engine = this;
        App.gameOptions = new d.a.b.b.a_2(App.bounds, App.viewport);
        App.initialized = true;
        return App.gameOptions;
    }

    @Override
    public void j(d.a.f.a_2 callback) {
        // Under the Assets lock, each existing atlas is passed to j() and all three maps are
        // dropped, so the rebuild does not add to an earlier set.
        synchronized (Assets.class) {
            Map<String, d.a.e.f.h.c.a_2> atlases = Assets.atlases;
            if (atlases != null) {
                for (Map.Entry<String, d.a.e.f.h.c.a_2> entry : atlases.entrySet()) {
                    entry.getValue().j();
                }
                Assets.atlases = null;
            }
            if (Assets.regions != null) {
                Assets.regions = null;
            }
            if (Assets.tiledRegions != null) {
                Assets.tiledRegions = null;
            }
        }
        // Rebuilds the texture atlases and their regions from the XML description.
        try {
            // After the cleanup above these maps are null, so fresh ones are created here.
            if (Assets.atlases == null) {
                Assets.atlases = new HashMap<>();
            }
            if (Assets.regions == null) {
                Assets.regions = new HashMap<>();
            }
            if (Assets.tiledRegions == null) {
                Assets.tiledRegions = new HashMap<>();
            }
            XmlHolder holder = Settings.loadXml("xml/textures_xml/wallpaper.xml");
            XmlPullParser parser = holder.parser;
            // Attributes are read by position, not by name, so the XML must keep this order. For
            // atlas: width, height, format index, options index, name. For region: file,
            // extension, x, y, tiled, then columns and rows when tiled.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("atlas")) {
                        int width = Integer.parseInt(parser.getAttributeValue(0));
                        int height = Integer.parseInt(parser.getAttributeValue(1));
                        int formatIndex = Integer.parseInt(parser.getAttributeValue(2));
                        // The format index picks an enum constant by ordinal; an index outside the
                        // constants throws ArrayIndexOutOfBoundsException.
                        d.a.e.f.i.a_2 format = d.a.e.f.i.a_2.values()[formatIndex];
                        f options = Assets.getTextureOptions(Integer.parseInt(parser.getAttributeValue(3)));
                        // The name is kept in Assets.currentAtlas so that the following region
                        // tags and the closing atlas tag find this atlas.
                        String atlasName = Assets.currentAtlas = parser.getAttributeValue(4);
                        Map<String, d.a.e.f.h.c.a_2> atlasMap = Assets.atlases;
                        d.a.e.f.h.c.a_2 atlas = new d.a.e.f.h.c.a_2(App.getGame().m, width, height,
                                format, options);
                        // Each atlas starts with a BlankTexture of its full size placed at 0,0,
                        // before any regions are added.
                        c.d.b.b.a_2.f(atlas, new BlankTexture(width, height), 0, 0, false);
                        atlasMap.put(atlasName, atlas);
                    } else if (parser.getName().equals("region")) {
                        String file = parser.getAttributeValue(0);
                        // Example: file "fly/wing" with extension "png" gives the path
                        // "textures/fly/wing.png" and the region name "wing". Names are keyed
                        // without folders, so two files with the same last name collide.
                        String path = "textures/" + file + "." + parser.getAttributeValue(1);
                        String[] parts = file.split("/");
                        String regionName = parts[parts.length - 1];
                        int x = Integer.parseInt(parser.getAttributeValue(2));
                        int y = Integer.parseInt(parser.getAttributeValue(3));
                        boolean tiled = Boolean.parseBoolean(parser.getAttributeValue(4));
                        int columns;
                        int rows;
                        if (tiled) {
                            columns = Integer.parseInt(parser.getAttributeValue(5));
                            rows = Integer.parseInt(parser.getAttributeValue(6));
                        } else {
                            columns = 0;
                            rows = 0;
                        }
                        Map regionMap;
                        d.a.e.f.j.a_2 region;
                        if (tiled) {
                            // A repeated name in the same map throws DuplicateRegionException; a
                            // tiled region and a plain region may share a name because they are
                            // stored in separate maps.
                            if (Assets.tiledRegions.get(regionName) != null) {
                                throw new DuplicateRegionException(regionName);
                            }
                            regionMap = Assets.tiledRegions;
                            region = d.a.e.f.h.c.b_2.b(Assets.atlases.get(Assets.currentAtlas), App.context, path, x, y,
                                    columns, rows);
                        } else {
                            if (Assets.regions.get(regionName) != null) {
                                throw new DuplicateRegionException(regionName);
                            }
                            regionMap = Assets.regions;
                            region = d.a.e.f.h.c.b_2.a(Assets.atlases.get(Assets.currentAtlas), App.context, path, x, y);
                        }
                        regionMap.put(regionName, region);
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals("atlas")) {
                    // The closing atlas tag hands the current atlas to a.a, after all of its
                    // regions have been added.
                    d.a.e.f.d_2 texture = Assets.atlases.get(Assets.currentAtlas);
                    texture.a.a(texture);
                }
            }
            try {
                // The stream is closed and the holder cleared only after a complete parse; a parse
                // exception skips this block.
                holder.stream.close();
                holder.stream = null;
                holder.parser = null;
            } catch (IOException e) {
                ErrorUtil.fail("XMLReaderHolder could not close InputStream!");
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors are printed, not rethrown, so callback.a() below still runs
            // with whatever atlases and regions were built.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        callback.a();
    }

    @Override
    public void k(d.a.f.b_2 callback) {
        ButterflyScene scene = (ButterflyScene) this.wallpaper;
        AppSettings.loadSettings();
        if (Settings.animations == null) {
            Settings.animations = new HashMap<>();
        }
        String[] parts = "xml/animations_xml/fly_animation.xml".split("/");
        // The name comes from the file name: "fly_animation.xml" gives "fly_animation", and the
        // cache key adds the scale, giving "fly_animation1.0".
        String animationName = parts[parts.length - 1].split(".xml")[0];
        // The Motion is built only when missing, so later runs of k reuse the cached animation.
        if (Settings.animations.get(animationName + 1.0F) == null) {
            Motion motion = new Motion("xml/animations_xml/fly_animation.xml", animationName, 1.0F);
            Settings.animations.put(animationName + 1.0F, motion);
        }
        // The order of the layouts is top, right, left, bottom. Code that indexes this array
        // depends on that order.
        ButterflyPool.layouts = new LayoutBase[4];
        ButterflyPool.layouts[0] = new TopLayout();
        ButterflyPool.layouts[1] = new RightLayout();
        ButterflyPool.layouts[2] = new LeftLayout();
        ButterflyPool.layouts[3] = new BottomLayout();
        // An existing background layer means the scene was built before, so it is cleared through
        // a posted task instead of being initialized again.
        if (scene.backgroundLayer != null) {
            App.post(new SceneClearTask(scene));
        } else {
            scene.initScene();
        }
        scene.bounds = new Rect();
        synchronized (Settings.class) {
            // Registration happens under the Settings lock, and from then on each preference
            // change reaches onSharedPreferenceChanged.
            Settings.prefs.registerOnSharedPreferenceChangeListener(this);
        }
        callback.a(this.wallpaper);
    }

    @Override
    public void l(d.a.c.c.b_2 scene, d.a.f.c_2 callback) {
        // Nothing needs preparing at this step, so the callback completes it at once.
        callback.a();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        ButterflyScene scene = (ButterflyScene) this.wallpaper;
        // Settings are reloaded before dispatch so that each handler below sees the new values.
        AppSettings.loadSettings();
        if (s.equals("filling_options")) {
            scene.fitBackgroundSize();
        } else if (s.equals("background_image_options")) {
            scene.reloadBackground();
        } else if (s.equals("image_color")) {
            scene.applyBackgroundTint();
        } else if (s.equals("image_path")) {
            scene.reloadBackground();
        } else if (s.equals("objects_count")) {
            // A new count restarts the scene through a task posted with App.post.
            App.post(new RestartTask(scene));
        } else if (s.equals("objects_size")) {
            // Size and speed changes act on the butterflies already in flight by resetting each
            // one.
            for (int i = 0; i < scene.activeButterflies.size(); i++) {
                Butterfly butterfly = scene.activeButterflies.get(i);
                butterfly.reset();
            }
        } else if (s.equals("objects_speed")) {
            for (int i = 0; i < scene.activeButterflies.size(); i++) {
                Butterfly butterfly = scene.activeButterflies.get(i);
                butterfly.reset();
            }
        } else if (s.equals("stars_enabled")) {
            // Stars are created only when enabled and absent, and released through a posted task
            // only when disabled and present; other combinations change nothing.
            boolean starsEnabled = AppSettings.starsEnabled;
            if (starsEnabled && scene.stars == null) {
                scene.createStars();
            } else if (!starsEnabled && scene.stars != null) {
                App.post(new ReleaseTask(scene));
            }
        } else if (s.equals("objects_types")) {
            App.post(new ReloadTask(scene));
        } else if (s.equals("background_types")) {
            scene.reloadBackground();
        } else if (s.equals("objects_move_direction")) {
        }
    }
}
