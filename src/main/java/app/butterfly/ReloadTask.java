/*
 * Returns any current butterflies and stars to their pools, then spawns a fresh set and starts an
 * empty star list.
 */
package app.butterfly;

public class ReloadTask implements Runnable
{
    public final ButterflyScene scene;

    public ReloadTask(ButterflyScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        if (scene.activeButterflies != null)
            ButterflyScene.clearButterflies(scene);
        if (scene.stars != null)
            ButterflyScene.releaseStars(scene);
        ButterflyScene.fillButterflies(scene);
        scene.createStars();
    }
}
