/*
 * Builds and runs an animated scene: three layers, a background chosen from settings, and a set of
 * butterflies and their stars that are recycled through static pools. initScene resets the shared
 * pools in ButterflyPool and Settings, creates the layers, loads the background and spawns
 * objectsCount butterflies. The task classes call the static helpers here to return butterflies
 * and stars to those pools and refill the scene. Background loading falls back to a bundled
 * texture when no custom image size can be read, then sizes and tints the sprite. butterflyCount
 * and activeButterflies are also changed by Butterfly, which lowers the count and asks for a
 * replacement when it leaves the screen.
 */
package app.butterfly;

import android.graphics.BitmapFactory;

import app.butterfly.fly.Butterfly;
import app.butterfly.fly.Marker;
import app.butterfly.fly.Pooled;
import app.butterfly.fly.Star;
import app.butterfly.fly.pool.ButterflyPool;
import app.butterfly.fly.pool.Settings;
import app.core.App;
import app.geometry.MathUtil;
import app.geometry.Rect;
import app.settings.AppSettings;
import app.settings.SceneBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ButterflyScene extends SceneBase implements Marker
{
    /**
     * Created in initScene; the background sprite goes to backgroundLayer's O, butterflies to
     * butterflyLayer's O, and Butterfly.T gives stars to effectLayer's O.
     */
    public d.a.c.a_2 backgroundLayer;
    public d.a.c.a_2 butterflyLayer;
    public d.a.c.a_2 effectLayer;

    /**
     * Holds the butterflies this scene spawned; it is null between clearButterflies and
     * fillButterflies.
     */
    public ArrayList<Butterfly> activeButterflies;
    public ArrayList<Star> stars;
    public Rect bounds;

    /**
     * These hold the landscape default until loadStandardBackground or a custom image's region
     * size overwrites them; aspectRatio is derived from the pair.
     */
    public int textureWidth = 1024;
    public int textureHeight = 576;
    public float aspectRatio;
    /**
     * spawnButterfly raises this, clearButterflies zeroes it, and Butterfly.T lowers it before
     * asking for a replacement.
     */
    public int butterflyCount = 0;

    public d.a.c.e.a_2 backgroundSprite;
    public d.a.e.f.j.b_2 backgroundRegion;
    public d.a.e.f.h.c.a_2 backgroundTexture;

    public final void applyBackgroundTint()
    {
        // No tint is applied to a custom image or when imageColor is 0.
        if (backgroundSprite == null || AppSettings.backgroundOptions.equals("background_custom") || AppSettings.imageColor == 0)
            return;
        // The packed ARGB int is split into bytes and scaled to 0..1. For example, 0x80FF4000
        // gives r 1.0, g 0.25, b 0 and a about 0.5, passed in r, g, b, a order.
        int r = ((AppSettings.imageColor >> 16) & 0xFF);
        int g = ((AppSettings.imageColor >> 8) & 0xFF);
        int b = ((AppSettings.imageColor >> 0) & 0xFF);
        int a = ((AppSettings.imageColor >> 24) & 0xFF);
        backgroundSprite.j.b(r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F);
        backgroundSprite.U();
    }

    public final void spawnButterfly()
    {
        // Spawning is allowed while the count is at most objectsCount. Starting from 0, a loop of
        // objectsCount calls gets through; for example, 5 calls take the count from 0 to 5.
        if (butterflyCount > AppSettings.objectsCount)
            return;
        int type = AppSettings.objectsTypes;
        // -1 means mixed types, so each spawn draws its own type from MathUtil.randomInt(1, 6).
        if (type == -1)
            type = MathUtil.randomInt(1, 6);
        // Types start at 1, so type 1 uses index 0 of the six lists initScene creates.
        ButterflyPool.currentPool = ButterflyPool.pools.get(type - 1);
        if (ButterflyPool.currentPool.size() > 0)
        {
            // Reuse takes the last pooled butterfly, moves it to the active list and calls reset()
            // to re-randomise its layout, speed and size. A new butterfly runs reset() in its
            // constructor.
            ButterflyPool.current = ButterflyPool.currentPool.get(ButterflyPool.currentPool.size() - 1);
            ButterflyPool.currentPool.remove(ButterflyPool.current);
            ButterflyPool.active.add(ButterflyPool.current);
            ButterflyPool.current.reset();
        }
        else
        {
            ButterflyPool.current = new Butterfly(type, this);
            ButterflyPool.active.add(ButterflyPool.current);
        }
        final Butterfly butterfly = (Butterfly) ButterflyPool.current;
        if (!butterfly.R())
            butterflyLayer.O(butterfly);
        activeButterflies.add(butterfly);
        ++butterflyCount;
    }

    public final void initScene()
    {
        // Pools left from an earlier scene go to destroyAll before being replaced by six empty
        // lists, one per butterfly type.
        if (ButterflyPool.pools != null)
            ButterflyPool.destroyAll();
        {
            ButterflyPool.pools = new ArrayList<ArrayList<Pooled>>();
            for (int a = 0; a < 6; ++a)
            {
                ArrayList<Pooled> arrayList = new ArrayList<Pooled>();
                ButterflyPool.pools.add(arrayList);
            }
            ButterflyPool.active = new ArrayList<Pooled>();
        }

        // The star pool is rebuilt the same way, because Butterfly.T takes stars from
        // Settings.pool and adds them to Settings.active.
        if (Settings.pool != null)
            Settings.destroyAll();
        Settings.pool = new ArrayList<Pooled>();
        Settings.active = new ArrayList<Pooled>();

        // The layers must exist before loadBackground and spawnButterfly, which hand their sprites
        // to backgroundLayer and butterflyLayer.
        backgroundLayer = new d.a.c.a_2(0, 0);
        O(backgroundLayer);

        butterflyLayer = new d.a.c.a_2(0, 0);
        O(butterflyLayer);

        effectLayer = new d.a.c.a_2(0, 0);
        O(effectLayer);

        loadBackground();

        // The list has to exist before the loop because spawnButterfly adds to it. createStars
        // then gives Butterfly.T a list to add stars to.
        activeButterflies = new ArrayList<Butterfly>();
        for (int a = 0; a < AppSettings.objectsCount; ++a)
            spawnButterfly();

        createStars();
    }

    public final void loadBackground()
    {
        // Cleared first, so a null region after the custom branch means the standard background is
        // used.
        backgroundRegion = null;
        if (AppSettings.backgroundOptions.equals("background_standard"))
            loadStandardBackground();
        else if (AppSettings.backgroundOptions.equals("background_custom"))
        {
            // An empty imagePath loads nothing here and ends in the standard background below.
            if (AppSettings.imagePath.equals(""))
                ;
            else
            {
                final String filePath = AppSettings.imagePath;
                final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // Only the image bounds are decoded, which sizes the texture without loading
                // pixels.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, decodeOptions);

                final File file = new File(filePath);
                final d.a.e.f.h.c.a_2 customTexture = backgroundTexture = new d.a.e.f.h.c.a_2(App.getGame().m, decodeOptions.outWidth, decodeOptions.outHeight, d.a.e.f.f.k);

                //the size of the texture source is read once more from a stream of the file
                final BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
                sourceOptions.inJustDecodeBounds = true;
                FileInputStream stream = null;
                try
                {
                    stream = new FileInputStream(file);
                    BitmapFactory.decodeStream(stream, null, sourceOptions);
                }
                catch (IOException e)
                {
                    d.a.g.e.a_2.c("AndEngine",
                            "Failed loading Bitmap in " + d.a.e.f.h.c.c.b_2.class.getSimpleName() + ". File: " + file, e);
                }
                finally
                {
                    c.d.b.b.a_2.c(stream);
                }
                // A missing or unreadable image leaves no size, so the fallback below takes over.
                if (sourceOptions.outWidth > 0)
                {
                    final d.a.e.f.h.c.c.b_2 bitmapTextureAtlasSource = new d.a.e.f.h.c.c.b_2(file, 0, 0, sourceOptions.outWidth, sourceOptions.outHeight);
                    App.getGame().m.a(customTexture);
                    backgroundRegion = c.d.b.b.a_2.f(customTexture, bitmapTextureAtlasSource, 0, 0, false);
                    // A custom image replaces the default sizes, so aspectRatio follows the
                    // picture; for example, 1600x1200 gives 1.333.
                    textureWidth = (int) backgroundRegion.getWidth();
                    textureHeight = (int) backgroundRegion.getHeight();
                }
            }
        }

        if (backgroundRegion == null)
            loadStandardBackground();

        // Computed after both branches, so it matches the texture actually in use; for example,
        // 1024x576 gives about 1.778.
        aspectRatio = (float) textureWidth / textureHeight;

        backgroundSprite = new d.a.c.e.a_2(
                Settings.halfWidth, Settings.halfHeight, backgroundRegion, App.getScene())
        {
            @Override
            public void W(final d.a.e.g.c_2 pSpriteVertexBufferObject, final d.a.b.b.a_2 pShaderProgram)
            {
                super.W(pSpriteVertexBufferObject, pShaderProgram);
                pSpriteVertexBufferObject.a();
            }
        };
        backgroundLayer.O(backgroundSprite);
        // The sprite is created before fitBackgroundSize and applyBackgroundTint, because both
        // return early while it is null.
        fitBackgroundSize();

        applyBackgroundTint();
    }

    public final void loadStandardBackground()
    {
        String backgroundPath;
        // Orientation picks the texture. A landscape screen gets 1024x576 from a background_1_
        // file and a portrait screen gets 576x1024 from background_2_; with backgroundTypes 3 in
        // portrait the path is textures/background_2_3.jpg.
        if (Settings.width > Settings.height)
        {
            textureWidth = 1024;
            textureHeight = 576;
            backgroundPath = "textures/background_1_" + AppSettings.backgroundTypes + ".jpg";
        }
        else
        {
            textureWidth = 576;
            textureHeight = 1024;
            backgroundPath = "textures/background_2_" + AppSettings.backgroundTypes + ".jpg";
        }

        // The texture is created with the chosen dimensions, so textureWidth and textureHeight
        // must be set above first.
        backgroundTexture = new d.a.e.f.h.c.a_2(
                App.getGame().m, textureWidth, textureHeight, d.a.e.f.i.a_2.RGBA_8888, d.a.e.f.f.k);
        backgroundRegion = d.a.e.f.h.c.b_2.a(
                backgroundTexture,
                App.context,
                backgroundPath, 0, 0);
        backgroundTexture.a.a(backgroundTexture);
    }

    public final void fitBackgroundSize()
    {
        if (backgroundSprite == null)
            return;

        // stretch passes the screen width and height to c0 without using aspectRatio.
        if (AppSettings.fillingOptions.equals("stretch"))
            backgroundSprite.c0(Settings.width, Settings.height);
        else if (AppSettings.fillingOptions.equals("crop"))
        {
            // crop keeps aspectRatio. A portrait texture is driven by screen width: 576x1024
            // (0.5625) on 1080x1920 gives d0(1080) and b0(1920). A landscape texture is driven by
            // screen height: 1024x576 on 1920x1080 gives b0(1080) and d0(1920).
            if (textureHeight > textureWidth)
            {
                backgroundSprite.d0(Settings.width);
                backgroundSprite.b0(Settings.width / aspectRatio);
            }
            else
            {
                backgroundSprite.b0(Settings.height);
                backgroundSprite.d0(Settings.height * aspectRatio);
            }
        }

        // These checks run for every filling option. When r is under the screen height, b0 gets
        // the height and d0 gets height times aspectRatio; when q is under the screen width, both
        // are recomputed from the width in the same way.
        if (backgroundSprite.r < Settings.height)
        { backgroundSprite.b0(Settings.height); backgroundSprite.d0(Settings.height * aspectRatio); }
        if (backgroundSprite.q < Settings.width)
        { backgroundSprite.d0(Settings.width); backgroundSprite.b0(Settings.width / aspectRatio); }
    }

    public final void createStars()
    {
        stars = new ArrayList<Star>();
    }

    /**
     * Each listed butterfly goes to ButterflyPool.release, then the list is nulled and the count
     * zeroed, so fillButterflies must run before the scene spawns again.
     */
    public static void clearButterflies(final ButterflyScene scene)
    {
        for (int a = 0; a < scene.activeButterflies.size(); ++a)
        {
            Pooled butterfly = scene.activeButterflies.get(a);
            ButterflyPool.release(butterfly);
        }
        scene.activeButterflies = null;
        scene.butterflyCount = 0;
    }

    /**
     * Each star runs release() and moves from Settings.active to Settings.pool, where Butterfly.T
     * can reuse it; the list is nulled afterwards.
     */
    public static void releaseStars(final ButterflyScene scene)
    {
        for (int a = 0; a < scene.stars.size(); ++a)
        {
            Pooled star = scene.stars.get(a);
            star.release();
            Settings.active.remove(star);
            Settings.pool.add(star);
        }
        scene.stars = null;
    }

    /**
     * Expects butterflyCount at 0, as clearButterflies leaves it, so that all objectsCount spawns
     * pass the guard.
     */
    public static void fillButterflies(final ButterflyScene scene)
    {
        scene.activeButterflies = new ArrayList<Butterfly>();
        for (int a = 0; a < AppSettings.objectsCount; ++a)
            scene.spawnButterfly();
    }

    public final void reloadBackground()
    {
        // The reload is handed to App.post as a Runnable rather than run inline.
        App.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The old sprite gets P and g and is dropped. Its texture's j runs only when a
                // sprite existed, before loadBackground builds new ones.
                if (backgroundSprite != null)
                {
                    backgroundSprite.P();
                    backgroundSprite.g();
                    backgroundSprite = null;
                    if (backgroundTexture != null)
                        backgroundTexture.j();
                }
                loadBackground();
            }
        });
    }
}
