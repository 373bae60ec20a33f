/*
 * Tears the scene down and rebuilds it. Both pools go through destroyAll, each of the three layers
 * gets P and g and is nulled, and the butterfly count is zeroed. initScene then creates everything
 * again from current settings.
 */
package app.butterfly;

import app.butterfly.fly.pool.ButterflyPool;
import app.butterfly.fly.pool.Settings;

public class SceneClearTask implements Runnable
{
    public final ButterflyScene scene;

    public SceneClearTask(ButterflyScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        ButterflyPool.destroyAll();
        Settings.destroyAll();
        scene.backgroundLayer.P();
        scene.backgroundLayer.g();
        scene.backgroundLayer = null;
        scene.butterflyLayer.P();
        scene.butterflyLayer.g();
        scene.butterflyLayer = null;
        scene.butterflyCount = 0;
        scene.effectLayer.P();
        scene.effectLayer.g();
        scene.effectLayer = null;
        scene.initScene();
    }
}
