/*
 * Live wallpaper service whose scene is a new ButterflyScene, passed to LiveWallpaperScene's
 * constructor.
 */
package com.melretor.butterflywallpaper;

import app.butterfly.ButterflyScene;
import app.wallpaper.scene.LiveWallpaperScene;

public class MyWallpaperService extends LiveWallpaperScene
{
    public MyWallpaperService()
    {
        super(new ButterflyScene());
    }
}
